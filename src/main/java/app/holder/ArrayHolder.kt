/*
 * Shared static holder for a nullable, mutable list of names, unset until something assigns it.
 */
package app.holder

object ArrayHolder {

    @JvmField
    var names: ArrayList<String>? = null

}
