package refundunavailable

/** The refund-unavailable screen as its presenter drives it. */
interface RefundUnavailableView {
    fun openUrl(url: String)
}
