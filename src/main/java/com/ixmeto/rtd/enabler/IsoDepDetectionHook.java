package com.ixmeto.rtd.enabler;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * Runs on a connected IsoDep tag after the test command and before the enabler builds a reader
 * for it (see RefundReducer.handleTagIntent).
 */
public interface IsoDepDetectionHook {

    void performPreDetection(IsoDep isoDep) throws IOException;
}
