package com.ixmeto.rtd.enabler.types.card;

import java.util.logging.Logger;

/**
 * Sends APDUs to a connected card.
 */
public interface APDUHelper {

    Logger logger = Logger.getLogger(APDUHelper.class.getName());

    /** A SELECT of the ITSO application, sent to check that an IsoDep tag answers. */
    byte[] TEST_COMMAND = new byte[] { 0x00, (byte) 0xA4, 0x04, 0x00, 0x00 };

    APDUResponse sendAPDU(byte[] apdu);

    boolean isConnected();

    void close();

    void invalidate();
}
