package app.selvodor

/**
 * ServiceAdapter passes this to ShowMoreViewHolder when it creates that holder.
 */
interface SelvoDorListener {
    fun onRetry()
    fun onClose()
}
