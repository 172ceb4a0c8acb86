package com.selridex.net.models

/**
 * A failed reply whose errors carry no code the app knows.
 */
class UncategorisedErrorException(val errors: List<ErrorItem>) : RuntimeException(errors.joinToString())
