package app.dialog;

import com.selridex.app.ui.customalert.controller.CustomDialog;
import com.selridex.app.ui.customalert.controller.ui.CustomDialogPresentationImp;

import app.dialog.presentation.CustomDialogPresentation;
import app.dialog.presenter.CustomDialogPresenter;

public class CustomDialogModule {

    /**
     * Every provideDialog() call returns this same instance.
     */
    private CustomDialog dialog;

    public CustomDialogModule(CustomDialog dialog) {
        this.dialog = dialog;
    }

    CustomDialogPresenter provideDialog() {
        return this.dialog;
    }

    /**
     * Exposes the implementation under the CustomDialogPresentation interface without wrapping it.
     */
    CustomDialogPresentation providePresentation(CustomDialogPresentationImp customDialogPresentationImp) {
        return customDialogPresentationImp;
    }

}
