// Generated-style kotlinx.android.synthetic accessors for layout item_car_park_info (View receiver).
package kotlinx.android.synthetic.main.item_car_park_info.view

import android.view.View
import android.widget.TextView
import com.avantiwestcoast.R

/**
 * Looked up under the receiver view, such as a row's item view, on every read. The !! throws if
 * that view has no descendant with this id.
 */
inline val View.label: TextView get() = findViewById<TextView>(R.id.label)!!
inline val View.value: TextView get() = findViewById<TextView>(R.id.value)!!
inline val View.separator: View get() = findViewById<View>(R.id.separator)!!
