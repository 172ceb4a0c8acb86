package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;

import java.util.logging.Logger;

import lombok.SneakyThrows;

/**
 * Represents a card with some kind of APDU sending capability.
 *
 */
public abstract class ChangeJourneyIntent {
	
    /**
     * Shared by every instance. It logs the batch start and end in sendAPDUs.
     */
    private final static Logger logger = Logger.getLogger(ChangeJourneyIntent.class
        .getName());

    private final CardType cardType;
    /**
     * Stays null until the first sendAPDUs call, so getResponses must not be called before then.
     * Each batch replaces the array. If a send throws midway, the later slots stay null.
     */
    private APDUResponse[] responses = null;

    final APDUHelper helper;

    private final String readerId;
    /**
     * Starts true, so the first getDetectedCard on a new card runs refreshCard before returning
     * it.
     */
    boolean invalidated = true;
    
    protected ChangeJourneyIntent(final APDUHelper helper,
        final CardType cardType, final String readerId) {
        this.helper = helper;
        this.cardType = cardType;
        this.readerId = readerId;
    }

    /**
     * Generates the START message which may be sent to a RTD terminal
     * indicating that a card is starting a change journey intent. This can
     * only be called if <code>isSupportedByRTD()</code> returns true.
     *
     * @param amount
     *            the amount to put in the message
     * @return a START message indicating the card is starting a change journey intent
     * @see #generateStartMessage(int, String, String)
     */
    
    public final String generateStartMessage(final int amount) {
        // Fills both the fare IDs and the route with "ANY". For amount 250 this gives
        // "START,250,<type>,ANY,ANY,".
        return generateStartMessage(amount, "ANY", "ANY");
    }

    /**
     * Gets the RTD ID of the card. This can only be called if the card
     * returns true for {@link #isSupportedByRTD()}; such cards must override
     * this method.
     *
     * @return the RTD ID of the card
     */
    public String getRTDId() {
        // Both branches throw. Only a subclass that overrides this method can return an ID.
        if(!this.isSupportedByRTD()) {
            throw new IllegalStateException("Can't get RTD ID, "
                + this.getClass()
                + " not supported by RTD");
        } else {
            throw new IllegalStateException(getClass()
                + " supports RTD but hasn't overriden getRTDId() method");
        }
    }

    /**
     * Checks to see if the card is still present. This uses the underlying
     * {@link APDUHelper} of this card.
     *
     * @return If the card is no longer there, this returns <code>false</code>.
     * Subsequent calls on that card are likely to throw exceptions.
     */
    public final boolean isConnected() {
        if (helper.isConnected()) {
            return true;
        }
        // We know the card has gone, so clean up anyway
        close();
        return false;
    }

    /**
     * Refresh the card from the physical card and mark it as no longer
     * invalidated.
     */
    public final void refreshCard() {
    	// reloadCard runs before the flag is cleared. If it throws, the card stays invalidated and
    	// getDetectedCard tries again next time.
    	reloadCard();
    	invalidated = false;
    }
    

    /**
     * Sends APDUs directly to the card once it has been connected, and returns
     * any responses from the card.
     * <p/>
     * Sending commands through this method will block any other calls to this
     * card until it has finished. This is intended to prevent serial commands
     * from interfering with each other.
     *
     * @param apdus an array of byte arrays representing APDUs.
     * @return the APDUResponse from the card
     */
    public final synchronized APDUResponse[] sendAPDUs(byte[]... apdus) {
        // Synchronized on this card, so batches don't interleave and getResponses returns only the
        // array from the last complete batch.
        responses = new APDUResponse[apdus.length];
        logger.info(new StringBuilder("Processing ").append(apdus.length)
                .append(" APDU(s)...").toString());
        for (int i = 0; i < apdus.length; i++) {
            responses[i] = sendAPDU(apdus[i]);
        }
        logger.info("Finished sending APDU(s)");
        // Returns a copy, so callers can't change the stored responses.
        return getResponses();
    }

    /**
     * Returns true if all the provided APDUResponses return 90 00
     *
     * @param responses the APDUResponses to validate
     * @return whether all the provided responses were valid
     */
    public final boolean validateResponses(APDUResponse... responses) {
        // A null array fails, but an empty array passes because nothing is checked. A null element
        // throws in validateResponse.
        if (responses == null) {
            return false;
        }
        for (APDUResponse r: responses) {
            if (!validateResponse(r)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Generates the START message which may be sent to a RTD terminal
     * indicating that a card is starting a change journey intent. This can
     * only be called if <code>isSupportedByRTD()</code> returns true.
     *
     * @param amount         amount that the card intends to spend
     * @param faresIds       the fare IDs to put in the message
     * @param route          the route to put in the message
     * @return a START message indicating the card is starting a change journey intent
     */
    @SneakyThrows
    public String generateStartMessage(int amount, String faresIds,
                                       String route) {
        // @SneakyThrows lets RTDEException escape without a throws clause. getDetectedCard relies
        // on this when it catches it from refreshCard.
        if (!this.isSupportedByRTD()) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_RTD_CARD_NOT_SUPPORTED),
                "Card not supported by RTD");
        } else {
            final StringBuilder msg = new StringBuilder();

            // isConnected also closes the card and removes it from RefundView when it is gone.
            if (!isConnected()) {
                throw new RTDEException(new Outcome(null,
                    Outcome.Code.ERROR_CM_NOT_PRESENT),
                    "Can't create start message, card removed");
            } else {
                // Fields are comma-separated and end with a trailing comma. For amount 100, fare
                // "F1" and route "R2" this gives "START,100,<type>,F1,R2,".
                msg.append("START")
                    .append(',')
                    .append(amount)
                    .append(',')
                    .append(getType())
                    .append(',')
                    .append(faresIds)
                    .append(',')
                    .append(route)
                    .append(",");
            }
            return msg.toString();
        }
    }

    /**
     * Sends APDUs directly to a contactless card once it has been connected,
     * and returns any responses from the card.
     * <p/>
     * Sending commands through this method will block any other calls to this
     * card until it has finished. This is intended to prevent serial commands
     * from interfering
     * with each other.
     *
     * @param apdus an array of Strings that represent APDUs.
     * @return the APDUResponse from the the card
     */
    public final synchronized APDUResponse[] sendAPDUs(final String... apdus) {
        final byte[][] b = new byte[apdus.length][];
        int i = 0;
        for (final String a : apdus) {
            b[i++] = ByteUtils.stringToByteArray(a);
        }
        // Delegates to the byte overload. The lock on this is re-entrant, so the nested
        // synchronized call doesn't block.
        return sendAPDUs(b);
    }

    /**
     * Reloads the <code>ChangeJourneyIntent</code>. Providing the
     * implementation supports invalidation
     */
    protected abstract void reloadCard();
    
    /**
     * Clean the ChangeJourneyIntent
     */
    public void close(){
    	// Goes through the singleton. It throws IllegalStateException if no RefundView instance is
    	// set.
    	RefundView.getInstance().removeReader(this);
    }

    /**
     * Get the readerId of the underlying device this card is on
     *
     * @return the readerId
     */
    public final String getReaderId() {
        return readerId;
    }

    /**
     * Sends an APDU and returns the response from the card.
     *
     * @param apdu the packet to send
     * @return the response from the card, if accepted
     */
    public synchronized APDUResponse sendAPDU(byte[] apdu) {
        // Uses the same lock as sendAPDUs, so a single send waits for a running batch.
        return helper.sendAPDU(apdu);
    }

    /**
     * Gets the APDUResponses from an APDU command set.
     *
     * @return APDUResponse array of all responses to an APDU command set
     */
    public final synchronized APDUResponse[] getResponses() {
        return responses.clone();
    }

    /**
     * Gets the card's type
     *
     * @return the card type
     */
    public final CardType getType() {
        return cardType;
    }

    /**
     * Check if this card is invalidated (i.e. it should not be used because it is
     * out of date and needs to be refreshed.
     *
     * @return <code>true</code> if the card needs refreshing
     */
    public boolean isInvalidated() {
        return invalidated;
    }

    public abstract boolean isSupportedByRTD();

    /**
     * Validates whether the APDUResponse was valid. A APDUResponse is
     * valid if it returns the successful apdu response (9000) at the end.
     *
     * @param response a response that was the result of a command sent to a card.
     * @returns true when the response ended in state ok
     * @see APDUResponse#RESP_OK
     */
    public boolean validateResponse(APDUResponse response) {
        // A null response throws instead of returning false.
        return APDUResponse.RESP_OK.equals(response.swBytes);
    }

}
