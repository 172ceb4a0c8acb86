package com.ixmeto.rtd.enabler.types.card;

/**
 * Page access to a Mifare Ultralight card.
 */
public interface UltralightHelper extends APDUHelper {

    /** @return four pages (16 bytes) starting at pageOffset */
    byte[] readPages(int pageOffset);
}
