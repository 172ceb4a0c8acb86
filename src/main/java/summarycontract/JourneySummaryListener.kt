package summarycontract

/** The journey summary screen's host: the summary asks it to close. */
interface JourneySummaryListener {
    fun close()
}
