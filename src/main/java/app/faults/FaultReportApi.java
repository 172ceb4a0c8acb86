/*
 * Retrofit declaration of the fault-report upload: a multipart POST of the file part plus a text
 * part named "name", with the response returned as an RxJava Observable.
 */
package app.faults;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * Interface exposing the fault reporter API methods
 */
public interface FaultReportApi {
    @Multipart
    @POST("/FaultReporter/customerfaults/addFile")
    Observable<FaultUploadResponse> uploadFile(@Part MultipartBody.Part file,
                                        @Part("name") RequestBody description);
}
