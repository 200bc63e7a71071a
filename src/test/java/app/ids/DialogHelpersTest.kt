/*
 * Checks under Robolectric that WhichButton's index and fromIndex agree for 0 to 2 and refuse 3,
 * and that inferThemeIsLight separates AppCompat's light and dark themes.
 */
package app.ids

import Sai2D.Girly.wallpaper.AppTest
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialogHelpersTest : AppTest() {

    @Test
    fun actionButtonIndexesMapBothWaysAndOthersAreRefused() {
        assertEquals(
            listOf(WhichButton.POSITIVE, WhichButton.NEGATIVE, WhichButton.NEUTRAL),
            (0..2).map { WhichButton.fromIndex(it) }
        )
        assertEquals(listOf(0, 1, 2), WhichButton.values().map { it.index })
        // One past the last button must throw IndexOutOfBoundsException, not return a button.
        assertThrows(IndexOutOfBoundsException::class.java) { WhichButton.fromIndex(3) }
    }

    @Test
    fun lightThemeIsToldFromDarkByItsPrimaryTextColor() {
        val app = RuntimeEnvironment.getApplication()
        // Each wrapper puts its own theme over the application context, so the helper reads that
        // theme's attributes.
        assertTrue(inferThemeIsLight(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)))
        assertFalse(inferThemeIsLight(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)))
    }
}
