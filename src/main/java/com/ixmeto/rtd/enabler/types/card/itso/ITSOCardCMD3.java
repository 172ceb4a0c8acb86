/*
 * Reads a Mifare Classic 4K ITSO card by translating every logical sector number through sectorMap
 * before reading or sizing it. reloadCard runs the superclass reload first, then reads one sector
 * holding both directory copies. It keeps whichever copy is newer. getShellHeader comes from the
 * superclass, so the shell must already be loaded when the directories are parsed.
 */
package com.ixmeto.rtd.enabler.types.card.itso;

import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.MifareClassicHelper;
import com.ixmeto.rtd.enabler.types.itso.Directory;
import lombok.SneakyThrows;

import java.util.logging.Logger;

public class ITSOCardCMD3
extends ITSOCardMifareClassic {
    private Logger logger = Logger.getLogger(ITSOCardCMD3.class.getName());
    // Maps logical sector numbers to physical Mifare Classic 4K sectors
    private static final int[] sectorMap = new int[]{16, 1, 17, 18, 19, 20, 21, 22, 23, 24, 32, 33, 34, 35, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 25, 26, 27, 28, 29, 30, 31, 36, 37, 38, 39, 0};
    /**
     * Set by reloadCard; null until the first reload completes.
     */
    private Directory directory;

    public ITSOCardCMD3(MifareClassicHelper mcHelper, String conString) {
        super(mcHelper, conString);
        this.logger.info("Checking if card is CMD3 (Mifare Classic 4K)...");
        this.refreshCard();
        this.logger.info("Card is CMD3.");
    }

    @Override
    @SneakyThrows
    public final void reloadCard() {
        super.reloadCard();
        // Logical sector 38 maps to physical sector 39. The copies occupy bytes 0–111 and 128–239,
        // so data needs at least 240 bytes. The copies happen outside the try, so a short read
        // escapes unwrapped.
        byte[] data = this.readSector(38);
        byte[] block0 = new byte[112];
        byte[] block1 = new byte[112];
        System.arraycopy(data, 0, block0, 0, block0.length);
        System.arraycopy(data, 128, block1, 0, block1.length);
        try {
            Directory dirBlock0 = new Directory(this.getShellHeader(), block0, 0, false);
            Directory dirBlock1 = new Directory(this.getShellHeader(), block1, 0, false);
            // When isNewerThan is false, including a tie, dirBlock1 is kept.
            this.directory = dirBlock0.isNewerThan(dirBlock1) ? dirBlock0 : dirBlock1;
            this.directory.setShellBlocked(this.getShellHeader());
        } catch (IndexOutOfBoundsException ex) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED), "Failed to parse directory files for Mifare 4K", ex);
        }
    }

    @Override
    public ITSOCardType getCardType() {
        return ITSOCardType.CMD3;
    }

    @Override
    public Directory getDirFile() {
        return this.directory;
    }

    /**
     * sectorNum must be 0–39, the table's range; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getSectorSize(int sectorNum) {
        // Block count of the mapped physical sector times the 16-byte block size
        return ITSOCardMifareClassic.sectorToBlock(sectorMap[sectorNum]) << 4;
    }

    @Override
    public byte[] readSector(int sectorNum) {
        // Example: logical 0 reads physical 16, and logical 39 reads physical 0.
        return super.readSector(sectorMap[sectorNum]);
    }
}
