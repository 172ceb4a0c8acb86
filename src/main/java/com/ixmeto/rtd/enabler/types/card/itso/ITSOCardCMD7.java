/*
 * Drives a DESFire ITSO card with APDUs whose class byte is 0x90. reloadCard sends select, a read
 * of file 0x0F and get-version in one batch, parses the shell from the read, then reads the
 * directory from the last sector the shell reports and cuts a MID out of the version reply; the
 * shell must be set before that directory read. sendAPDU is overridden so multi-frame read and
 * version replies come back as one response and aborted commands are sent again. A status counts
 * as good only when it is 91 00.
 */
package com.ixmeto.rtd.enabler.types.card.itso;

import lombok.SneakyThrows;

import com.ixmeto.rtd.enabler.common.APDUUtils;
import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;
import com.ixmeto.rtd.enabler.types.itso.Directory;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Abstraction of the {@link ITSOCard} class for CMD7 (DESFire) ITSO cards
 */
public final class ITSOCardCMD7 extends ITSOCard {

    /** Logger */
    private final Logger LOG = Logger.getLogger(ITSOCardCMD7.class.getName());

    /**
     * APDU to select the ITSO application on the card
     */
    private final byte[] selectApdu = {(byte) 0x90, (byte) 0x5A, 0x00, 0x00, 0x03, 0x16, 0x02, (byte) 0xA0, 0x00};

    /**
     * APDU to read the shell data from the card
     */
    private final byte[] readSectorApdu = {(byte) 0x90, (byte) 0xBD, 0x00, 0x00, 0x07, 0x0F, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * APDU to get the version of the card
     */
    private final byte[] getVersionApdu = {(byte) 0x90, (byte) 0x60, 0x00, 0x00, 0x00};

    /** APDU to get additional data frames the card sends */
    private final byte[] additionalFrameApdu = {(byte) 0x90, (byte) 0xAF, 0x00, 0x00, 0x00};

    /**
     * APDU to get the challenge the card uses to authenticate
     */
    private final byte[] challengeApdu = {(byte) 0x90, (byte) 0x0A, 0x00, 0x00, 0x01, 0x01, 0x00};

    /** Shell data */
    private ITSOShell shell = null;

    /** MID read from the card */
    private String mid = null;

    /** Directory file information */
    private Directory directory = null;

    /** Good status for DESFire cards */
    public static final APDUResponse.SWBytes DESFIRE_OK = new APDUResponse.SWBytes((byte) 0x91, (byte) 0x00);

    /** More frames coming for DESFire cards */
    public static final APDUResponse.SWBytes DESFIRE_ADDITIONAL_FRAMES = new APDUResponse.SWBytes((byte) 0x91, (byte) 0xAF);

    /** Application not found for DESFire cards */
    public static final APDUResponse.SWBytes DESFIRE_APP_NOT_FOUND = new APDUResponse.SWBytes((byte) 0x91, (byte) 0xA0);

    /** A command aborted for DESFire cards */
    public static final APDUResponse.SWBytes DESFIRE_COMMAND_ABORTED = new APDUResponse.SWBytes((byte) 0x91, (byte) 0xCA);

    /** There are no changes to file/application for DESFire cards */
    public static final APDUResponse.SWBytes DESFIRE_NO_CHANGES = new APDUResponse.SWBytes((byte) 0x91, (byte) 0x0C);

    /**
     * Initialize class
     *
     * @param helper  APDU helper to send to the card
     * @param version version string passed to the base card
     */
    public ITSOCardCMD7(final APDUHelper helper, final String version) throws RTDEException {
        super(helper, version);
        LOG.info("Checking if card is CMD7 (DESFire)...");
        // The success message below is only logged if refreshCard returns without throwing.
        refreshCard();
        LOG.info("Card is CMD7.");
    }

    @Override
    @SneakyThrows
    public void reloadCard() {
        super.reloadCard();
        final APDUResponse[] temp = sendAPDUs(selectApdu, readSectorApdu, getVersionApdu);
        // All three status words must pass; the message indexes temp[0] to temp[2], matching the
        // three APDUs sent.
        if (!validateResponses(temp)) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW),
                    "Failed to select ITSO and read shell and MID for DESFire card, SWs: " +
                            temp[0].swBytes + ", " + temp[1].swBytes + ", " + temp[2].swBytes);
        }
        try {
            // The read reply has already been joined across additional frames by sendAPDU before
            // it is parsed here.
            this.shell = new ITSOShell(temp[1].bytes, 0);
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse shell for DESFire", e);
        }
        try {
            // Uses the shell just parsed, so this must come after it: with getNumSectors() of 4,
            // sector 3 is read, which readSector maps to file 0x0C.
            this.directory = new Directory(this.shell, readSector(this.shell.getNumSectors() - 1), 0, true);
            this.directory.setShellBlocked(this.getShellHeader());
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse directory file for DESFire", e);
        }
        try {
            String temp2 = ByteUtils.byteArrayToString(temp[2].bytes);
            // temp[2] holds every get-version frame joined by sendAPDU; characters 28 to 41 of its
            // string form are taken, and a shorter string throws IndexOutOfBoundsException,
            // reported as ERROR_CM_UNSUPPORTED.
            this.mid = "00" + temp2.substring(28, 42); // pad the 7-byte MID to 8 bytes
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse MID for DESFire", e);
        }
    }

    @Override
    @SneakyThrows
    public String generateStartMessage(final int product, final String region, final String flags) {
        StringBuilder builder = new StringBuilder(super.generateStartMessage(product, region, flags));
        // Shell
        builder.append(ByteUtils.byteArrayToString(getShellHeader().getFullShell()))
                .append(",");
        // Version
        builder.append(getVersion())
                .append(",");
        // Challenge response
        final APDUResponse[] temp = sendAPDUs(selectApdu, challengeApdu);
        // The challenge command is expected to end with 91 AF rather than 91 00; since its
        // instruction byte is not 0xBD and it is not the version array, sendAPDU does not fetch
        // additional frames, so temp[1] holds only the first frame.
        if (!validateResponse(temp[0]) || !temp[1].swBytes.equals(DESFIRE_ADDITIONAL_FRAMES)) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW),
                    "failed to get Challenge response from DESFire card, SWs: " + temp[0].swBytes + ", " + temp[1].swBytes);
        }
        builder.append(ByteUtils.byteArrayToString(temp[1].bytes));
        return builder.toString();
    }

    @Override
    public byte[] readSector(int sector) throws RTDEException {
        // Takes the low four bits of the sector and inverts them: sector 0 gives file 0x0F (the
        // file the shell is read from), sector 3 gives 0x0C, and sector 17 gives 0x0E because the
        // higher bits are dropped.
        final byte fileId = (byte) ((sector & 0x0F) ^ 0x0F);
        // Instruction 0xBD with the file id, six zero bytes and a zero trailing byte, the same
        // layout as readSectorApdu.
        final byte[] command = APDUUtils.constructAPDU((byte) 0x90, (byte) 0xBD, (byte) 0x0, (byte) 0x0,
                new byte[]{fileId, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0}, (byte) 0x0);
        LOG.finer("Reading sector " + sector + " (FID " + fileId + ")");
        final APDUResponse response = sendAPDU(command);
        LOG.finer("Read sector " + sector);
        // A reply whose final status is not 91 00 becomes an ERROR_CM_APDU_SW failure instead of
        // returning partial data.
        if (!validateResponse(response)) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW),
                    "Failed to read sector " + sector + ", SW: " + response.swBytes);
        }
        return response.bytes;
    }

    @Override
    public APDUResponse sendAPDU(final byte[] apdu) {
        APDUResponse response = super.sendAPDU(apdu);

        // apdu[1] is the instruction byte, so every read-data command qualifies; the version array
        // is matched by identity, because equals on arrays compares references.
        if (apdu[1] == (byte) 0xBD || apdu.equals(getVersionApdu)) {
            // Each follow-up goes through super.sendAPDU, so it is not chained again here; data is
            // appended and the latest frame's status kept, e.g. 32 bytes with 91 AF then 16 bytes
            // with 91 00 gives 48 bytes with 91 00.
            while (response.swBytes.equals(DESFIRE_ADDITIONAL_FRAMES)) {
                APDUResponse temp = super.sendAPDU(additionalFrameApdu);
                byte[] temp2 = response.bytes;
                byte[] all = Arrays.copyOf(temp2, temp2.length + temp.bytes.length);
                System.arraycopy(temp.bytes, 0, all, response.bytes.length, temp.bytes.length);
                response = new APDUResponse(all, temp.swBytes);
            }
        }
        // An aborted command is sent again through this same method, so frame chaining and further
        // resends apply to the retry as well.
        if (response.swBytes.equals(DESFIRE_COMMAND_ABORTED)) {
            LOG.finer("Last APDU aborted a transaction, resending");
            response = sendAPDU(apdu);
        }

        return response;
    }

    @Override
    public ITSOCardType getCardType() {
        return ITSOCardType.CMD7;
    }

    @Override
    public Directory getDirFile() {
        return directory;
    }

    @Override
    public ITSOShell getShellHeader() {
        return shell;
    }

    @Override
    public String getVersion() {
        // Returns the padded MID set by reloadCard, not the base version string; null until
        // reloadCard has set it.
        return mid;
    }

    @Override
    public boolean validateResponse(final APDUResponse response) {
        // Only 91 00 passes; 91 AF and the other DESFire statuses above all fail.
        return DESFIRE_OK.equals(response.swBytes);
    }
}
