/*
 * Lists what a modal screen exposes: closability, dismissal, cancelling close and a title.
 */
package app.modalview

interface ModalView {
    fun setCloseable(closeable: Boolean = false)
    fun dismiss()
    fun closeAndCancel(closeable: Boolean = false)
    fun setTitle(title: Int)
}
