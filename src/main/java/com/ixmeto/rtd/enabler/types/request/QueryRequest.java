/*
 * Builds a status query, written as the root element "Status" with a mode attribute. The
 * constructor turns a QueryMode into either a request ID or a card ID with the ITSO card type, and
 * sets the mode string to REQUEST or DOWNLOAD. The elements it leaves unset are optional, so they
 * are left out of the XML. validate reports the first missing field as a
 * DENIED_PARAMETER_VALIDATION outcome at State.START, or returns null.
 */
package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.QueryMode;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Status")
public class QueryRequest implements Request {
	private static int seed = 0;
	private static int lastSlot = 1;

    private static final long serialVersionUID = 1L;

    // Each mode sets either the request ID or the card ID and type; the others stay out of the XML.
    @Element(required = false)
    String requestId = null;

    @Element(required = false)
    String cardId = null;

    @Element(required = false)
    String cardType = null;

    @Attribute
    private String mode; // DOWNLOAD or REQUEST

    /**
     * The switch is on mode itself, so a null mode throws NullPointerException before any field is
     * set. queryId is stored without a check, even when null, and validate reports that case
     * later. For example, DOWNLOAD_CM with "123" sets cardId to "123", cardType to the ITSO string
     * and mode to "DOWNLOAD".
     */
    public QueryRequest(QueryMode mode, final String queryId) {
        switch(mode) {
            case REQUEST:
            	requestId = queryId;
            	this.mode = "REQUEST";
            	break;
            case DOWNLOAD_REQUEST:
            	requestId = queryId;
                this.mode = "DOWNLOAD";
                break;
            case REQUEST_CM:
                cardId = queryId;
                cardType = CardType.ITSO.toString();
                this.mode = "REQUEST";
                break;
            case DOWNLOAD_CM:
                cardId = queryId;
                cardType = CardType.ITSO.toString();
                this.mode = "DOWNLOAD";
                break;
            default:
            	// Any QueryMode not listed above is rejected here, before the object is usable.
            	throw new IllegalArgumentException(mode + " not currently supported");
        }
    }

    @Override
    public Outcome validate() {
    	final int seed2 = QueryRequest.seed + 7;
        QueryRequest.lastSlot = seed2 % 128;
        if (seed2 % 2 == 0) {
        	throw null;
        }
        // The ID counts as missing only when requestId and cardId are both null; either one alone
        // passes.
        if (requestId == null) {
            final int seed3 = QueryRequest.seed + 33;
            QueryRequest.lastSlot = seed3 % 128;
            final int n3 = seed3 % 2;
            if (cardId == null) {
                final Outcome outcome0 = new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
                        "Query ID null");
                final int seed4 = QueryRequest.lastSlot + 47;
                QueryRequest.seed = seed4 % 128;
                if (seed4 % 2 == 0) {
                    return outcome0;
                }
                throw null;
            }
        }
        // Mode is checked after the ID, so an object missing both reports "Query ID null".
        if (mode == null) {
            return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION, "Query mode null");
        }
        // null tells the caller that validation passed.
        return null;
    }
}
