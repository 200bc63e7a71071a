/*
 * Reads a Photo parcel from the launching intent and hosts it in a PhotoViewFragment inside
 * R.id.container.
 */
package Sai2D.Girly.wallpaper.presentation.main

import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.presentation.main.photo.PhotoViewFragment
import Sai2D.Girly.wallpaper.ui.base.BaseActivity
import android.os.Bundle
import com.girly.wallpapers.lockscreen.R

/**
 * Shows the photo passed as the "photo" extra in a PhotoViewFragment.
 */
class PhotoViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_photo_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = intent.getParcelableExtra<Photo>("photo")
        // After a configuration change the fragment manager restores the earlier fragment, so
        // adding one only on first creation avoids a second copy; with no extra, the container
        // stays empty.
        if (savedInstanceState == null && photo != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PhotoViewFragment.newInstance(photo))
                .commit()
        }
    }
}
