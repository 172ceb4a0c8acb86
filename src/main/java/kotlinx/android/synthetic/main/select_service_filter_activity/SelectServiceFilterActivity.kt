// Generated-style kotlinx.android.synthetic accessors for layout select_service_filter_activity (Activity receiver).
package kotlinx.android.synthetic.main.select_service_filter_activity

import android.app.Activity
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.avantiwestcoast.R

/**
 * This has the same name and type as the bike reservation layout's toolbar accessor, and both look
 * up R.id.toolbar on the activity. The imported package decides which one is used.
 */
inline val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
inline val Activity.saveButton: Button get() = findViewById<Button>(R.id.saveButton)!!
