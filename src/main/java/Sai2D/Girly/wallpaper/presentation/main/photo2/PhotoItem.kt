/*
 * Groupie list item that loads one photo's thumbnail into the row's image view and hands that
 * photo to the supplied callback when the row is tapped.
 */
package Sai2D.Girly.wallpaper.presentation.main.photo2

import androidx.appcompat.widget.AppCompatImageView
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.girly.wallpapers.lockscreen.R
import Sai2D.Girly.wallpaper.domain.Photo
import ui.utils.loadImageFromUrl

class PhotoItem(val photo: Photo, val listener: (Photo) -> Unit) : Item() {

    override fun getLayout(): Int = R.layout.item_row_photo

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val imageView = viewHolder.itemView.findViewById<AppCompatImageView>(R.id.photo)
        imageView.loadImageFromUrl(photo.thumbnail)
        // The listener is replaced on every bind, so a recycled row reports only the photo it was
        // last bound to.
        viewHolder.itemView.setOnClickListener {
            listener(photo)
        }
    }
}
