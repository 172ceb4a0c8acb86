/*
 * Runs uploads from a FileUploadRepository on the RxJava io scheduler and delivers each result or
 * error to the FaultReportCallback on the Android main thread. It keeps at most one live
 * subscription: either upload method disposes the previous one before starting, and cancel()
 * disposes it and clears the field.
 */
package app.faults;

import android.content.Intent;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * This class should be called to upload a file to the API.
 */
public class FileUploadPresenter implements FileUploadView {
    private Disposable subscription;
    private FileUploadRepository repository;
    private FaultReportCallback callback;

    public FileUploadPresenter(FileUploadRepository repository, FaultReportCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void uploadFile(File file) {
        // Disposing first means only the newest upload reports back; the earlier upload's callback
        // is no longer invoked.
        disposeSubscription(subscription);
        subscription = repository.uploadFile(file)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    @Override
    public void uploadIntent(Intent image) {
        disposeSubscription(subscription);
        subscription = repository.uploadIntent(image)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    @Override
    public void cancel() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Takes the disposable as a parameter and leaves the field as it is; each caller overwrites
     * the field right afterwards.
     */
    private void disposeSubscription(Disposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
