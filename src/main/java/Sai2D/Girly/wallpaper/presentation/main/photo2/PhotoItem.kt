package Sai2D.Girly.wallpaper.presentation.main.photo2

import androidx.appcompat.widget.AppCompatImageView
import c.h.a.j.a_2
import c.h.a.j.b_2
import com.girly.wallpapers.lockscreen.R
import Sai2D.Girly.wallpaper.ViewIds
import Sai2D.Girly.wallpaper.e.Photo
import Sai2D.Girly.wallpaper.util.loadImageFromUrl

class PhotoItem(val photo: Photo, val listener: (Photo) -> Unit) : b_2() {

    override fun i(): Int = R.layout.item_row_photo

    /**
     * Binds one row: the image shows the photo's thumbnail, and a tap anywhere on the row hands
     * the whole Photo to the listener.
     */
    override fun d(viewHolder: a_2, position: Int) {
        val imageView = viewHolder.itemView.findViewById<AppCompatImageView>(ViewIds.photo)
        imageView.loadImageFromUrl(photo.thumbnail)
        // The click goes on itemView rather than the image, so the full row is tappable.
        viewHolder.itemView.setOnClickListener {
            listener(photo)
        }
    }
}
