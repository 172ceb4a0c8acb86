package injection

import com.selridex.feature.ralrilin.outwardreturnpicker.mvp.OutwardReturnPickerFragment
import dagger.Subcomponent

/** Dagger subcomponent that fills OutwardReturnPickerFragment's injected members. */
@Subcomponent(modules = [OutwardReturnPickerModule::class])
interface OutwardReturnPickerInjector {
    fun inject(fragment: OutwardReturnPickerFragment)
}
