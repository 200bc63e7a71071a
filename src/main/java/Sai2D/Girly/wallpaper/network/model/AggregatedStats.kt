/*
 * Gson model of saves and done counts, both defaulting to zero.
 */
package Sai2D.Girly.wallpaper.network.model

import com.google.gson.annotations.SerializedName

data class AggregatedStats(
    @SerializedName("saves")
    val saves: Int = 0,
    @SerializedName("done")
    val done: Int = 0,
)
