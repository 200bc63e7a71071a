package Sai2D.Girly.wallpaper.mapper

import Sai2D.Girly.wallpaper.data.db.entity.FavoriteEntity
import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.network.model.Pin
import Sai2D.Girly.wallpaper.network.model.User

/**
 * Maps photos between the API, the database rows and the domain. Entities get id 0, so the
 * database assigns one.
 */
object PhotoMapper {

    fun toFavorite(photo: Photo): FavoriteEntity =
        FavoriteEntity(0, photo.photoId, photo.album, photo.created, photo.path, photo.thumbnail)

    fun toEntity(photo: Photo): PhotoEntity =
        PhotoEntity(0, photo.photoId, photo.album, photo.created, photo.path, photo.thumbnail)

    fun toDomain(entity: PhotoEntity): Photo =
        Photo(entity.photoId, entity.album, entity.created, entity.path, entity.thumb)

    fun toDomain(entity: FavoriteEntity): Photo =
        Photo(entity.photoId, entity.album, entity.created, entity.path, entity.thumb)

    /**
     * The grid shows the 237x image and the photo screen the 564x one. created names the board
     * owner who posted the pin, so the same pin always maps to the same Photo.
     */
    fun toDomain(owner: User, pin: Pin, album: String): Photo =
        Photo(
            photoId = pin.id,
            album = album,
            created = owner.fullName,
            path = pin.images["564x"]?.url ?: "",
            thumbnail = pin.images["237x"]?.url ?: ""
        )
}
