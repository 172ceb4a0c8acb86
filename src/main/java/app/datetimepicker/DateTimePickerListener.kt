/*
 * Dagger subcomponent that injects dependencies into a TimePickerDialogFragment through accept.
 */
package app.datetimepicker

import app.ui.datetimepicker.TimePickerDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [DateTimePickerModule::class])
interface DateTimePickerListener {
    fun accept(fragment: TimePickerDialogFragment)
}
