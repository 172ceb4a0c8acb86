package app.faults;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * Abstract base class that uploads files to the specified API.
 */
public abstract class BaseFileUploader implements FileUploadRepository {
    private FaultReportApi faultApi;
    private ContentResolver contentResolver;

    public BaseFileUploader(FaultReportApi faultApi, ContentResolver contentResolver) {
        this.faultApi = faultApi;
        this.contentResolver = contentResolver;
    }

    /**
     * Looks up the path through the subclass query and closes the cursor once it has been read.
     * The path is empty when there is no cursor or no row.
     */
    private String extractFilePath(Intent data) {
        Uri selectedImageUrl = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = queryFilePath(selectedImageUrl, filePathColumn);
        String picturePath = "";
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst()) {
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return picturePath;
    }

    /**
     * Queries the given columns of the selected file.
     * @param selectedImageUri the uri of the selected file.
     * @param projection the columns to return.
     * @return a cursor over the matching rows, or null.
     */
    abstract Cursor queryFilePath(Uri selectedImageUri, String[] projection);

    /**
     * Uploads the selected file to the API.
     * @param file The image file to upload.
     * @return a stream that will emit the upload response, or the error from uploading the image.
     */
    @Override
    public Observable<FaultUploadResponse> uploadFile(File file) {

        // The file part is named "file" and carries the file's own name. The second part always
        // holds the literal text "name", not the file name.
        RequestBody requestBody = RequestBody.create(MediaType.get("image/*"), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody name =
                RequestBody.create(MediaType.get("text/plain"), "name");

        return faultApi.uploadFile(fileToUpload, name);
    }

    /**
     * Uploads the file (found in the intent) to the API.
     * @param image the intent holding the uri of the file.
     * @return a stream that will emit the upload response.
     */
    @Override
    public Observable<FaultUploadResponse> uploadIntent(Intent image) {
        // The path comes from the intent's uri, so a uri that matches no row gives a File with an
        // empty path.
        String picturePath = extractFilePath(image);
        return uploadFile(new File(picturePath));
    }


    ContentResolver getContentResolver() {
        return contentResolver;
    }
}
