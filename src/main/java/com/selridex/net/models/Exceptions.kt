@file:JvmName("ExceptionsKt")

package com.selridex.net.models

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Turns a failed reply into the matching error, in this order: user-friendly errors, known error
 * codes, other errors, then a bare HTTP status. A successful reply passes through unchanged.
 */
fun <T : BaseResponse> T.toFailure(): Throwable? {
    if (isSuccessful) return null
    return when {
        !userFriendlyErrors.isNullOrEmpty() || errors.any { it.userFriendlyError != null } -> UserFriendlyException(errors.ifEmpty { userFriendlyErrors.orEmpty().map { ErrorItem(it.code, it.detail, it) } })
        errorsCodes.isNotEmpty() -> FGErrorCodeException(errorsCodes)
        errors.isNotEmpty() -> UncategorisedErrorException(errors)
        statusCode == 403 -> UnsupportedLocationError()
        else -> RuntimeException("Request failed with status $statusCode")
    }
}

fun <T : BaseResponse> Observable<T>.failuresToException(): Observable<T> =
    flatMap { response -> response.toFailure()?.let { Observable.error<T>(it) } ?: Observable.just(response) }

fun <T : BaseResponse> Single<T>.failuresToException(): Single<T> =
    flatMap { response -> response.toFailure()?.let { Single.error<T>(it) } ?: Single.just(response) }
