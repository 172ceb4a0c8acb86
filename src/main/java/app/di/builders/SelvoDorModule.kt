package app.di.builders

import android.content.Context
import app.ticket.presentation.LoginFragment
import app.ticket.presentation.SelvoDorPresenterImpl
import app.ticket.presentation.TicketServiceView
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SelvoDorModule {

    @Provides
    fun providePresenter(presenter: SelvoDorPresenterImpl): TicketServiceView {
        return presenter
    }

    @Provides
    @Named("screen")
    fun provideContext(frag: LoginFragment): Context? {
        return frag.context
    }
}
