package app.datetimepicker;

import android.content.Context;

import app.ui.datetimepicker.TimePickerDialogFragment2;
import app.ui.datetimepicker.TimePickerView;

import com.selridex.app.ui.timepicker.ui.TimePickerPresentationImpl;

import datepicker.TimePickerPresentation;

import timepicker.TimePickerAnalytics;
import timepicker.TimePickerInteractorImpl;

/**
 * Binds the time picker's view, context, analytics and presenter around one dialog fragment
 * instance.
 */
public class TimePickerModule {

    private TimePickerDialogFragment2 view;

    public TimePickerModule(TimePickerDialogFragment2 view) {
        this.view = view;
    }

    TimePickerView provideView() {
        return view;
    }

    /**
     * Returns null while the fragment is detached, and ContextFactory then throws instead of
     * passing null on.
     */
    Context provideContext() {
        return view.getActivity();
    }

    TimePickerAnalytics provideInteractor(TimePickerInteractorImpl interactor) {
        return interactor;
    }

    TimePickerPresentation providePresenter(TimePickerPresentationImpl timePickerPresenter) {
        return timePickerPresenter;
    }
}
