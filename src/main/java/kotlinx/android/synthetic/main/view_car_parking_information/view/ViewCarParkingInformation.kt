// Generated-style kotlinx.android.synthetic accessors for layout view_car_parking_information (View receiver).
package kotlinx.android.synthetic.main.view_car_parking_information.view

import android.view.View
import android.widget.TextView
import com.avantiwestcoast.R

/**
 * Both accessors search the receiver view's tree on every read and throw at the !! if the id is
 * missing.
 */
inline val View.labelFindMore: TextView get() = findViewById<TextView>(R.id.labelFindMore)!!
inline val View.furtherInfo: TextView get() = findViewById<TextView>(R.id.furtherInfo)!!
