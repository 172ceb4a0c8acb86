package contract

/**
 * The upgrade flow's host (UpgradeParentActivity) as its screens drive it: the progress overlay
 * and leaving the flow.
 */
interface UpgradeView {
    /** True shows the progress overlay, false hides it. */
    fun setContentVisible(visible: Boolean)

    /** Leaves the upgrade flow without upgrading. */
    fun cancelUpgrade()
}
