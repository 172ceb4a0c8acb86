/*
 * Dagger subcomponent that fills a ReviewYourOrderFragment's injected members from
 * ReviewYourOrderModule's bindings.
 */
package app.di.providers3

import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ReviewYourOrderModule::class
    ]
)
interface ReviewYourOrderInjector {
    fun inject(reviewYourOrderFragment: ReviewYourOrderFragment)
}
