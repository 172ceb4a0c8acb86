/*
 * Uploads either a File or the file an Intent refers to, each returning an Observable response.
 */
package app.faults;

import android.content.Intent;

import java.io.File;

import io.reactivex.Observable;

public interface FileUploadRepository {
    Observable<FaultUploadResponse> uploadFile(File file);

    Observable<FaultUploadResponse> uploadIntent(Intent image);
}
