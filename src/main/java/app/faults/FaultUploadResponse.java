package app.faults;

import com.google.gson.annotations.SerializedName;

/**
 * The response from the Fault API
 */
public class FaultUploadResponse {
    /**
     * Holds 0 until a value is assigned.
     */
    @SerializedName("fileId")
    public int fileId;

    public int getFileId() {
        return fileId;
    }
}
