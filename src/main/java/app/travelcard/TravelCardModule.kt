package app.travelcard

/** The travelcard screen's module, as AppComponent names it. */
typealias TravelCardModule = app.travelcard.inject.TravelcardModule
