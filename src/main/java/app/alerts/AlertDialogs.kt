/*
 * Creates AlertDialog builders whose context is wrapped in the given theme resource.
 */
package app.alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper

class AlertDialogs {
  companion object {
    fun createBuilder(context: Context, themeId: Int) = AlertDialog.Builder(ContextThemeWrapper(context, themeId))
  }
}
