/*
 * Contract for photo data. The Flowable methods stream updated lists, the Completable methods
 * report only success or failure of a write, and the Single methods give one result.
 */
package Sai2D.Girly.wallpaper.domain.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import Sai2D.Girly.wallpaper.domain.Photo

interface PhotoRepository {
    fun observeByAlbum(album: String): Flowable<List<Photo>>
    fun observeAll(): Flowable<List<Photo>>
    fun insert(photo: Photo): Completable
    fun delete(photo: Photo): Completable
    fun getPhotosByAlbum(album: String): Single<List<Photo>>
    fun countByAlbum(album: String): Single<Int>
    /**
     * Returns an Observable rather than a Single, so results may arrive over several emissions.
     */
    fun findPhotos(username: String, album: String): Observable<List<Photo>>
}
