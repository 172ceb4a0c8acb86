package app.dialog;

import com.selridex.app.ui.customalert.controller.CustomDialog;

/**
 * Single-method callback that is handed a CustomDialog through bind.
 */
public interface CustomDialogListener {
    void bind(CustomDialog customDialog);
}
