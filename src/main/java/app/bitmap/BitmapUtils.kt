/*
 * Loads images from content URIs as bitmaps bounded near 1200x1600 and turned upright by their
 * EXIF orientation, converts bitmaps to and from Base64 JPEG text, and prepares a temporary
 * picture file with a FileProvider URI for a camera capture. getBitmap reads the rotation first,
 * then getSafeBitmap measures the image with a bounds-only decode, subsamples and rescales it when
 * oversized, and correctOrientation rotates the result. cameraPictureFile is shared state:
 * createImageFile or getImageUri must run before getCameraPictureFile.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapUtils(val context: Context) {
    private var cameraPictureFile: File? = null
    /**
     * Doubles the factor while both halved dimensions still reach the limits. For example, 4000
     * high by 3000 wide gives halves 2000 and 1500, so the factor becomes 2, and then 1000 < 1600
     * stops it. The factor stays 1 when the image is within bounds.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > MAX_SIZE_HEIGHT || width > MAX_SIZE_WIDTH) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while ((halfHeight /inSampleSize) >= MAX_SIZE_HEIGHT && (halfWidth /inSampleSize) >= MAX_SIZE_WIDTH) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
    /**
     * The matrix rotates about the origin, and createBitmap shifts the output into view, so 90 or
     * 270 degrees swap width and height.
     */
    private suspend fun correctOrientation(bitmap: Bitmap, rotation: Float): Bitmap = withContext(
        Dispatchers.IO) {
        // take rotated photos into accounts
        val matrix = Matrix().apply {
            preRotate(rotation)
        }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The bounds-only pass fills outHeight and outWidth without allocating pixels. The result is
     * null when the stream cannot be opened or decoded.
     */
    private suspend fun getSafeBitmap(uri: Uri): Bitmap? {
        // picSize
        val options = BitmapFactory.Options().also {
            it.inJustDecodeBounds = true
        }
        context.contentResolver.run {
            uriToBitmap(uri, options)
        }
        return if (options.outHeight > MAX_SIZE_HEIGHT || options.outWidth > MAX_SIZE_WIDTH) {
            options.inSampleSize = calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            uriToBitmap(uri, options)
            // resize bitmap
            uriToBitmap(uri, options)?.let {
                resizeBitmap(it).apply {
                    // Frees the subsampled intermediate once the scaled copy exists.
                    it.recycle()
                }
            }
        }else{
            uriToBitmap(uri, null)
        }
    }
    suspend fun base64ToBitmap(base64Img: String): Bitmap = withContext(Dispatchers.Default) {
        val image = Base64.decode(base64Img, Base64.NO_WRAP)
        BitmapFactory.decodeByteArray(image, 0, image.size)
    }

    /**
     * Quality 100 JPEG with NO_WRAP, the same flag that base64ToBitmap decodes with.
     */
    suspend fun bitmapToJpgBase64(bitmap: Bitmap): String = withContext(Dispatchers.IO) {
        ByteArrayOutputStream().use { baos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes: ByteArray = baos.toByteArray()
            Base64.encodeToString(imageBytes, Base64.NO_WRAP)


        }

    }

    /**
     * createTempFile inserts unique characters after the prefix, and a null storageDir falls back
     * to the default temp directory.
     */
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: Long = System.currentTimeMillis()
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).also {
            cameraPictureFile =it
        }
    }

    fun getImageUri(): Uri {
        val tempImage = createImageFile()
        // The authority must match a FileProvider declared with this package-based name.
        return FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider",
            tempImage
        )
    }

    suspend fun getBitmap(uri: Uri): Bitmap? {
        val rotation = getImageRotation(uri)
        return getSafeBitmap(uri)?.let {
            correctOrientation(it, rotation)
        }
    }

    fun getCameraPictureFile(): File {
        // Throws until createImageFile has run on this instance.
        return cameraPictureFile?:throw IllegalStateException("File not created: call createImageFile() before accessing cameraPictureFile")
    }

    /**
     * Maps the EXIF tag to clockwise degrees. Flip and transpose values, a missing tag, or an
     * unopenable stream yield 0.
     */
    private suspend fun getImageRotation(uri: Uri): Float = withContext(
        Dispatchers.IO) {
        // take rotated photos into accounts
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val exifInterface = ExifInterface(inputStream)
            when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90f
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180f
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270f
                }
                else -> {
                    0f
                }
            }

        } ?: 0f
    }
    /**
     * Fits the bitmap inside 1200x1600 while keeping its aspect ratio. For example, 1500x2000 has
     * a ratio of 0.75, so the width becomes 1200 and the height 1600. A 1000x2000 image has a
     * ratio of 0.5, so the height becomes 1600 and the width 800.
     */
    private suspend fun resizeBitmap(bitmap: Bitmap): Bitmap = withContext(Dispatchers.Default) {
        val reqWidth: Int
        val reqHeight: Int
        val orientation = bitmap.width.toFloat() / bitmap.height
        if (THREE_FOUR_RATIO > orientation) {
            reqWidth = (MAX_SIZE_HEIGHT * orientation).toInt()
            reqHeight = MAX_SIZE_HEIGHT
        } else {
            reqWidth = MAX_SIZE_WIDTH
            reqHeight = (MAX_SIZE_WIDTH / orientation).toInt()
        }
        Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true)
    }

    private suspend fun uriToBitmap(uri: Uri, options: BitmapFactory.Options?) = withContext(
        Dispatchers.IO) {
        // The result is null if the stream cannot be opened. With inJustDecodeBounds set,
        // decodeStream returns null but still fills the options.
        context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)

        }

    }
    companion object {
        /**
         * The limits are built from a 3:4 unit, so 400 gives 1200 wide by 1600 high.
         */
        private const val MAX_SIZE_SCALE = 400
        const val MAX_SIZE_HEIGHT = 4 * MAX_SIZE_SCALE// 3/4 ratio
        const val MAX_SIZE_WIDTH = 3 * MAX_SIZE_SCALE// 3/4 ratio
        const val THREE_FOUR_RATIO = 3f/4

    }
}
