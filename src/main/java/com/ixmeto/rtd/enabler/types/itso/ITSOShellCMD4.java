/*
 * Builds a shell from just three bytes: the header comes from the start, the FVC comes from the
 * third byte, every other field gets a fixed value, and no expiry date is set.
 */
package com.ixmeto.rtd.enabler.types.itso;

import java.util.Arrays;

/**
 * Shell built from a 3-byte header and FVC, filled with fixed values.
 */
public class ITSOShellCMD4 extends ITSOShell{
    private static final long serialVersionUID = 1L;

    public ITSOShellCMD4(byte[] fvcBytes){
        header = new Header(fvcBytes, 0);
        fvc = (short) fvcBytes[2];
        iin = "633597";
        oid = "8189";
        issn = "0000000";
        isrnCheck = "0";
        ksc = 0x0;
        kvc = 0x1;
        expiryDate = null;
        sectorSize = 32;
        numSectors = 1;
        numDirEntries = 1;
        sctLength = 0;
        crcBytes = new byte[]{(byte)0xFF, (byte)0xFF};
        fullShellBytes = Arrays.copyOf(fvcBytes, 3); 
    }
}
