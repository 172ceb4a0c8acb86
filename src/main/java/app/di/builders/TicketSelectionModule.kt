/*
 * Binds the ticket selection presenter as the TicketServiceView, and offers the login fragment's
 * context under the name screen.
 */
package app.di.builders

import android.content.Context
import app.ticket.presentation.LoginFragment
import app.ticket.presentation.TicketSelectionPresenterImpl
import app.ticket.presentation.TicketServiceView
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class TicketSelectionModule {

    @Provides
    fun providePresenter(presenter: TicketSelectionPresenterImpl): TicketServiceView {
        return presenter
    }

    @Provides
    @Named("screen")
    fun provideContext(frag: LoginFragment): Context? {
        // Null while the fragment is not attached, hence the nullable return type.
        return frag.context
    }
}
