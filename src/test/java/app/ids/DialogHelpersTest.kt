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
        assertEquals(listOf(m.POSITIVE, m.NEGATIVE, m.NEUTRAL), (0..2).map { m.a(it) })
        assertEquals(listOf(0, 1, 2), m.values().map { it.a() })
        assertThrows(IndexOutOfBoundsException::class.java) { m.a(3) }
    }

    @Test
    fun lightThemeIsToldFromDarkByItsPrimaryTextColor() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(b(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)))
        assertFalse(b(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)))
    }
}
