package app.wallet3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TicketListItem implements Comparable<TicketListItem>{

    /**
     * Zero means undated. A null date, one shorter than 10 characters, or a parse failure all
     * leave it at zero, and compareTo relies on that.
     */
    private long timestampMillis;
    /**
     * The view type of the recycler item
     */
    private int type;
    /**
     * The model object associated with the recycler item.
     */
    private Object payload;

    /**
     * Contains information for rendering an item in the recycler view as well as an
     * associated model object
     * @param type The view type of the recycler item
     * @param payload the model object associated with the recycler item
     * @param date the date string associated with the item, whose first 10 characters are read as
     *             'yyyy-MM-dd', used for sorting types. Pass null for items that shouldn't be sorted
     *             using this date (i.e. headers or footers).
     */
    public TicketListItem(int type, Object payload, String date) {
        this.type = type;
        this.payload = payload;

        timestampMillis = 0;
        if (date != null && date.length() >= 10) {
            // Only the date part is read, so any time or timezone suffix is ignored
            String datePart = date.substring(0, 10);
            // Parses in the default time zone, so the stored value is local midnight of that day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            try {
                Date dateObj = format.parse(datePart);
                timestampMillis = dateObj.getTime();
            } catch (ParseException e) {
                // The failure is only printed; the item then sorts as undated.
                e.printStackTrace();
            }
        }
    }

    public Object getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }

    /**
     * Items without a date sort before items with a date; items with a date sort by day.
     *
     * @param ticketListItem the object to be compared.
     * @return a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(TicketListItem ticketListItem) {
        // Compares explicitly instead of subtracting, so the long values are never narrowed to
        // int. Ties return 0, and Collections.sort is stable, so tied items keep their insertion
        // order.
        if (timestampMillis == 0 && ticketListItem.timestampMillis == 0) {
            return 0;
        }

        if (timestampMillis != 0 && ticketListItem.timestampMillis == 0) {
            return 1;
        }

        if (timestampMillis == 0) {
            return -1;
        }

        if (timestampMillis < ticketListItem.timestampMillis) {
            return -1;
        } else if (timestampMillis == ticketListItem.timestampMillis) {
            return 0;
        } else {
            return 1;
        }
    }
}
