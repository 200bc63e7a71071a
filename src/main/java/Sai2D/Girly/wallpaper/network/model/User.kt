/*
 * Gson model of a user profile with snake_case JSON keys. Every field has a default, so Kotlin
 * also generates a no-argument constructor and absent keys keep empty strings or zero.
 */
package Sai2D.Girly.wallpaper.network.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("about") val about: String = "",
    @SerializedName("image_small_url") val imageSmallUrl: String = "",
    @SerializedName("location") val location: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("pin_count") val pinCount: Int = 0,
    @SerializedName("follower_count") val followerCount: Int = 0,
    @SerializedName("profile_url") val profileUrl: String = "",
    @SerializedName("full_name") val fullName: String = ""
)
