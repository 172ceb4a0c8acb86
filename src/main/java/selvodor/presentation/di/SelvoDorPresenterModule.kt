package selvodor.presentation.di

import app.changepassword.ChangePasswordPresenter
import app.changepassword.ChangePasswordPresenterImpl

class SelvoDorPresenterModule {

    /**
     * Anything asking for ChangePasswordPresenter receives the ChangePasswordPresenterImpl passed
     * in.
     */
    fun providePresenter(presenter: ChangePasswordPresenterImpl): ChangePasswordPresenter = presenter

}
