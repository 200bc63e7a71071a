/*
 * Wraps one load outcome: the loaded value, an in-progress flag, or the failure.
 */
package Sai2D.Girly.wallpaper.state

sealed class LoadResult<T> {
    data class Success<T>(val data: T) : LoadResult<T>()
    data class Loading<T>(val isLoading: Boolean = true) : LoadResult<T>()
    data class Error<T>(val throwable: Throwable) : LoadResult<T>()
}
