package com.ixmeto.rtd.enabler.types.card;

/**
 * Block access to a Mifare Classic card.
 */
public interface MifareClassicHelper extends APDUHelper {

    void authenticateSectorWithKeyA(byte[] key, int block);

    byte[] readBlock(int block);
}
