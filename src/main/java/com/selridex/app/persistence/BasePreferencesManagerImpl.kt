package com.selridex.app.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Base of the managers kept in the app's default shared preferences.
 */
open class BasePreferencesManagerImpl(context: Context) {

    protected val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)
}
