package extensions

/**
 * Runs block with this value and the two others when none of them is null; otherwise returns
 * null (the receiver form of app.ui.extensions.letAll3).
 */
inline fun <T1, T2, T3, R> T1?.letAll3(value2: T2?, value3: T3?, block: (T1, T2, T3) -> R?): R? =
    if (this != null && value2 != null && value3 != null) block(this, value2, value3) else null
