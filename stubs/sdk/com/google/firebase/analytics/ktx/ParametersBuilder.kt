// Stand-in for Firebase Analytics ktx (com.google.firebase:firebase-analytics-ktx, not served
// here): ParametersBuilder, which fills the Bundle of an analytics event.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Array<Bundle>) {
        bundle.putParcelableArray(key, value)
    }
}
