package base

import android.app.Application

/**
 * The base of the app's Application class. It keeps the running application for code that has no
 * context of its own (time labels); the app's own class keeps a typed one beside it.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** Null until onCreate has run. */
        @JvmStatic
        var instance: BaseApplication? = null
            private set
    }
}
