/*
 * Reads an ITSO card's data structures by sending APDU commands through the inherited sendAPDU.
 * reloadCard selects the ITSO application and tries to take the shell and parameter EF from the
 * returned FCI. Whichever of the two is still null afterwards is read from the card directly. It
 * then reads the two directory copies and keeps the newer one. readSector depends on the paramEF
 * set by reloadCard, because that file decides whether sectors are selected by path or by DF then
 * EF. currentSector records which sector's file is already selected, so repeated reads of one
 * sector skip the selects.
 */
package com.ixmeto.rtd.enabler.types.card.itso;

import com.ixmeto.rtd.enabler.common.APDUUtils;
import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.common.tlv.BlockParser;
import com.ixmeto.rtd.enabler.common.tlv.TlvElement;
import com.ixmeto.rtd.enabler.common.tlv.TlvParser;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;
import com.ixmeto.rtd.enabler.types.itso.Directory;
import com.ixmeto.rtd.enabler.types.itso.FileControlInfo;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;
import com.ixmeto.rtd.enabler.types.itso.ParameterEF;
import lombok.SneakyThrows;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class ITSOCardCMD2
extends ITSOCard {
    private final Logger logger = Logger.getLogger(ITSOCardCMD2.class.getName());
    private ITSOShell shell = null;
    private ParameterEF paramEF = null;
    private Directory directory = null;
    /**
     * Sector whose file is currently selected on the card, or -1 when unknown. Any command that
     * selects the application must reset it, or readSector would read the wrong file.
     */
    private int currentSector = -1;
    /**
     * Shared by the FCI and parameter EF parsing, both of which start at offset 0 of the response.
     */
    private BlockParser parser = new TlvParser();
    /**
     * Application select whose response carries the FCI. generateStartMessage also sends it before
     * the challenge.
     */
    private static final byte[] selectApdu = new byte[]{0, -92, 4, 0, 11, -96, 0, 0, 2, 22, 73, 84, 83, 79, 45, 49, 0};
    private static final byte[] readParamApdu = new byte[]{0, -80, -113, 0, 0};
    /**
     * Its response bytes become the last field of the start message.
     */
    private static final byte[] challengeApdu = new byte[]{0, -124, 0, 0, 8};
    /**
     * getVersion renders these constant bytes, so the version is never read from the card.
     */
    private static final byte[] versionBytes = new byte[]{0, -91, 90, -91, 90, -91, 90, -91};

    public ITSOCardCMD2(APDUHelper apduHelper, String conString) throws RTDEException {
        super(apduHelper, conString);
        this.logger.info("Checking if card is CMD2 (Generic uC)...");
        this.refreshCard();
        this.logger.info("Card is CMD2");
    }

    @Override
    public final String getVersion() {
        return ByteUtils.byteArrayToString(versionBytes);
    }

    @Override
    @SneakyThrows
    public final void reloadCard() {
        super.reloadCard();
        // Selecting the application changes the card's current file, hence the reset before any
        // sector read below.
        APDUResponse selectResp = this.sendAPDU(selectApdu);
        this.currentSector = -1;
        if (!this.validateResponse(selectResp)) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Unexpected response to SELECT ITSO: " + selectResp.swBytes);
        }
        try {
            // Any exception from parsing or FCI extraction is only logged. The fallbacks below
            // then run for whichever of shell and paramEF is still null.
            List<TlvElement> elements = this.parser.parse(selectResp.bytes, 0);
            FileControlInfo fci = new FileControlInfo(elements);
            this.shell = fci.getITSOShell();
            this.paramEF = fci.getParameterEF();
            this.logger.info("Parsed shell and param EF from FCI");
        } catch (Exception ex) {
            this.logger.warning("IndexOutOfBoundsException when parsing filecontrolinfo, reading shell and param ef.");
            this.logger.warning(OtherUtils.getStackTrace(ex));
        }
        // Fall back to reading the param EF directly when the FCI did not provide it
        if (this.paramEF == null) {
            APDUResponse resp = this.sendAPDU(readParamApdu);
            if (!this.validateResponses(resp)) {
                throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Invalid SW bytes from CMD2 card when reading param ef, SWs: " + resp.swBytes);
            }
            try {
                List<TlvElement> elements = this.parser.parse(resp.bytes, 0);
                // The raw bytes are passed along with the parsed elements; getFullParamEF later
                // supplies them to the start message.
                this.paramEF = new ParameterEF(resp.bytes, elements);
                this.logger.info("Retreived param ef");
            } catch (IndexOutOfBoundsException ex) {
                throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED), "Failed to parse param EF", ex);
            }
        }
        // Fall back to selecting and reading the shell when the FCI did not provide it
        if (this.shell == null) {
            APDUResponse resp;
            // paramEF is non-null here, because the block above either set it or threw.
            if (this.paramEF.isSelectByPath()) {
                // The path is the ITSO DF id followed by 1 and 0, the same two bytes readSector
                // builds for sector 0. Example: DF bytes 3F 00 become 3F 00 01 00. currentSector
                // stays -1, so the next readSector reselects.
                byte[] path = Arrays.copyOf(this.paramEF.getITSODF(), this.paramEF.getITSODF().length + 2);
                path[path.length - 2] = 1;
                path[path.length - 1] = 0;
                resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-92, (byte)8, (byte)0, path, (byte)0));
                if (!this.validateResponse(resp)) {
                    throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to select ITSO shell DF by path, SW: " + resp.swBytes);
                }
            } else {
                // Only the DF is selected here; the read below addresses the storage EF by its
                // short FID.
                resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-92, (byte)0, (byte)0, this.paramEF.getITSODF(), (byte)0));
                if (!this.validateResponse(resp)) {
                    throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to select ITSO shell DF by FID, SW: " + resp.swBytes);
                }
            }
            // P1 is the short FID with the high bit set, e.g. short FID 3 gives 0x83, and the read
            // starts at offset 0.
            resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-80, (byte)((byte)this.paramEF.getStorageEFShortFID() | -128), (byte)0, null));
            if (!this.validateResponses(resp)) {
                throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Invalid SW bytes from CMD2 card when reading shell, SWs: " + resp.swBytes);
            }
            try {
                this.shell = new ITSOShell(resp.bytes, 0);
                this.logger.info("Retreived shell");
            } catch (IndexOutOfBoundsException ex) {
                throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED), "Failed to parse shell", ex);
            }
        }
        try {
            // The two directory copies live in the last two sectors; use the newer one
            Directory dirBlock0 = new Directory(this.shell, this.readSector((byte)(this.shell.getNumSectors() - 2)), 0, false);
            Directory dirBlock1 = new Directory(this.shell, this.readSector((byte)(this.shell.getNumSectors() - 1)), 0, false);
            this.directory = dirBlock0.isNewerThan(dirBlock1) ? dirBlock0 : dirBlock1;
            this.directory.setShellBlocked(this.getShellHeader());
        } catch (IndexOutOfBoundsException ex) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED), "Failed to parse directories from CMD2 card", ex);
        }
    }

    @Override
    public final ITSOCardType getCardType() {
        return ITSOCardType.CMD2;
    }

    @Override
    public final byte[] readSector(int sectorNum) throws RTDEException {
        // Only the select is skipped for the current sector; the read is always sent, so the data
        // is never cached.
        if (this.currentSector != sectorNum) {
            // The high byte is the sector's upper 8 bits with the lowest bit forced to 1. Example:
            // sector 5 gives 01 05.
            byte sectorHigh = (byte)(sectorNum >> 8 & 0xFF | 1);
            byte sectorLow = (byte)(sectorNum & 0xFF);
            if (this.paramEF.isSelectByPath()) {
                this.logger.info("Selecting sector " + sectorNum + " by path.");
                byte[] path = Arrays.copyOf(this.paramEF.getITSODF(), this.paramEF.getITSODF().length + 2);
                path[path.length - 2] = sectorHigh;
                path[path.length - 1] = sectorLow;
                APDUResponse resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-92, (byte)8, (byte)0, path, (byte)0));
                if (!this.validateResponse(resp)) {
                    throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to select sector " + sectorNum + " by path, SW: " + resp.swBytes);
                }
            } else {
                this.logger.info("Selecting sector " + sectorNum + " by FID.");
                APDUResponse resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-92, (byte)0, (byte)0, this.paramEF.getITSODF(), (byte)0));
                if (!this.validateResponse(resp)) {
                    throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to select data file for sector " + sectorNum + " by FID, SW: " + resp.swBytes);
                }
                // In FID mode two selects are needed: the DF first, then the sector's EF by the
                // same two-byte id.
                resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-92, (byte)8, (byte)0, new byte[]{sectorHigh, sectorLow}, (byte)0));
                if (!this.validateResponse(resp)) {
                    throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to select elementary file for sector " + sectorNum + " by FID, SW: " + resp.swBytes);
                }
            }
            // Recorded only after the selects have returned valid status words.
            this.currentSector = sectorNum;
        }
        this.logger.info("Reading sector " + sectorNum);
        // This is the same short-FID read as the shell fallback, applied to whichever EF is now
        // selected.
        APDUResponse resp = this.sendAPDU(APDUUtils.constructAPDU((byte)0, (byte)-80, (byte)((byte)this.paramEF.getStorageEFShortFID() | -128), (byte)0, null));
        this.logger.info("Read sector " + sectorNum);
        if (!this.validateResponse(resp)) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to read sector " + sectorNum + " for CMD2, SW: " + resp.swBytes);
        }
        return resp.bytes;
    }

    @Override
    public final ITSOShell getShellHeader() {
        return this.shell;
    }

    @Override
    public final Directory getDirFile() {
        return this.directory;
    }

    /**
     * Gives generateStartMessage the raw parameter EF bytes.
     */
    public final ParameterEF getParamEF() {
        return this.paramEF;
    }

    @Override
    @SneakyThrows
    public final String generateStartMessage(int locationMode, String deviceFamily, String deviceName) {
        // The result is the base message, then the shell, a comma, the parameter EF, a comma and
        // the challenge bytes.
        StringBuilder sb = new StringBuilder(super.generateStartMessage(locationMode, deviceFamily, deviceName));
        sb.append(ByteUtils.byteArrayToString(this.getShellHeader().getFullShell())).append(",");
        sb.append(ByteUtils.byteArrayToString(this.getParamEF().getFullParamEF())).append(",");
        // Both commands go in one batch. Because the select re-enters the application,
        // currentSector must be cleared right after.
        APDUResponse[] resp = this.sendAPDUs(new byte[][]{selectApdu, challengeApdu});
        this.currentSector = -1;
        if (!this.validateResponses(resp)) {
            // Both status words are reported, since either response may have failed.
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_APDU_SW), "Failed to get challenge response for CMD2, SW: " + resp[0].swBytes + ", " + resp[1].swBytes);
        }
        sb.append(ByteUtils.byteArrayToString(resp[1].bytes));
        return sb.toString();
    }
}
