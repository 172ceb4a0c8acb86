/*
 * A single callback for objects that can be asked to refresh.
 */
package ticketinfo;

public interface Refreshable {
    void refresh();
}
