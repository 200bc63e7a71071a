/*
 * Visibility shortcuts for any View, plus a Glide loader that puts a URL's image into an
 * ImageView.
 */
package ui.utils

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun ImageView.loadImageFromUrl(url: String) {
    // An empty URL loads nothing, so the view keeps whatever image it had.
    if (url.isNotEmpty()) {
        with(Glide.with(this.context)){
            load(url).into(this@loadImageFromUrl)
        }
    }
}
