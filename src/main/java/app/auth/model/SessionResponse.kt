package app.auth.model

import com.google.gson.annotations.SerializedName

/** The club enrolment state under "data". */
class SessionResponse(
    @SerializedName("data") val data: SessionData = SessionData()
) {
    class SessionData(
        @SerializedName("isEnrolled") val isEnrolled: Boolean = false
    )
}
