/*
 * Dagger subcomponent built with a CustomDialogModule. bind(CustomDialog) injects the members of
 * that dialog.
 */
package app.dialog;

import com.selridex.app.ui.customalert.controller.CustomDialog;

import dagger.Subcomponent;

@Subcomponent(modules = CustomDialogModule.class)
public interface CustomDialogListener {
    void bind(CustomDialog customDialog);
}
