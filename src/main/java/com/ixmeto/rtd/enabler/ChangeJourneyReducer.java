package com.ixmeto.rtd.enabler;

import android.nfc.tech.TagTechnology;

import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * A class which reduces the {@link TagTechnology} functionality to just
 * what is needed to send a list of APDUs over NFC.
 *
 */
abstract class ChangeJourneyReducer<T extends TagTechnology> implements
    APDUHelper {
    private final static Logger logger = Logger
        .getLogger(ChangeJourneyReducer.class.getName());

    private final T tag;

    /**
     * Create a ChangeJourneyReducer associated with the provided TagTechnology
     *
     * @param tag the TagTechnology being used to connect with a reader
     */
    public ChangeJourneyReducer(final T tag) {
        this.tag = tag;
    }

    /**
     * Disconnects the card. If this fails, will catch exceptions.
     */
    @Override
    public final void close() {
        try {
            // IOException is logged and swallowed, so close never throws it to callers.
            tag.close();
        } catch (final IOException e) {
            logger.severe("Failed to close tag");
            logger.severe(OtherUtils.getStackTrace(e));
        }
    }

    /**
     * Returns whether or not the card is connected.
     * <p/>
     * If it is not, calls the close() method.
     *
     * @return <code>true</code> if it is connected or <code>false</code> if it
     * is not
     */
    @Override
    public final boolean isConnected() {
        if (tag.isConnected()) {
            return true;
        }
        // A tag found disconnected is closed before reporting false, so callers don't need to
        // close it.
        close();
        return false;
    }

    /**
     * Gets the TagTechnology contained in this helper
     *
     * @return the TagTechnology of this APDUHelper
     */
    public final T getTagTechnology() {
        return tag;
    }

    /**
     * Does nothing for NFC tags. Invalidation state is kept on ChangeJourneyIntent instead.
     */
    @Override
    public void invalidate() { /* NOOP */ }
}
