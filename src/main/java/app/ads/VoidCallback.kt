package app.ads

// Callback interface with no parameters
interface VoidCallback {
    /**
     * Takes no data; the call itself is the completion signal.
     */
    fun onComplete()
}
