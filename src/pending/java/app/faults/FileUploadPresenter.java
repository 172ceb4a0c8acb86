package app.faults;

import android.content.Intent;

import java.io.File;

import rz.b_2;

/**
 * This class should be called to upload a file to the API.
 */
public class FileUploadPresenter implements FileUploadView {
    /**
     * Holds only the most recent upload. A new upload first hands the old one to
     * disposeSubscription, then replaces it.
     */
    private b_2 subscription;
    private FileUploadRepository repository;
    private FaultReportCallback callback;

    public FileUploadPresenter(FileUploadRepository repository, FaultReportCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void uploadFile(File file) {
        disposeSubscription(subscription);
        // Success goes to callback.onSuccess and failure to callback.onError. Both upload paths
        // share the same callback.
        subscription = repository.uploadFile(file)
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .K(callback::onSuccess, callback::onError);
    }

    @Override
    public void uploadIntent(Intent image) {
        disposeSubscription(subscription);
        subscription = repository.uploadIntent(image)
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .K(callback::onSuccess, callback::onError);
    }

    @Override
    public void cancel() {
        // The field is cleared, so a second cancel call does nothing.
        if (subscription != null) {
            subscription.a();
            subscription = null;
        }
    }

    private void disposeSubscription(b_2 subscription) {
        if (subscription != null) {
            subscription.a();
        }
    }
}
