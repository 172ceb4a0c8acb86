/*
 * java.util.logging Handler that sends records to Android logcat. It turns the record's level into
 * a Log priority and uses the logger name as the tag. By default it logs the message text,
 * followed by the stack trace when the record carries a throwable.
 */
package com.ixmeto.rtd.enabler;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Provide logging for android.
 *
 */
public class LogcatHandler extends Handler {

    private static final Formatter defaultFormatter = new Formatter() {

        @Override
        public final String format(LogRecord r) {
            Throwable thrown = r.getThrown();
            if (thrown == null) {
                return r.getMessage();
            }
            // The message comes first, then a newline, then the full trace from printStackTrace,
            // flushed into the string buffer.
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            writer.write(r.getMessage());
            writer.write("\n"); //$NON-NLS-1$
            thrown.printStackTrace(printWriter);
            printWriter.flush();
            return writer.toString();
        }

    };

    public LogcatHandler() {
        setFormatter(defaultFormatter);
    }

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String message;
        int levelValue = record.getLevel().intValue();
        // The level becomes an Android priority: SEVERE and above gives 6 (ERROR), WARNING up to
        // SEVERE gives 5 (WARN), INFO up to WARNING gives 4 (INFO), and anything below INFO gives
        // 3 (DEBUG). For example, FINE (500) gives 3 and WARNING (900) gives 5.
        int level = !(levelValue < Level.SEVERE.intValue()) ?
                6 :
                levelValue < Level.WARNING.intValue() ?
                        (
                                levelValue < Level.INFO.intValue() ?
                                        3 :
                                        4
                        ) :
                        5;

        try {
            Formatter formatter = getFormatter();
            message = formatter != null ? formatter.format(record) : record.getMessage();
            Log.println(level, record.getLoggerName(), message);
        } catch (RuntimeException ex) {
            Log.e("AndroidHandler", "Error logging message.", ex);
        }
    }

    /**
     * Nothing is buffered, because each record is written straight out by Log.println.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
