package app.faults;

import android.content.Intent;

import java.io.File;

import api.BasePresenter;

/**
 * This interface will be used by upstream callers who wish to upload either a file
 * from a local file system, or the file referenced by an intent.
 */
public interface FileUploadView extends BasePresenter {
    /**
     * uploadIntent takes the file's uri from the intent instead of a File.
     */
    void uploadFile(File file);
    void uploadIntent(Intent image);
}
