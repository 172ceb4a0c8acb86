/*
 * Dagger subcomponent under RefundScreenScope that injects RefundOptionsFragment from two modules.
 * Scoped bindings live as long as each subcomponent instance.
 */
package app.di.provider

import com.selridex.feature.refunds.refundoptions.mvp.RefundOptionsFragment
import app.di.timeutil.RefundScreenScope
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

@RefundScreenScope
@Subcomponent(modules = [RefundOptionsModule::class, RefundsNavigatorProvider::class])
interface RefundOptionsInjector {
    fun inject(fragment: RefundOptionsFragment)
}
