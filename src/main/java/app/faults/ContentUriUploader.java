package app.faults;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * A class to handle uploads of images picked through a document uri to the API.
 */
public class ContentUriUploader extends BaseFileUploader {
    @Override
    Cursor queryFilePath(Uri selectedImageUri, String[] projection) {
        // Expects a document id that contains a colon, and uses the part after the first colon.
        // For example, "image:42" gives "42", which is matched against _ID in the external images
        // table.
        String wholeID = DocumentsContract.getDocumentId(selectedImageUri);
        // Split at colon, use second item in the array
        String[] parts = wholeID.split(":");
        if (parts.length < 2) {
            return null;
        }
        String id = parts[1];
        String sel = MediaStore.Images.Media._ID + "=?";
        return getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, sel, new String[]{id}, null);
    }

    public ContentUriUploader(FaultReportApi faultApi, ContentResolver contentResolver) {
        super(faultApi, contentResolver);
    }
}
