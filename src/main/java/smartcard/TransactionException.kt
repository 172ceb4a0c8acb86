package smartcard

/** A ticket load on a smartcard that failed inside the card framework; logged to crash reports. */
class TransactionException(message: String) : Exception(message)
