package app.ids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

interface DialogBehavior {
  fun createView(
    context: Context,
    window: Window?,
    layoutInflater: LayoutInflater,
    dialog: MaterialDialog
  ): ViewGroup

  /**
   * inferTheme() passes true here unless the context's theme is light.
   */
  fun getThemeRes(isDark: Boolean): Int

  fun setWindowConstraints(
    context: Context,
    window: Window,
    wrappedDialogLayout: DialogLayout,
    maxWidth: Int?
  )

  /**
   * Returns the DialogLayout for a root view, which setBackgroundColor() and setWindowConstraints()
   * then take.
   */
  fun getDialogLayout(rootView: ViewGroup): DialogLayout

  fun setBackgroundColor(dialogLayout: DialogLayout, color: Int, cornerRadius: Float)

  fun onPreShow(dialog: MaterialDialog)

  fun onPostShow(dialog: MaterialDialog)

  fun onDismiss(): Boolean
}
