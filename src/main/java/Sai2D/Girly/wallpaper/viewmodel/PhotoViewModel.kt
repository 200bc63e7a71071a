package Sai2D.Girly.wallpaper.viewmodel

import Sai2D.Girly.wallpaper.prefs.WallpaperSettings
import Sai2D.Girly.wallpaper.data.Photo
import Sai2D.Girly.wallpaper.data.repository.PhotoRepository
import Sai2D.Girly.wallpaper.presentation.base.BaseViewModel
import Sai2D.Girly.wallpaper.presentation.state.LoadResult
import Sai2D.Girly.wallpaper.util.rx.SchedulerProvider
import Sai2D.Girly.wallpaper.util.rx.applySchedulersCompletable
import Sai2D.Girly.wallpaper.util.rx.applySchedulersFlowable
import Sai2D.Girly.wallpaper.util.rx.applySchedulersObservable
import Sai2D.Girly.wallpaper.util.rx.applySchedulersSingle
import androidx.lifecycle.o
import k.a.a_2
import java.util.Locale
import kotlin.math.ceil

/**
 * ViewModel for photo operations.
 * Extends BaseViewModel to leverage RxJava disposables management.
 * 
 * Follows MVVM pattern with LiveData for reactive UI updates.
 */
class PhotoViewModel(
    private val photoRepository: PhotoRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    // LiveData for search results
    val searchResults: o<LoadResult<List<Photo>>> = o()

    // LiveData for favorites
    val favorites: o<LoadResult<List<Photo>>> = o()

    /**
     * Deletes a photo from favorites.
     *
     * @param photo The photo to delete
     * @param callbackSuccess Callback invoked on success
     */
    fun deleteFavorite(photo: Photo, callbackSuccess: () -> Unit) {
        disposables.b(photoRepository.delete(photo)
            .applySchedulersCompletable(schedulerProvider)
            .d(
                {
                    if (a_2.f() > 0) {
                        a_2.a(null, "delete fav success")
                    }
                    // Runs only after the delete completes; on failure only the error handler runs
                    // and the callback is skipped.
                    callbackSuccess()
                },
                { e -> a_2.c(e) }
            ))
    }

    /**
     * Inserts a photo into favorites.
     *
     * @param photo The photo to insert
     * @param callbackSuccess Callback invoked on success
     */
    fun insertFavorite(photo: Photo, callbackSuccess: () -> Unit) {
        disposables.b(photoRepository.insert(photo)
            .applySchedulersCompletable(schedulerProvider)
            .d(
                {
                    if (a_2.f() > 0) {
                        a_2.a(null, "insert to fav success")
                    }
                    // As with delete, the callback runs only on success.
                    callbackSuccess()
                },
                { e -> a_2.c(e) }
            ))
    }

    /**
     * Logs the error message when logging is enabled.
     *
     * @param error The throwable to log
     */
    fun onError(error: Throwable) {
        if (a_2.f() > 0) a_2.d(null, error.localizedMessage)
    }

    /**
     * Loads all favorite photos as LiveData.
     */
    fun loadFavorites() {
        // Every emission replaces the list posted to favorites.
        disposables.b(photoRepository.observeAll()
            .applySchedulersFlowable(schedulerProvider)
            .n(
                { favorites.i(LoadResult.Success(it)) },
                { favorites.i(LoadResult.Error(it)) }
            ))
    }

    /**
     * Loads the photos for the given id into favorites.
     *
     * @param photoId The id to load
     */
    fun loadPhotosById(photoId: String) {
        // Posts into favorites, the same LiveData as loadFavorites, so whichever emits last is
        // what observers see.
        disposables.b(photoRepository.getPhotosByAlbum(photoId)
            .applySchedulersSingle(schedulerProvider)
            .e(
                { favorites.i(LoadResult.Success(it)) },
                { favorites.i(LoadResult.Error(it)) }
            ))
    }

    /**
     * Loads photos by album/category.
     * Fetches more data if local data is insufficient.
     *
     * @param album The album/category key
     */

    fun loadAlbumPhotos(album: String) {
        // Loading is posted before subscribing, so the UI shows progress until the first emission.
        searchResults.i(LoadResult.Loading())

        // Only the local lookup uses this lowercased key; searchAlbum gets the original album plus
        // a page suffix and lowercases that.
        val query = album.lowercase(Locale.getDefault())
        disposables.b(photoRepository.observeByAlbum(query)
            .applySchedulersFlowable(schedulerProvider)
            .n(
                { photos ->
                    searchResults.i(LoadResult.Success(photos))

                    // This runs on every emission, so each time the album is still below maxItems
                    // another page is requested; at maxItems or above nothing is fetched.
                    if (photos.isEmpty()) {
                        // No photos found, fetch the first page
                        val nextPage = (photos.size) + 1
                        // With no photos the first page is requested, e.g. "cats" becomes "cats1".
                        searchAlbum(album + "$nextPage")
                    } else if (photos.size < WallpaperSettings.maxItems) {
                        // Fetch more as needed
                        val currentPage = (photos.size / WallpaperSettings.pageSize)
                        // Integer division already rounds down: 25 photos with pageSize 10 give 2,
                        // so page 3 is requested.
                        val nextPage = ceil(currentPage.toDouble()).toInt() + 1
                        searchAlbum(album + "$nextPage")
                    }
                },
                ::onError
            ))
    }

    /**
     * Fetches album photos through the repository.
     *
     * @param query The search query
     */
    private fun searchAlbum(query: String) {
        // sourceId is read at call time, so a value saved from the ads config applies to later
        // fetches.
        disposables.b(photoRepository.findPhotos(WallpaperSettings.sourceId, query.lowercase(Locale.getDefault()))
            .applySchedulersObservable(schedulerProvider)
            .l(
                { },
                ::onError
            ))
    }
}
