/*
 * Declares the Retrofit endpoints: one loads a board's pins by filling the username and album path
 * segments, the other fetches an arbitrary URL.
 */
package Sai2D.Girly.wallpaper.network

import Sai2D.Girly.wallpaper.network.model.AdsConfig
import Sai2D.Girly.wallpaper.network.model.ListPhotoPinterestResponse

import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface PinApiService {
    @GET("pidgets/boards/{username}/{album}/pins/")
    fun fetchBoardPins(
        @Path("username") username: String,
        @Path("album") album: String
    ): Maybe<ListPhotoPinterestResponse>

    @GET
    fun fetchPage(@Url url: String): Single<AdsConfig>
}
