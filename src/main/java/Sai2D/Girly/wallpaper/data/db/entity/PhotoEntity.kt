/*
 * Row for photos. The default id 0 makes Room assign a fresh key, so the same photoId may appear
 * repeatedly.
 */
package Sai2D.Girly.wallpaper.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photos")
data class PhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val photoId: String,
    val album: String,
    val created: String,
    val path: String,
    val thumb: String
)
