/*
 * Dagger subcomponent that injects DeepLinkHandlerActivity using the bindings of DeepLinkModule.
 */
package app.deeplink

import com.selridex.deeplink.DeepLinkHandlerActivity
import dagger.Subcomponent

@Subcomponent(modules = [DeepLinkModule::class])
interface DeepLinkInjector {
    fun inject(activity: DeepLinkHandlerActivity)
}
