package app.ids

import android.content.Context
import com.afollestad.materialdialogs.utils.MDUtil

/**
 * Gets the dialog behavior's theme, asking for the dark one unless the context uses a light theme.
 */
internal fun inferTheme(context: Context, dialogBehavior: DialogBehavior): Int =
  dialogBehavior.getThemeRes(!inferThemeIsLight(context))

/**
 * Gets whether or not the given context is using a light theme, judged by its primary text color.
 *
 * @param context Context to use for obtaining theme information.
 */
internal fun inferThemeIsLight(context: Context): Boolean {
  // Only textColorPrimary is read, so themes overriding that attribute alone flip the dark/light
  // choice.
  return with(MDUtil) { resolveColor(context, null, android.R.attr.textColorPrimary).isColorDark() }
}
