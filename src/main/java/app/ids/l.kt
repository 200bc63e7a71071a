package app.ids

import android.content.Context
import com.afollestad.materialdialogs.utils.MDUtil

/**
 * Gets the dialog behavior's theme, asking for the dark one unless the context uses a light theme.
 */
internal fun a(context: Context, dialogBehavior: a_2): Int =
  dialogBehavior.d(!b(context))

/**
 * Gets whether or not the given context is using a light theme, judged by its primary text color.
 *
 * @param context Context to use for obtaining theme information.
 */
internal fun b(context: Context): Boolean {
  // Only textColorPrimary is read, so themes overriding that attribute alone flip the dark/light
  // choice.
  return with(MDUtil) { resolveColor(context, null, android.R.attr.textColorPrimary).isColorDark() }
}
