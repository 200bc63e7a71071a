package app.ids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

interface a_2 {
  fun b(
    context: Context,
    window: Window?,
    layoutInflater: LayoutInflater,
    dialog: MaterialDialog
  ): ViewGroup

  /**
   * l.kt's a() passes true here unless the context's theme is light.
   */
  fun d(isDark: Boolean): Int

  fun e(
    context: Context,
    window: Window,
    wrappedDialogLayout: DialogLayout,
    gravityOverride: Int?
  )

  /**
   * Returns the DialogLayout for a root view, which a() and e() then take.
   */
  fun f(rootView: ViewGroup): DialogLayout

  fun a(dialogLayout: DialogLayout, maxWidth: Int, maxHeight: Float)

  fun c(dialog: MaterialDialog)

  fun g(dialog: MaterialDialog)

  fun onDismiss(): Boolean
}
