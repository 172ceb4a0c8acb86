package app.changepassword

import app.mvp.Presenter

/**
 * goBack steps back through the view's navigation; close finishes the whole screen after the
 * session is lost. With no view attached, the shown implementation does nothing for either.
 */
interface ChangePasswordPresenter : Presenter<ChangePasswordView> {

    /**
     * Calls to change the user password.
     *
     * @param currentPassword - the current password the user used to login with.
     * @param newPassword - the new password the user wishes to set.
     * @param confirmNewPassword - the confirmation of the new password.
     */
    fun changePassword(currentPassword: String,
                       newPassword: String,
                       confirmNewPassword: String)

    /**
     * Notifies the presenter the user has clicked the back action.
     */
    fun goBack()

    /**
     * Notifies the presenter the user has clicked the back action due to having lost authorisation.
     */
    fun close()
}
