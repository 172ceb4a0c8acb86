// Generated-style kotlinx.android.synthetic accessors for layout activity_bike_reservation_update (Activity receiver).
package kotlinx.android.synthetic.main.activity_bike_reservation_update

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R

/**
 * Each accessor calls findViewById inside the getter on every read rather than caching the view.
 * The !! throws a NullPointerException if the activity's current content lacks the id, for example
 * before setContentView.
 */
inline val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
inline val Activity.bicycleSpaces: RecyclerView get() = findViewById<RecyclerView>(R.id.bicycleSpaces)!!
inline val Activity.vellaTiaError: TextView get() = findViewById<TextView>(R.id.vellaTiaError)!!
inline val Activity.bikeSpaceMsg: TextView get() = findViewById<TextView>(R.id.bikeSpaceMsg)!!
inline val Activity.bikeSpaceLink: TextView get() = findViewById<TextView>(R.id.bikeSpaceLink)!!
/**
 * The result must be an AppCompatButton, or the cast in the getter fails with a
 * ClassCastException.
 */
inline val Activity.btnAction: AppCompatButton get() = findViewById<AppCompatButton>(R.id.btnAction)!!
