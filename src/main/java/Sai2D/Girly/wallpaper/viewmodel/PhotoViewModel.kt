package Sai2D.Girly.wallpaper.viewmodel

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.ui.base.BaseViewModel
import Sai2D.Girly.wallpaper.state.LoadResult
import Sai2D.Girly.wallpaper.util.scheduler.SchedulerProvider
import Sai2D.Girly.wallpaper.util.scheduler.applySchedulersCompletable
import Sai2D.Girly.wallpaper.util.scheduler.applySchedulersFlowable
import Sai2D.Girly.wallpaper.util.scheduler.applySchedulersObservable
import Sai2D.Girly.wallpaper.util.scheduler.applySchedulersSingle
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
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
    val searchResults: MutableLiveData<LoadResult<List<Photo>>> = MutableLiveData()

    // LiveData for favorites
    val favorites: MutableLiveData<LoadResult<List<Photo>>> = MutableLiveData()

    /**
     * Deletes a photo from favorites.
     *
     * @param photo The photo to delete
     * @param callbackSuccess Callback invoked on success
     */
    fun deleteFavorite(photo: Photo, callbackSuccess: () -> Unit) {
        getDisposables().add(photoRepository.delete(photo)
            .applySchedulersCompletable(schedulerProvider)
            .subscribe(
                {
                    if (Timber.treeCount() > 0) {
                        Timber.d("delete fav success")
                    }
                    // Runs only after the delete completes; on failure only the error handler runs
                    // and the callback is skipped.
                    callbackSuccess()
                },
                { e -> Timber.e(e) }
            ))
    }

    /**
     * Inserts a photo into favorites.
     *
     * @param photo The photo to insert
     * @param callbackSuccess Callback invoked on success
     */
    fun insertFavorite(photo: Photo, callbackSuccess: () -> Unit) {
        getDisposables().add(photoRepository.insert(photo)
            .applySchedulersCompletable(schedulerProvider)
            .subscribe(
                {
                    if (Timber.treeCount() > 0) {
                        Timber.d("insert to fav success")
                    }
                    // As with delete, the callback runs only on success.
                    callbackSuccess()
                },
                { e -> Timber.e(e) }
            ))
    }

    /**
     * Logs the error message when logging is enabled.
     *
     * @param error The throwable to log
     */
    fun onError(error: Throwable) {
        if (Timber.treeCount() > 0) Timber.e(error.localizedMessage)
    }

    /**
     * Loads all favorite photos as LiveData.
     */
    fun loadFavorites() {
        // Every emission replaces the list posted to favorites.
        getDisposables().add(photoRepository.observeAll()
            .applySchedulersFlowable(schedulerProvider)
            .subscribe(
                { favorites.postValue(LoadResult.Success(it)) },
                { favorites.postValue(LoadResult.Error(it)) }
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
        getDisposables().add(photoRepository.getPhotosByAlbum(photoId)
            .applySchedulersSingle(schedulerProvider)
            .subscribe(
                { favorites.postValue(LoadResult.Success(it)) },
                { favorites.postValue(LoadResult.Error(it)) }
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
        searchResults.postValue(LoadResult.Loading())

        // Only the local lookup uses this lowercased key; searchAlbum gets the original album plus
        // a page suffix and lowercases that.
        val query = album.lowercase(Locale.getDefault())
        getDisposables().add(photoRepository.observeByAlbum(query)
            .applySchedulersFlowable(schedulerProvider)
            .subscribe(
                { photos ->
                    searchResults.postValue(LoadResult.Success(photos))

                    // This runs on every emission, so each time the album is still below maxItems
                    // another page is requested; at maxItems or above nothing is fetched.
                    if (photos.isEmpty()) {
                        // No photos found, fetch the first page
                        val nextPage = (photos.size) + 1
                        // With no photos the first page is requested, e.g. "cats" becomes "cats1".
                        searchAlbum(album + "$nextPage")
                    } else if (photos.size < WallpaperSettings.maxItems) {
                        // Fetch more as needed
                        val currentPage = (photos.size / WallpaperSettings.pageSize.toDouble())
                        // A partly filled page counts as fetched: 25 photos with pageSize 10 give
                        // ceil(2.5) = 3, so page 4 is requested.
                        val nextPage = ceil(currentPage).toInt() + 1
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
        getDisposables().add(photoRepository.findPhotos(WallpaperSettings.sourceId, query.lowercase(Locale.getDefault()))
            .applySchedulersObservable(schedulerProvider)
            .subscribe(
                { },
                ::onError
            ))
    }
}
