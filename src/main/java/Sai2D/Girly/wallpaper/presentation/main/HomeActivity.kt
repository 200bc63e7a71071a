package Sai2D.Girly.wallpaper.presentation.main

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.presentation.main.photo.PhotoListFragment
import Sai2D.Girly.wallpaper.ui.base.BaseActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.girly.wallpapers.lockscreen.R

/**
 * One album page per tag of WallpaperSettings.tags, switched by the tab strip or by swiping. Only
 * the page in view is resumed, so an album loads when it is first shown.
 */
class HomeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ViewPager>(R.id.viewPager).adapter =
            AlbumPagerAdapter(supportFragmentManager, WallpaperSettings.tags)
    }

    private class AlbumPagerAdapter(fragmentManager: FragmentManager, private val tags: List<String>) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = tags.size

        override fun getItem(position: Int): Fragment = PhotoListFragment.newInstance(tags[position])

        override fun getPageTitle(position: Int): CharSequence = tags[position]
    }
}
