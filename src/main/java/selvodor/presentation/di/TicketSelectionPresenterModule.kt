/*
 * Dagger module that hands out ChangePasswordPresenterImpl wherever ChangePasswordPresenter is
 * injected.
 */
package selvodor.presentation.di

import app.changepassword.ChangePasswordPresenter
import app.changepassword.ChangePasswordPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class TicketSelectionPresenterModule {

    @Provides
    fun providePresenter(presenter: ChangePasswordPresenterImpl): ChangePasswordPresenter = presenter

}
