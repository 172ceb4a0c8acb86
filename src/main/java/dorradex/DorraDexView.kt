package dorradex

/** A screen that opens the passenger assistance sheet and hears how it went. */
interface DorraDexView {

    /** The assistance request was sent. */
    fun showSubmitSuccess()
}
