/*
 * Photo value for the domain layer that travels through Parcels. writeToParcel writes five
 * strings, and PhotoCreator reads them back in the same order into the constructor, so both sides
 * must change together.
 */
package Sai2D.Girly.wallpaper.domain

import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val photoId: String = "",
    val album: String = "",
    val created: String = "",
    val path: String = "",
    val thumbnail: String = ""
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here must match the positional constructor arguments in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoId)
        dest.writeString(album)
        dest.writeString(created)
        dest.writeString(path)
        dest.writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = PhotoCreator()
    }

    class PhotoCreator : Parcelable.Creator<Photo> {
        /**
         * The !! assertions hold for parcels made by writeToParcel, because every field is a
         * non-null String.
         */
        override fun createFromParcel(source: Parcel): Photo {
            return Photo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
