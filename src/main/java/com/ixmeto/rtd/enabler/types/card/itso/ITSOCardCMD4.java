/*
 * Reads an ITSO card page by page through an Ultralight helper. reloadCard does one page read
 * starting at page 6 and splits it into the shell (first 3 bytes) and the directory (bytes 3 to
 * 7). readSector ignores its argument and always builds the same fixed 44-byte image from reads at
 * pages 10, 3, 8 and 14, which is why getSectorSize returns 44 for every sector.
 */
package com.ixmeto.rtd.enabler.types.card.itso;

import lombok.SneakyThrows;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.UltralightHelper;
import com.ixmeto.rtd.enabler.types.itso.Directory;
import com.ixmeto.rtd.enabler.types.itso.DirectoryCMD4;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;
import com.ixmeto.rtd.enabler.types.itso.ITSOShellCMD4;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Abstraction of the {@link ITSOCard} class for CMD4 (Mifare Ultra Light) ITSO cards
 */
public final class ITSOCardCMD4 extends ITSOCard {

    /** Shell data */
    private ITSOShell shell = null;

    /** Directory file information */
    private Directory directory = null;

    /** Card interface */
    private final UltralightHelper helper3;

    /** Logger */
    private static final Logger LOG = Logger.getLogger(ITSOCardCMD4.class.getName());

    /**
     * Initialize class
     *
     * @param helper  card interface used to read the card
     * @param version version string passed to the base card
     */
    public ITSOCardCMD4(final com.ixmeto.rtd.enabler.types.card.UltralightHelper helper, final String version) {
        super(helper, version);
        // Set before refreshCard is called, so helper3 is not null if that call reaches the page
        // reads in this class.
        this.helper3 = helper;

        LOG.info("Checking if card is CMD4 (Mifare Ultra Light)...");
        refreshCard();
        LOG.info("Card is CMD4.");
    }

    @Override
    @SneakyThrows
    public void reloadCard() {
        super.reloadCard();
        byte[] temp = helper3.readPages(6);
        try {
            // An IndexOutOfBoundsException while cutting or parsing the buffer is rethrown as an
            // RTDEException with ERROR_CM_UNSUPPORTED; @SneakyThrows lets that checked exception
            // escape without a throws clause.
            this.shell = new ITSOShellCMD4(Arrays.copyOfRange(temp, 0, 3));
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse shell for Mifare Ultralight", e);
        }
        try {
            this.directory = new DirectoryCMD4(Arrays.copyOfRange(temp, 3, 8), 0);
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse directory for Mifare Ultralight", e);
        }
    }

    @Override
    public byte[] readSector(final int sector) {
        // Writes in order: 16 bytes of page 10, bytes 4 to 11 of page 3, 8 bytes of page 8, 8
        // bytes of page 14, then bytes 0 to 3 of page 3, giving 16+8+8+8+4 = 44 bytes, with page 3
        // read once and reused.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(44);
        byte[] temp = helper3.readPages(3);
        bytes.write(helper3.readPages(10), 0, 16);
        bytes.write(temp, 4, 8);
        bytes.write(helper3.readPages(8), 0, 8);
        bytes.write(helper3.readPages(14), 0, 8);
        bytes.write(temp, 0, 4);
        return bytes.toByteArray();
    }

    @Override
    public ITSOCardType getCardType() {
        return ITSOCardType.CMD4;
    }

    @Override
    public Directory getDirFile() {
        return directory;
    }

    @Override
    public int getSectorSize(int sector) {
        return 44;
    }

    @Override
    public ITSOShell getShellHeader() {
        return shell;
    }

    @Override
    public String getVersion() {
        // Returns pattern, a base-class field, rather than anything read by this class.
        return ByteUtils.byteArrayToString(pattern);
    }
}
