package app.push

import com.selridex.app.notifications.NotificationDismissReceiver
import dagger.Subcomponent

/**
 * The dismiss receiver's child graph of AppComponent (AppComponent.plus(PushModule)).
 */
@Subcomponent(modules = [PushModule::class])
interface PushInjector {
    fun inject(receiver: NotificationDismissReceiver)
}
