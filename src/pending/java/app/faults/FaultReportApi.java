package app.faults;

import l30.l_2;
import l30.o_2;
import l30.q_2;

import m10.c0_2;
import m10.y_2;

import nz.h_2;

/**
 * Interface exposing the fault reporter API methods
 */
public interface FaultReportApi {
    /**
     * The second argument is sent under the key "name", alongside the file part.
     */
    @l_2
    @o_2("/FaultReporter/customerfaults/addFile")
    h_2<FaultUploadResponse> uploadFile(@q_2 y_2.c_2 file,
                                        @q_2("name") c0_2 description);
}
