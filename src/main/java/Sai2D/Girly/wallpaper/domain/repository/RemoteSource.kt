/*
 * Fetches the ads configuration from the given URL as a one-shot result.
 */
package Sai2D.Girly.wallpaper.domain.repository

import io.reactivex.Single
import Sai2D.Girly.wallpaper.network.model.AdsConfig

interface RemoteSource {

    fun fetchAdsConfig(url: String): Single<AdsConfig>
}
