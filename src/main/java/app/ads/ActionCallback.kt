package app.ads

// Callback interface with no parameters
interface ActionCallback {
    /**
     * Takes no arguments; it reports only that the action finished.
     */
    fun onFinished()
}
