package app.push

import com.selridex.app.notifications.NotificationDismissReceiver
import dagger.Subcomponent

/**
 * The dismiss receiver's child graph of AppComponent (AppComponent.bindSubcomponent88).
 */
@Subcomponent(modules = [PushModule::class])
interface PushInjector {
    fun inject(receiver: NotificationDismissReceiver)
}
