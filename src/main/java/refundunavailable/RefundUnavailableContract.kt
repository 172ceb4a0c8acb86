package refundunavailable

/** What the refund-unavailable screen asks of its presenter. */
interface RefundUnavailableContract {
    fun attachView(view: RefundUnavailableView)
    fun onRefundPolicyClicked()
}
