/*
 * Checks the fault-report photo upload against the backend that BackendServer starts. A Retrofit
 * FaultReportApi is built on that server and wrapped in ContentUriUploader and
 * FileUploadPresenter, and the presenter reports each upload to a callback that appends to a
 * results list or an errors list. Schedulers are swapped for trampoline before the test and reset
 * after it, so each upload ends inside uploadFile and the lists can be asserted straight away.
 */
package app.faults

import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Fault reporting from the Info tab: a photo goes to POST
 * /FaultReporter/customerfaults/addFile through FaultReportApi, and the presenter hands the
 * callback the file id the server gives it, or the server's refusal.
 */
class FileUploadPresenterTest {

    @Before
    fun immediateSchedulers() {
        // Trampoline runs work on the calling thread, so the presenter's io work finishes before
        // uploadFile returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both Android handlers are set: the init handler covers the main scheduler's first
        // creation and the other covers each later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // Resetting keeps the trampoline schedulers from leaking into other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun uploadedPhotoGetsAFileIdAndAnEmptyFileIsRefused() {
        val api = Retrofit.Builder()
            .baseUrl(BackendServer.start())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(FaultReportApi::class.java)
        val results = mutableListOf<FaultUploadResponse>()
        val errors = mutableListOf<Throwable>()
        val presenter = FileUploadPresenter(ContentUriUploader(api, null), object : FaultReportCallback {
            override fun onSuccess(result: FaultUploadResponse) { results += result }
            override fun onError(error: Throwable) { errors += error }
        })
        // Four bytes make a non-empty photo; the second file is left at zero length so the server
        // has something to refuse.
        val photo = File.createTempFile("fault", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)); deleteOnExit() }
        val empty = File.createTempFile("empty", ".jpg").apply { deleteOnExit() }

        presenter.uploadFile(photo)
        presenter.uploadFile(empty)

        // single() also fails if the empty file produced a result, so this proves only the photo
        // succeeded.
        assertTrue(results.single().fileId > 0)
        // The cast requires an HTTP status failure; an I/O or parsing error would fail the test
        // here.
        assertEquals(400, (errors.single() as retrofit2.HttpException).code())
    }
}
