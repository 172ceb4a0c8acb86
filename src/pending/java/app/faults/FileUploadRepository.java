package app.faults;

import android.content.Intent;

import java.io.File;

import nz.h_2;

/**
 * Both methods return a stream of the upload response for one file.
 */
public interface FileUploadRepository {
    h_2<FaultUploadResponse> uploadFile(File file);

    h_2<FaultUploadResponse> uploadIntent(Intent image);
}
