/*
 * Runs the album screens under Robolectric against a local photo server. The tests cover the home
 * tabs, the grid's pages with native ads, the tap into the photo screen, and the paging rules of
 * the repository and view model. Helpers start HomeActivity with chosen tags, idle the main looper
 * and read the next started activity. Assertions read the server's request paths, whose fifth
 * slash-separated part is the board slug, e.g. "nothing-here1".
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import Sai2D.Girly.wallpaper.viewmodel.PhotoViewModel
import adstub.AdStandIns
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdController
import ads.unity.AdModules
import com.girly.wallpapers.lockscreen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumTest : AppTest() {

    /**
     * HomeActivity reads WallpaperSettings.tags once in onCreate to build its pager, so the tags
     * must be set before the activity is built.
     */
    private fun startHome(vararg tags: String): HomeActivity {
        WallpaperSettings.tags = tags.toList()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Advances the main looper's clock by the given time and runs whatever is posted within it,
     * such as a page load started by a scroll.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * nextStartedActivity removes the intent it returns, so each started activity is read once.
     */
    private fun nextScreen(): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Lists the view type at each adapter position in order; the assertions compare these with
     * layout ids.
     */
    private fun RecyclerView.layouts() = (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }

    /**
     * Only the page in view loads, so the first request is anime1, and cool-sky1 follows only
     * after switching to page 1. The slug is the lowercased tag, with spaces as dashes, plus the
     * page number.
     */
    @Test
    fun homeShowsOneAlbumPagePerTagAndLoadsTheOneShown() {
        val server = photoServer()
        val pager = startHome("Anime", "Cool Sky").findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("Anime", "Cool Sky"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        idleUntil { server.requests.isNotEmpty() }
        pager.currentItem = 1
        idleUntil { server.requests.size == 2 }
        assertEquals(listOf("anime1", "cool-sky1"), server.requests.map { it.split("/")[4] })
    }

    /**
     * The board's first page has 25 pins. The grid shows 20 photos and then an ad, which is
     * preloaded before the grid fills so it is ready.
     */
    @Test
    fun gridFillsTwentyPhotosAtATimeWithANativeAdAfterEachPage() {
        photoServer(mapOf("sample_user/anime1" to 25))
        AdStandIns.fill += AdStandIns.Network.ADMOB
        val home = startHome("Anime")
        AdController.setAdManager(AdModules(home))
        AdController.preloadNative()
        val grid = home.findViewById<RecyclerView>(R.id.rvPhoto)
        idleUntil { grid.adapter!!.itemCount > 0 }
        val photo = R.layout.item_row_photo
        val ad = R.layout.item_row_native_ad
        assertEquals(List(20) { photo } + ad, grid.layouts())

        // Position 20 is the ad after the first page. Bringing it into view reaches the last row,
        // and the remaining 5 photos and a second ad follow.
        grid.scrollToPosition(20)
        idleFor(3000)
        assertEquals(List(20) { photo } + ad + List(5) { photo } + ad, grid.layouts())
        // Position 26 is the last item; the load this starts adds nothing, so the grid keeps 27
        // items.
        grid.scrollToPosition(26)
        idleFor(3000)
        assertEquals(27, grid.adapter!!.itemCount)
    }

    /**
     * A board with no pins gets exactly one request, for page 1, and the loading spinner stays
     * visible.
     */
    @Test
    fun albumWithoutPhotosKeepsItsSpinnerAndAsksOnce() {
        val server = photoServer()
        val home = startHome("Nothing Here")
        idleUntil { server.requests.isNotEmpty() }
        settle()
        assertEquals(listOf("/pidgets/boards/sample_user/nothing-here1/pins/"), server.requests)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.spin_kit).visibility)
    }

    /**
     * The tapped photo's album is the lowercased tag, while the "album" extra keeps the tag as
     * shown.
     */
    @Test
    fun tapOnAPhotoPassesTheGateAndOpensItsScreen() {
        photoServer(mapOf("sample_user/anime1" to 3))
        val grid = startHome("Anime").findViewById<RecyclerView>(R.id.rvPhoto)
        idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val screen = nextScreen()
        assertEquals(PhotoViewActivity::class.java.name, screen.component!!.className)
        assertEquals("Anime", screen.getStringExtra("album"))
        val photo = screen.getParcelableExtra<Photo>("photo")!!
        assertEquals("anime1-00.png", photo.photoId)
        assertEquals("anime", photo.album)
    }

    /**
     * cardLoading turning GONE marks the image as loaded; a tap on containerPhoto must then show a
     * dialog.
     */
    @Test
    fun photoScreenShowsThePhotoAndATapOpensTheViewer() {
        val server = photoServer(mapOf("sample_user/anime1" to 1))
        val path = server.baseUrl() + "sample_user/anime1/00.png"
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity::class.java)
            .putExtra("photo", Photo("p1", "anime", "me", path, path))
        val screen = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        idleUntil { screen.findViewById<CardView>(R.id.cardLoading).visibility == View.GONE }

        screen.findViewById<View>(R.id.containerPhoto).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Page 2 of "cool sky" is stored under "cool-sky", without the page digit, so counting and
     * observing by "cool sky" both find all 3 photos.
     */
    @Test
    fun photosOfEveryPageAreStoredUnderTheAlbumKeyTheLookupsUse() {
        val server = photoServer(mapOf("sample_user/cool-sky2" to 3))
        val repository = GlobalContext.get().get<PhotoRepository>()
        repository.findPhotos("sample_user", "cool sky2").blockingFirst()
        assertEquals(listOf("/pidgets/boards/sample_user/cool-sky2/pins/"), server.requests)
        assertEquals(3, repository.countByAlbum("cool sky").blockingGet())
        val stored = repository.observeByAlbum("cool sky").blockingFirst()
        assertEquals(listOf("cool-sky"), stored.map { it.album }.distinct())
    }

    /**
     * The 50 photos of anime1 lead on to anime2, whose 10 bring the total to maxItems 60, so no
     * third request follows.
     */
    @Test
    fun viewModelAsksForTheNextPageOnlyOnceAPageIsFull() {
        val server = photoServer(mapOf("sample_user/anime1" to 50, "sample_user/anime2" to 10))
        WallpaperSettings.maxItems = 60
        GlobalContext.get().get<PhotoViewModel>().loadAlbumPhotos("Anime")
        idleUntil { GlobalContext.get().get<PhotoRepository>().countByAlbum("anime").blockingGet() == 60 }
        settle()
        assertEquals(listOf("anime1", "anime2"), server.requests.map { it.split("/")[4] })
    }

    /**
     * With maxItems 100, the 60 stored after two pages fall short, so anime3 is asked for, while
     * the partly filled anime2 is not asked for again.
     */
    @Test
    fun viewModelAsksForThePageAfterAPartlyFilledOneAndNotThatPageAgain() {
        val server = photoServer(mapOf("sample_user/anime1" to 50, "sample_user/anime2" to 10))
        WallpaperSettings.maxItems = 100
        GlobalContext.get().get<PhotoViewModel>().loadAlbumPhotos("Anime")
        idleUntil { server.requests.size >= 3 }
        settle()
        assertEquals(listOf("anime1", "anime2", "anime3"), server.requests.map { it.split("/")[4] })
    }
}
