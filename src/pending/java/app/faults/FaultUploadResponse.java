package app.faults;

import lv.c_2;

/**
 * The response from the Fault API
 */
public class FaultUploadResponse {
    /**
     * Holds 0 until a value is assigned.
     */
    @c_2("fileId")
    public int fileId;

    public int getFileId() {
        return fileId;
    }
}
