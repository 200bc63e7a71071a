/*
 * Shared switch for the ad SDK stand-ins (AdMob, Audience Network, StartApp, Unity Ads). The SDKs
 * are ad services and there is no ad server here, so every load answers "no fill" unless a test or
 * a run turns fill on for a network; a filled load serves the placeholder ad below.
 */
package adstub

object AdStandIns {
    enum class Network { ADMOB, FAN, STARTAPP, UNITY }

    // Networks whose loads are filled with the placeholder ad, e.g. fill += Network.FAN.
    @JvmField
    val fill = mutableSetOf<Network>()

    // The SDK init calls that have run, in order, e.g. "StartAppSDK.init".
    @JvmField
    val initCalls = mutableListOf<String>()

    // The Unity placements that are READY: filled loads not shown yet.
    @JvmField
    val unityReady = mutableSetOf<String>()

    // The placeholder ad.
    const val TITLE = "Placeholder ad"
    const val BODY = "A plain ad served by the SDK stand-in."
    const val CALL_TO_ACTION = "Open"
    const val IMAGE_URL = "https://example.com/placeholder-ad.png"
    const val RATING = 4f
}
