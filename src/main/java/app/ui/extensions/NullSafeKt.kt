/*
 * Helpers that run a block only when a collection is non-null and non-empty, or when every
 * nullable argument is non-null. The values are passed on as non-null types.
 */
package app.ui.extensions

fun <E, T : Collection<E>> T?.ifNotEmpty(func: (T) -> Unit) {
    if (this != null && isNotEmpty()) {
        func(this)
    }
}

/**
 * Returns null both when any argument is null and when the block returns null, so callers cannot
 * tell these cases apart.
 */
fun <T1, T2, T3, R> letAll3(value1: T1?, value2: T2?, value3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    } else {
        null
    }
}

fun <T1, T2, R> letAll2(value1: T1?, value2: T2?, block: (T1, T2) -> R?): R? {
    return if (value1 != null && value2 != null) {
        block(value1, value2)
    } else {
        null
    }
}

/**
 * Runs elseBlock instead of yielding null, so R may be non-null.
 */
fun <T1, T2, T3, R> letAll3OrElse(value1: T1?, value2: T2?, value3: T3?, block: (T1, T2, T3) -> R, elseBlock: () -> R): R {
    return if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    } else {
        elseBlock()
    }
}

fun <T1, T2, R> letAll2OrElse(value1: T1?, value2: T2?, block: (T1, T2) -> R, elseBlock: () -> R): R {
    return if (value1 != null && value2 != null) {
        block(value1, value2)
    } else {
        elseBlock()
    }
}
