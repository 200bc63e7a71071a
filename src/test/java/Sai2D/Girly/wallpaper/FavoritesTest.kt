/*
 * Checks PhotoViewModel's favorites and PreferenceStore, both taken from the Koin graph the app
 * starts for each test. Inserts and deletes finish asynchronously, so each step waits with
 * idleUntil on the favorites LoadResult instead of asserting at once.
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.data.prefs.PreferenceStore
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.state.LoadResult
import Sai2D.Girly.wallpaper.viewmodel.PhotoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesTest : AppTest() {

    private val cat = Photo("p1", "cats", "me", "http://x/p1.png", "http://x/p1s.png")
    private val dog = Photo("p2", "dogs", "me", "http://x/p2.png", "http://x/p2s.png")

    @Test
    fun favoritesAreStoredListedAndRemoved() {
        val viewModel = GlobalContext.get().get<PhotoViewModel>()
        val done = mutableListOf<String>()
        viewModel.loadFavorites()
        viewModel.insertFavorite(cat) { done += "insert cat" }
        viewModel.insertFavorite(dog) { done += "insert dog" }
        // The two inserts run on their own, so the wait is on the size only, and the next line
        // compares sets because the order of the two rows is not fixed.
        idleUntil { (viewModel.favorites.value as? LoadResult.Success)?.data?.size == 2 }
        assertEquals(setOf(cat, dog), (viewModel.favorites.value as LoadResult.Success).data.toSet())

        // Loading by id "p2" narrows the favorites result to that one photo, so the list becomes
        // just the dog.
        viewModel.loadPhotosById("p2")
        idleUntil { (viewModel.favorites.value as? LoadResult.Success)?.data == listOf(dog) }

        viewModel.deleteFavorite(dog) { done += "delete dog" }
        idleUntil { (viewModel.favorites.value as? LoadResult.Success)?.data == listOf(cat) }
        // The completion callbacks can run after the list has updated, so they get a separate wait
        // of their own.
        idleUntil { done.toSet() == setOf("insert cat", "insert dog", "delete dog") }
    }

    @Test
    fun preferenceStoreReadsBackWhatItSavedAndEmptyForAnUnknownKey() {
        val store = GlobalContext.get().get<PreferenceStore>()
        store.saveValue(PreferenceStore.pathKey, "/sdcard/wallpaper.png")
        assertEquals("/sdcard/wallpaper.png", store.getValue(PreferenceStore.pathKey))
        // A key that was never saved reads back as an empty string, not null.
        assertEquals("", store.getValue("never saved"))
    }
}
