package app.ads

// Callback interface to send a String back
interface StringCallback {
    /**
     * Receives a non-null String, so callers cannot pass null.
     */
    fun onResult(value: String)
}
