/*
 * Binds the time picker's view, Context, interactor and presenter from the one
 * TimePickerDialogFragment2 that the module holds. The interactor and presenter methods only
 * return their argument as an interface type, so the component builds the concrete classes itself.
 */
package app.datetimepicker;

import android.content.Context;

import app.ui.datetimepicker.TimePickerDialogFragment2;
import app.ui.datetimepicker.TimePickerView;

import com.selridex.app.ui.timepicker.ui.TimePickerPresentationImpl;

import datepicker.TimePickerPresentation;

import app.analytics.TimePickerAnalytics;
import timepicker.TimePickerInteractorImpl;

import dagger.Module;
import dagger.Provides;
import javax.inject.Named;

@Module
public class TimePickerModule {

    private TimePickerDialogFragment2 view;

    public TimePickerModule(TimePickerDialogFragment2 view) {
        this.view = view;
    }

    @Provides
    TimePickerView provideView() {
        return view;
    }

    /**
     * Returns the fragment's activity at the moment of the call. If that is null, ContextFactory
     * throws.
     */
    @Provides
    @Named("screen")
    Context provideContext() {
        return view.getActivity();
    }

    @Provides
    TimePickerAnalytics provideInteractor(TimePickerInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    TimePickerPresentation providePresenter(TimePickerPresentationImpl timePickerPresenter) {
        return timePickerPresenter;
    }
}
