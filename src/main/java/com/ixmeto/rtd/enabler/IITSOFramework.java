/*
 * Contract for finding a card at the reader and reading its products, with results handed to
 * callbacks.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.IDetectCardCallback;
import com.ixmeto.rtd.enabler.callback.IITSOFrameworkCallback;
import com.ixmeto.rtd.enabler.types.itso.DirEntry;

/**
 * Card detection and product reading.
 */
public interface IITSOFramework {

    /**
     * In ITSOFramework, aShouldRespond also reports cards already at the reader.
     */
    void detectCard(IDetectCardCallback aCallback, boolean aShouldRespond, String... cardTypes);

    void getProducts(IITSOFrameworkCallback aCallback, DirEntry... aDirEntries);

    void searchProducts(IITSOFrameworkCallback aCallback, int[] aProductCodes, int[] aCategoryCodes, int[] aExtraCodes);
}
