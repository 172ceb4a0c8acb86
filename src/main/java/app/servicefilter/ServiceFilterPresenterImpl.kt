/*
 * Keeps the service-filter map from PreferencesManager in step with default SharedPreferences, so
 * a preference screen can edit the selections. Attaching a view copies the stored map into
 * SharedPreferences, then sets the button label. Save reads each configured key back into the same
 * map, stores it through PreferencesManager and finishes the view. Cancel closes the view without
 * reading anything back, so edits stay only in SharedPreferences.
 */
package app.servicefilter

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.config.ResourceProvider
import app.mvp.BasePresenter
import com.avantiwestcoast.R
import com.selridex.app.persistence.PreferencesManager
import javax.inject.Inject

class ServiceFilterPresenterImpl @Inject constructor(
    context: Context,
    private val resources: ResourceProvider,
    private val preferences: PreferencesManager
) : BasePresenter<ServiceFilterView>(), ServiceFilterPresenter {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val filterKeys = resources.getStringArray(R.array.select_service_filter_keys)

    private val filterMap: HashMap<String, Boolean> = preferences.serviceFilterMap

    private fun writeFilterPreferences() {
        val editor = sharedPreferences.edit()

        // When no map is stored, every key from the resource array is written as false, so the
        // screen starts with nothing selected.
        if (!filterMap.isNullOrEmpty()) {
            filterMap.entries.forEach {
                editor.putBoolean(it.key, it.value)
            }
        } else {
            filterKeys.forEach {
                editor.putBoolean(it, false)
            }
        }
        editor.apply()
    }

    private fun readFilterPreferences() {
        filterKeys.forEach {
            // Only keys in the resource array are read, and a key with no stored value becomes
            // false.
            filterMap[it] = sharedPreferences.getBoolean(it, false)
        }
        preferences.serviceFilterMap = filterMap
    }

    override fun save() {
        readFilterPreferences()
        view?.finishWithSuccess()
    }

    override fun attachView(view: ServiceFilterView) {
        super<BasePresenter>.attachView(view)
        writeFilterPreferences()
        view.setButtonText(resources.getString(R.string.select_service_filter_button_text))
    }

    override fun cancel() {
        view?.close()
    }
}
