package app.di.providers

import dagger.Subcomponent

/** The child graph of ProvidersModule; no screen injects through it yet. */
@Subcomponent(modules = [ProvidersModule::class])
interface ProvidersInjector
