package app.ads

/**
 * AdConfig: configuration that keeps track of the enabled ad networks
 * and the IDs for each SDK.
 */
object AdConfig {
    // AdController reads the settings through AdConfig.instance.
    val instance = this

    // List of enabled networks (e.g. ADMOB, STARTAPP, UNITY)
    var networks: List<String> = listOf("ADMOB")

    // StartApp (leave empty if you don't intend to use it)
    var startAppId: String = ""

    // AdMob (sample IDs used for testing, should be replaced in real)
    var admobBannerId: String = "ca-app-pub-3940256099942544/6300978111"
    var admobInterstitialId: String = "ca-app-pub-3940256099942544/1033173712"
    var admobRewardedId: String = "ca-app-pub-3940256099942544/2247696110"

    /**
     * This is a plain mutable Int with no range check, so zero or negative values are stored
     * unchanged.
     */
    var retryLimit: Int = 4

    // Categories
    var categoryCar: String = "car"
    var categoryFashion: String = "fashion"
    var categoryInsurance: String = "insurance"
    var categorySport: String = "sport"
    var categoryHealth: String = "health"

    // Placement IDs
    var placementIdBanner: String = "YOUR_PLACEMENT_ID"
    var placementIdInterstitial: String = "YOUR_PLACEMENT_ID"
    var placementIdRewarded: String = "YOUR_PLACEMENT_ID"

    // Unity game id and placements
    var unityGameId: String = "1234567"
    var bannerPlacement: String = "Banner_Android"
    var interstitialPlacement: String = "Interstitial_Android"
    var rewardedPlacement: String = "Rewarded_Android"

    // Accepts a value and stores nothing
    fun setPlaceholder(placeholder: String) {
    }
}
