/*
 * Assigns a presenter straight to a CustomDialog's package-visible field, the one otherwise filled
 * by injection.
 */
package com.selridex.app.ui.customalert.controller;

import presentation.CustomDialogPresentation;

public final class CustomDialogInjector {
    public static void setPresenter(CustomDialog dialog,
            CustomDialogPresentation presenter) {
        dialog.presenter = presenter;
    }
}
