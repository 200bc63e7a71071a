package app.ads

// Listener receiving a String
interface StringListener {
    /**
     * The error message arrives as a non-null String.
     */
    fun onError(message: String)
}
