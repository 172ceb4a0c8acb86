/*
 * Holds an optional onClose callback that receives the instance of type T.
 */
package koin.definition

data class Callbacks<T : Any>(
    val onClose: ((T) -> Unit)? = null
)
