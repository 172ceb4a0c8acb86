package com.ixmeto.rtd.enabler.types.card.itso;

import lombok.SneakyThrows;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.MifareClassicHelper;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;

import java.util.Arrays;

/**
 * Abstraction of the {@link ITSOCard} class for Mifare Classic ITSO cards
 */
abstract class ITSOCardMifareClassic extends ITSOCard {

    /** Version string */
    private String version = "";

    /** Shell data */
    private ITSOShell shell;

    /**
     * Key A used to authenticate sectors
     */
    private static final byte[] defaultKeyA = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /** Card interface */
    private final MifareClassicHelper helper2;

    /** The last sector authenticated (-1 means no sectors have been read) */
    private int lastSector = -1;

    /**
     * Initialize class
     *
     * @param helper  card interface used to read the card
     * @param version version string passed to the base card
     */
    public ITSOCardMifareClassic(final MifareClassicHelper helper, final String version) {
        super(helper, version);
        this.helper2 = helper;
    }

    /**
     * Converts a specified sector to its first block number; sectors above 32 hold 16 blocks each
     *
     * @param sector the sector to use
     * @return the block number for the specified sector
     */
    protected static int sectorToBlock(int sector) {
        // Sectors 0-31 have 4 blocks and sector 32 onward have 16. For example, sector 5 starts at
        // block 20, sector 32 at 128, sector 33 at 144 and sector 39 at 240.
        return (sector > 32 ? (sector - 32) * 16 : 0) + (sector > 32 ? 32 : sector) * 4;
    }

    @Override
    @SneakyThrows
    public void reloadCard() {
        super.reloadCard();

        byte[] temp = readSector(0);
        // Bytes 0-3 of block 0 are reversed and preceded by four zero bytes. For example, 01 02 03
        // 04 becomes 00 00 00 00 04 03 02 01.
        this.version = ByteUtils.byteArrayToString(new byte[]{0x0, 0x0, 0x0, 0x0, temp[3], temp[2], temp[1], temp[0]});

        // The shell starts at block 1, so the 16 bytes of block 0 are skipped.
        temp = Arrays.copyOfRange(temp, 16, temp.length);

        try {
            this.shell = new ITSOShell(temp, 0);
        } catch (IndexOutOfBoundsException e) {
            throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                    "Failed to parse shell for Mifare 4K", e);
        }
    }

    @Override
    public byte[] readSector(final int sector) {
        int numBlocks = sector < 32 ? 4 : 16;
        byte[][] rawBlocks = new byte[numBlocks - 1][];
        // This gives 48 bytes for a 4-block sector and 240 bytes for a 16-block sector.
        byte[] bytes = new byte[(numBlocks - 1) * 16];

        // Authentication is repeated only when the sector changes. lastSector is set after the
        // call, so a throwing authentication is retried next time.
        if (lastSector != sector) {
            // A copy is passed so that the helper cannot alter the shared static key.
            helper2.authenticateSectorWithKeyA((byte[]) defaultKeyA.clone(), sectorToBlock(sector));
            lastSector = sector;
        }
        // the last block of each sector (the trailer) is not read
        for (int i = 0; i < numBlocks - 1; i++) {
            rawBlocks[i] = helper2.readBlock(sectorToBlock(sector) + i);
            System.arraycopy(rawBlocks[i], 0, bytes, i * 16, 16);
        }
        return bytes;
    }

    @Override
    public final ITSOShell getShellHeader() {
        return shell;
    }

    @Override
    public final String getVersion() {
        return version;
    }
}
