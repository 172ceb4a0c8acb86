/*
 * Sends command APDUs to a contactless card through Android's IsoDep tag technology and wraps each
 * reply as an APDUResponse. One command, matched byte for byte, starts a background thread that
 * keeps the link busy with empty transceives on devices lacking the checked system feature. Any
 * other command stops that thread before it is sent. Tag loss and other I/O failures become
 * RTDEException, with separate not-present and I/O outcome codes. sendAPDU is synchronized, so
 * calls on one helper run one at a time.
 */
package com.ixmeto.rtd.enabler;

import lombok.SneakyThrows;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;

import java.io.IOException;
import java.util.Arrays;

class AndroidAPDUHelper extends ChangeJourneyReducer<IsoDep> {
    /**
     * Compared with every outgoing command through Arrays.equals, so only an exact byte-for-byte
     * match starts the keep-alive loop.
     */
    private final byte[] suppressPresenceApdu = new byte[] { (byte)0x90, (byte)0x0A, 0x00, 0x00, 0x01, 0x01, 0x00 };
    /**
     * Holds the running keep-alive thread, or null. It is written only inside the synchronized
     * sendAPDU.
     */
    Thread presenceThread = null;

    public AndroidAPDUHelper(IsoDep nfcTech) {
        super(nfcTech);
    }

    @Override
    @SneakyThrows
    public synchronized APDUResponse sendAPDU(byte[] apduBytes) {
        try {
            if (Arrays.equals(apduBytes, suppressPresenceApdu)) {
                // Without the NXP MIFARE feature, a background thread keeps sending empty transceives
                if (!AndroidConfigManager.appContext.getPackageManager().hasSystemFeature("com.nxp.mifare")) {
                    APDUHelper.logger.fine("StartSupressPresenceCheck");
                    // An earlier loop is asked to stop before a new one replaces it, so a repeated
                    // matching command does not leave the old thread referenced.
                    if (presenceThread != null) {
                        presenceThread.interrupt();
                    }

                    presenceThread = new Thread() {
                        @Override
                        public void run() {
                            // Runs at most 100 rounds of one empty transceive and a 100 ms sleep,
                            // so the loop ends by itself after roughly 10 seconds plus transceive
                            // time.
                            for (int i = 0; i < 100; i++) {
                                if (!Thread.currentThread().isInterrupted()) {
                                    try {
                                        APDUHelper.logger.finest("Firing Empty Transceive: " + i);
                                        getTagTechnology().transceive(new byte[] {});
                                    }
                                    catch (IOException ex) {
                                        // ignored; polling continues
                                    }
                                    // An interrupt during sleep throws and clears the interrupt
                                    // flag, so the loop must break here rather than rely on the
                                    // isInterrupted check.
                                    try {
                                        Thread.sleep(100);                                  }
                                    catch (InterruptedException interruptedException) {
                                        break;
                                    }
                                }
                                else {
                                    break;
                                }
                            }
                        }
                    };

                    presenceThread.start();
                }
            }
            else {
                // Any other command, a null or empty one included, ends the keep-alive loop before
                // the tag is used directly, because this runs ahead of the length check.
                if (presenceThread != null) {
                    APDUHelper.logger.finest("StopSupressPresenceCheck");
                    presenceThread.interrupt();
                    presenceThread = null;
                }
            }

            if (apduBytes == null || apduBytes.length == 0) {
                throw new IllegalArgumentException("APDU cannot be null or 0-length");
            }

            APDUHelper.logger.finest("NFC->CM: " + ByteUtils.byteArrayToString(apduBytes));
            APDUResponse response = new APDUResponse(getTagTechnology().transceive(apduBytes));
            APDUHelper.logger.finest("NFC<-CM: " + ByteUtils.byteArrayToString(response.bytes) + "," + response.swBytes);
            return response;
        }
        catch (TagLostException e) {
            // TagLostException is a subclass of IOException, so it has to be caught first to get
            // its own not-present outcome code.
            throw new RTDEException(new Outcome(null, com.ixmeto.rtd.enabler.types.Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while sending APDUs", e);
        }
        catch (IOException e) {
            throw new RTDEException(new Outcome(null, com.ixmeto.rtd.enabler.types.Outcome.Code.ERROR_CM_IO), "Exception while sending APDUs", e);
        }
    }
}
