/*
 * Serves photos from three places. Board pins fetched over the network are cached through
 * PhotoDao. Cached photos are read back by album name. Favorites are inserted, deleted and read
 * through FavoriteDao. Album names are hyphenated before every photo-table query, so the rows
 * cached by findPhotos match later lookups. Mappers convert between network items, entities and
 * the domain Photo.
 */
package Sai2D.Girly.wallpaper.repository

import Sai2D.Girly.wallpaper.mapper.PhotoMapper
import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity
import Sai2D.Girly.wallpaper.data.db.dao.FavoriteDao
import Sai2D.Girly.wallpaper.data.db.dao.PhotoDao
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.network.PinApiService
import Sai2D.Girly.wallpaper.network.model.ListPhotoPinterestResponse

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class PhotoRepositoryImpl(
    private val apiService: PinApiService,
    private val photoDao: PhotoDao,
    private val favoriteDao: FavoriteDao
): PhotoRepository {

    override fun insert(photo: Photo): Completable {
        // fromAction defers the mapping and insert until subscription, and any DAO exception is
        // delivered as onError.
        return Completable.fromAction {
            val favorite = PhotoMapper.toFavorite(photo)
            favoriteDao.insert(favorite)
        }
    }

    override fun delete(photo: Photo): Completable {
        return Completable.fromAction{
            favoriteDao.deleteByPhotoId(photo.photoId)
        }
    }

    override fun getPhotosByAlbum(photoId: String): Single<List<Photo>> {
        return favoriteDao.getFavoritesByAlbum(photoId).map {
            it.map(PhotoMapper::toDomain)
        }
    }

    override fun observeAll(): Flowable<List<Photo>> {
        return favoriteDao.getAllFavorites().map {
            it.map(PhotoMapper::toDomain)
        }
    }
    override fun countByAlbum(album: String): Single<Int> {
        // A name such as "cute cats" counts rows stored as "cute-cats"; trailing digits are not
        // trimmed here.
        return photoDao.countByAlbum(album.replace(" ", "-"))
    }

    override fun findPhotos(username: String, album: String): Observable<List<Photo>> {
        // album names are sent with spaces replaced by hyphens
        val albumName = album.replace(" ", "-")
        // The request uses the hyphenated name with its page number, e.g. "cute cats2" becomes
        // "cute-cats2", while each mapped photo is stored under the album without the page number,
        // "cute-cats", the key that observeByAlbum and countByAlbum look up.
        return apiService.fetchBoardPins(username, albumName)
            .map(PinResponseMapper(albumName.trimEnd(Char::isDigit))::mapToDomain)
            .doOnSuccess { photos ->
                if (photos.isNotEmpty()) {
                    // Empty pages are never written. If the Maybe completes without a value, this
                    // step is skipped and the Observable completes without emitting.
                    photoDao.insertAll(photos.map(PhotoMapper::toEntity))
                }
            }
            .toObservable()
    }

    override fun observeByAlbum(album: String): Flowable<List<Photo>> {
        // Hyphenated the same way as in findPhotos, so both methods use the same album key.
        val albumName = album.replace(" ", "-")
        return photoDao.getPhotosByAlbum(albumName).map(PhotoEntityListMapper::mapToDomain)
    }

    private class PinResponseMapper(
        private val album: String
    ) {
        fun mapToDomain(response: ListPhotoPinterestResponse): List<Photo> {
            // The board owner is attached to every pin, and each photo gets the album name given
            // to the constructor.
            return response.data.pins.map { item ->
                PhotoMapper.toDomain(response.data.board.owner, item, album)
            }
        }
    }

    private object PhotoEntityListMapper {
        @JvmName("mapPhotoEntity")
        fun mapToDomain(entities: List<PhotoEntity>): List<Photo> {
            return entities.map(PhotoMapper::toDomain)
        }
    }
}
