/*
 * Gson model whose aggregated_stats defaults to an empty AggregatedStats when it is built in
 * Kotlin.
 */
package Sai2D.Girly.wallpaper.network.model

import com.google.gson.annotations.SerializedName

data class AggregatedPinData(
    @SerializedName("aggregated_stats")
    val aggregatedStats: AggregatedStats = AggregatedStats(),
)
