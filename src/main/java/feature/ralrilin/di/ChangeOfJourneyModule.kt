/*
 * Dagger module that holds the RalriLinActivity and declares no provider methods.
 */
package feature.ralrilin.di

import com.selridex.feature.ralrilin.parent.RalriLinActivity
import dagger.Module

@Module
class ChangeOfJourneyModule(
    private val activity: RalriLinActivity
)
