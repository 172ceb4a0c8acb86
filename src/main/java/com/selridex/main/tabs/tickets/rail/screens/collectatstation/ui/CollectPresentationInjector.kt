package com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui

import collectlogic.CollectRouter

/** Members injector of CollectPresentationImpl (its router), as Dagger writes one. */
object CollectPresentationInjector {
    @JvmStatic
    fun injectPresenter(instance: CollectPresentationImpl, router: CollectRouter) {
        instance.router = router
    }
}
