// Stand-in for Apptentive (com.apptentive:apptentive-kit-android 6.x, not served here):
// ApptentiveActivityInfo, what an activity hands Apptentive so its screens can be shown over it.
package apptentive.com.android.feedback

import android.app.Activity

interface ApptentiveActivityInfo {
    fun getApptentiveActivityInfo(): Activity
}
