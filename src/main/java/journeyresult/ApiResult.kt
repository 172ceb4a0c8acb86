package journeyresult

/** Outcome of reading the customer's smartcard: whether the read worked and what it found. */
class ApiResult(val success: Boolean, val data: ApiResultData?)
