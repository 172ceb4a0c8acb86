package com.ixmeto.rtd.enabler.types.response;

import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This bean is used to hold validate product response data.
 *
 */
@Root(name = "LoadProductResponse")
class ValidateProductResponse implements Serializable {
    private static int stateSlot;
    private static int stateBase = 1;
    private static final long serialVersionUID = 1L;

    @Element
    private ResponseMessage.LastDownloadOutcome downloadOutcome;
    @Element
    private ResponseMessage.DownloadFailureReason reason;

    @Element
    private String productId;
    @Element
    private String requestId;
    @Element
    private String requestOriginator;
    @Element
    private String dts;
    @Element
    private Integer adults;
    @Element
    private Integer children;
    @Element
    private Integer concessions;
    @Element
    private Integer remainingJourneys;
    @Element
    private String productExpiry;
    @Element
    private Integer ptyp;
    @Element
    private ResponseMessage.RequestOutcome outcome;

    /**
     * Parse the <i>dts</i> into a Calendar object.
     *
     * @return the parsed date/time, or null if it cannot be parsed.
     */
    public Calendar getDateTime() {
        int i = stateBase + 49;
        stateSlot = i % 128;
        int i2 = i % 2;
        try {
            // dts is parsed again on every call rather than cached, so a later change to dts shows
            // up in the next result.
            Calendar parseRTDDateWithTime = CalendarUtils.parseRTDDateWithTime(this.dts);
            if (i % 2 == 0) {
                int i3 = stateBase + 115;
                stateSlot = i3 % 128;
                int i4 = i3 % 2;
                return parseRTDDateWithTime;
            }
            Object obj = null;
            obj.hashCode();
            return parseRTDDateWithTime;
        } catch (ParseException e) {
            // An unparseable dts is printed to stderr and turned into null instead of thrown, so
            // callers must check the result for null.
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }


    public Calendar getProductExpiryDate() {
        int i = stateBase + 125;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            try {
                // productExpiry follows the same rule as dts: it is parsed on each call, and a
                // ParseException is printed and gives null, so callers must check for null.
                Calendar parseRTDDateWithTime = CalendarUtils.parseRTDDateWithTime(this.productExpiry);
                int i2 = stateSlot + 69;
                stateBase = i2 % 128;
                int i3 = i2 % 2;
                return parseRTDDateWithTime;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                Calendar parseRTDDateWithTime2 = CalendarUtils.parseRTDDateWithTime(this.productExpiry);
                int i4 = stateSlot + 69;
                stateBase = i4 % 128;
                int i5 = i4 % 2;
                return parseRTDDateWithTime2;
            } catch (ParseException e2) {
                e2.printStackTrace();
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Gets the reason for a download failure.
     *
     * @return a {@link ResponseMessage.DownloadFailureReason} object, explaining the reason for download
     * failure.
     */
    public ResponseMessage.DownloadFailureReason getDownloadFailureReason() {
        int i = stateBase;
        int i2 = i + 117;
        stateSlot = i2 % 128;
        if (!(i2 % 2 != 0)) {
            // Returned as stored, with no default. It is null unless a reason was set, for example
            // when the download did not fail.
            ResponseMessage.DownloadFailureReason downloadFailureReason = this.reason;
            int i3 = i + 77;
            stateSlot = i3 % 128;
            int i4 = i3 % 2;
            return downloadFailureReason;
        }
        ResponseMessage.DownloadFailureReason downloadFailureReason2 = this.reason;
        Object obj = null;
        obj.hashCode();
        return downloadFailureReason2;
    }


    /**
     * Get the outcome of a request
     *
     * @return outcome of a request
     */
    public ResponseMessage.RequestOutcome getOutcome() {
        int i = stateBase + 55;
        stateSlot = i % 128;
        if (!(i % 2 != 0)) {
            // Returned as stored; null unless an outcome was set.
            return this.outcome;
        }
        try {
            ResponseMessage.RequestOutcome requestOutcome = this.outcome;
            int i2 = 44 / 0;
            return requestOutcome;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gets the number of adults associated with a product.
     *
     * @return the number of adults associated with this product.
     */
    public int getPartySizeAdult() {
        int i = stateSlot + 93;
        stateBase = i % 128;
        int i2 = i % 2;
        // adults is a boxed Integer. If the response carried no value, intValue() throws
        // NullPointerException instead of returning 0.
        int intValue = this.adults.intValue();
        int i3 = stateBase + 41;
        stateSlot = i3 % 128;
        int i4 = i3 % 2;
        return intValue;
    }

    /**
     * Gets the number of children associated with a product.
     *
     * @return the number of children associated with this product.
     */
    public int getPartySizeChild() {
        int i = stateBase + 91;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            // children is unboxed the same way: a missing value throws NullPointerException rather
            // than reading as 0.
            return this.children.intValue();
        }
        int intValue = this.children.intValue();
        Object obj = null;
        obj.hashCode();
        return intValue;
    }

    /**
     * Gets the number of concessions associated with a product.
     *
     * @return the number of concessions associated with this product.
     */
    public int getPartySizeConcession() {
        int i = stateSlot + 111;
        stateBase = i % 128;
        if (!(i % 2 == 0)) {
            // concessions is unboxed the same way, so a missing value throws NullPointerException.
            return this.concessions.intValue();
        }
        int intValue = this.concessions.intValue();
        Object obj = null;
        obj.hashCode();
        return intValue;
    }

    /**
     * Get the unique identifier associated with an ITSO Product.
     *
     * @return the productId for this product.
     */
    public String getProductId() {
        int i = stateBase + 3;
        stateSlot = i % 128;
        if (!(i % 2 != 0)) {
            // Returned as stored; null unless a product id was set.
            String str = this.productId;
            int i3 = stateSlot + 119;
            stateBase = i3 % 128;
            int i4 = i3 % 2;
            return str;
        }
        try {
            String str = this.productId;
            Object obj = null;
            obj.hashCode();
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Get the ITSO product type.
     *
     * @return the ITSO product type
     */
    public int getProductTyp() {
        int i = stateBase + 107;
        stateSlot = i % 128;
        int i2 = i % 2;
        // ptyp is unboxed here, so a missing product type throws NullPointerException.
        int intValue = this.ptyp.intValue();
        int i3 = stateSlot + 45;
        stateBase = i3 % 128;
        if ((i3 % 2 == 0 ? '2' : 'W') == 'W') {
            return intValue;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gets the number of remaining journeys left on this product.
     *
     * @return the number of remaining journeys on this product.
     */
    public int getRemainingJourneys() {
        int i = stateBase + 59;
        stateSlot = i % 128;
        int i2 = i % 2;
        // remainingJourneys is unboxed here, so a missing count throws NullPointerException rather
        // than meaning zero journeys.
        int intValue = this.remainingJourneys.intValue();
        int i3 = stateBase + 39;
        stateSlot = i3 % 128;
        int i4 = i3 % 2;
        return intValue;
    }

    /**
     * Gets the request Id associated with this response.
     *
     * @return the request Id set in the associated request.
     */
    public String getRequestId() {
        int i = stateSlot;
        int i2 = i + 3;
        stateBase = i2 % 128;
        if (!(i2 % 2 != 0)) {
            String str = this.requestId;
            int i5 = 10 / 0;
            return str;
        }
        String str2 = this.requestId;
        int i3 = i + 89;
        stateBase = i3 % 128;
        int i4 = i3 % 2;
        return str2;
    }

    /**
     * Gets the request originator associated with this response.
     *
     * @return the request originator set in the associated request.
     */
    public String getRequestOriginator() {
        int i = stateSlot;
        int i2 = i + 1;
        stateBase = i2 % 128;
        int i3 = i2 % 2;
        String str = this.requestOriginator;
        int i4 = i + 39;
        stateBase = i4 % 128;
        if (i4 % 2 != 0) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
