package com.selridex.app.provider.model

/** The class of travel of a fare. */
enum class FareClassType { STANDARD, STANDARD_PREMIUM, FIRST_CLASS }
