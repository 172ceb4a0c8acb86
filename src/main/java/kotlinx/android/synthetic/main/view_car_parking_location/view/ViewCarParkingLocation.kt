// Generated-style kotlinx.android.synthetic accessors for layout view_car_parking_location (View receiver).
package kotlinx.android.synthetic.main.view_car_parking_location.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.avantiwestcoast.R
import com.google.android.gms.maps.MapView

inline val View.locationText: TextView get() = findViewById<TextView>(R.id.locationText)!!
/**
 * Only finds the MapView under the receiver. The lookup forwards none of the lifecycle calls a
 * MapView needs from its host.
 */
inline val View.mapView: MapView get() = findViewById<MapView>(R.id.mapView)!!
inline val View.routeButton: Button get() = findViewById<Button>(R.id.routeButton)!!
inline val View.navState: TextView get() = findViewById<TextView>(R.id.navState)!!
