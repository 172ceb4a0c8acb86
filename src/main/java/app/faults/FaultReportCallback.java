package app.faults;

/**
 * This interface provides callback for success/errors returned from file uploading API.
 */
public interface FaultReportCallback {
    /**
     * Callback method called on successfully uploading the file to the API.
     * @param result the upload response from the API.
     */
    void onSuccess(FaultUploadResponse result);

    /**
     * Callback called when an error was returned from the API.
     * @param error The exception thrown as a result of the error
     */
    void onError(Throwable error);
}
