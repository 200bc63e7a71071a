package app.ads

// Listener with a String event and a no-argument event
interface EventListener {
    /**
     * Two separate events: status text, and a dismissal with no payload.
     */
    fun onStatus(status: String)
    fun onDismissed()
}
