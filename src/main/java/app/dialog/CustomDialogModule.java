/*
 * Dagger module tied to one CustomDialog. It exposes that dialog as the DialogListener and maps
 * CustomDialogPresentation onto the injected CustomDialogPresentationImp.
 */
package app.dialog;

import com.selridex.app.ui.customalert.controller.CustomDialog;
import com.selridex.app.ui.customalert.controller.ui.CustomDialogPresentationImp;

import dagger.Module;
import dagger.Provides;
import listener.DialogListener;
import presentation.CustomDialogPresentation;

@Module
public class CustomDialogModule {

    private CustomDialog dialog;

    public CustomDialogModule(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Provides
    DialogListener provideDialog() {
        // Returns the dialog given to the constructor, so every DialogListener injected from this
        // module is that same object.
        return this.dialog;
    }

    @Provides
    CustomDialogPresentation providePresentation(CustomDialogPresentationImp customDialogPresentationImp) {
        return customDialogPresentationImp;
    }

}
