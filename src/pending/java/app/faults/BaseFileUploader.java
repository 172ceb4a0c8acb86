package app.faults;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import m10.c0_2;
import m10.x_2;
import m10.y_2;

import nz.h_2;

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
    public h_2<FaultUploadResponse> uploadFile(File file) {

        // The file part is named "file" and carries the file's own name. The second part always
        // holds the literal text "name", not the file name.
        c0_2 requestBody = c0_2.d(x_2.g("image/*"), file);

        y_2.c_2 fileToUpload = y_2.c_2.b("file", file.getName(), requestBody);
        c0_2 name =
                c0_2.e(x_2.g("text/plain"), "name");

        return faultApi.uploadFile(fileToUpload, name);
    }

    /**
     * Uploads the file (found in the intent) to the API.
     * @param image the intent holding the uri of the file.
     * @return a stream that will emit the upload response.
     */
    @Override
    public h_2<FaultUploadResponse> uploadIntent(Intent image) {
        // The path comes from the intent's uri, so a uri that matches no row gives a File with an
        // empty path.
        String picturePath = extractFilePath(image);
        return uploadFile(new File(picturePath));
    }


    ContentResolver getContentResolver() {
        return contentResolver;
    }
}
