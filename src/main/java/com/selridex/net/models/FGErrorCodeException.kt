package com.selridex.net.models

/**
 * A failed reply whose errors name codes the app knows; errorList holds them in the server's order.
 */
class FGErrorCodeException(val errorList: List<FGErrorCode>) : RuntimeException(errorList.joinToString())
