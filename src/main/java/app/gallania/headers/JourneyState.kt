package app.gallania.headers

/** Which selection control a sub header draws before its text: none, a checkbox or a radio button. */
enum class JourneyState { NONE, CHECKBOX, RADIOBUTTON }
