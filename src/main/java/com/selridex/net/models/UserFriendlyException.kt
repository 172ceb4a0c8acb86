package com.selridex.net.models

/**
 * A failed reply whose errors carry messages worded for the user (ErrorItem.userFriendlyError).
 */
open class UserFriendlyException(val errors: List<ErrorItem>?) : RuntimeException(errors?.joinToString()) {

    /** The wire codes of all errors, comma separated, for reports. */
    fun errorCodesString(): String = errors.orEmpty().joinToString(", ") { it.code.orEmpty() }

    /** The known codes among the errors. */
    val errorList: List<FGErrorCode>
        get() = errors.orEmpty().mapNotNull { it.errorCode }
}
