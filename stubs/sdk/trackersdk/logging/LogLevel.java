// Stand-in for the Qubit tracker SDK (not served here): the SDK's log levels.
package trackersdk.logging;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    SILENT
}
