/*
 * Dagger module that binds RegisterPresenter as the TicketPresenter and supplies the
 * RegisterFragment's context plus two integer resources, qualified as "screen", "falseOptionId"
 * and "trueOptionId".
 */
package app.di3

import android.content.Context

import app.phone.RegisterFragment
import app.phone.RegisterPresenter
import app.phone.TicketPresenter
import dagger.Module
import dagger.Provides
import login.flow.ResourceIds
import javax.inject.Named

@Module
class TicketSearchModule {

    @Provides
    fun providePresenter(presenter: RegisterPresenter): TicketPresenter = presenter

    @Provides
    @Named("screen")
    fun provideContext(frag: RegisterFragment) = frag.context

    @Provides
    @Named("falseOptionId")
    fun provideColumnCount(frag: RegisterFragment): Int {
        // Falls back to 0 when the fragment has no context, as before it is attached, instead of
        // failing injection.
        return frag?.context?.resources?.getInteger(ResourceIds.columnCount) ?: 0
    }

    @Provides
    @Named("trueOptionId")
    fun provideRowCount(frag: RegisterFragment): Int {
        return frag?.context?.resources?.getInteger(ResourceIds.rowCount) ?: 0
    }

}
