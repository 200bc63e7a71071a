package app.ads

// Enum for ad formats (BANNER, INTER, etc.)
enum class AdFormat {
    /**
     * Reordering these constants changes their ordinals and their order in values().
     */
    BANNER, INTER, NATIVE, REWARDED
}
