/*
 * Exposes a single read-only String property, text2.
 */
package app.overlay

interface TextProvider {
    val text2: String
}
