/*
 * Implements RemoteSource by handing the given URL directly to PinApiService.fetchPage, which
 * returns the parsed AdsConfig.
 */
package Sai2D.Girly.wallpaper.repository

import Sai2D.Girly.wallpaper.domain.repository.RemoteSource
import Sai2D.Girly.wallpaper.network.PinApiService
import Sai2D.Girly.wallpaper.network.model.AdsConfig

import io.reactivex.Single

class ApiPhotoDataSource(
    private val apiService: PinApiService
) : RemoteSource {
    override fun fetchAdsConfig(url: String): Single<AdsConfig> = apiService.fetchPage(url)
}
