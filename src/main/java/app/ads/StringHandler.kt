package app.ads

// Handler receiving a String
interface StringHandler {
    /**
     * The loaded value arrives as a non-null String.
     */
    fun onLoad(value: String)
}
