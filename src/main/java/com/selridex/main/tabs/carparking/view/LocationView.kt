/*
 * Compound view that shows an address and a map marker for a car park, plus buttons that run a
 * route action. setupMap starts an asynchronous map load. The coordinates are stored in fields so
 * updateMarker can place the marker whether setLocation is called before or after the map is
 * ready. Whichever of the two happens last is what draws the marker.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.android.synthetic.main.view_car_parking_location.view.*

class LocationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Null until the getMapAsync callback fires, so map operations before then do nothing.
    private var map: GoogleMap? = null
    private var marker: Marker? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    init {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_car_parking_location, this, true)
    }

    private fun updateMarker() {
        map?.let { googleMap ->

            if (latitude == null || longitude == null) return

            // Only one marker is kept: the old one is removed before the new one is added.
            marker?.remove()

            val markerOptions = MarkerOptions()
                .position(LatLng(requireNotNull(latitude), requireNotNull(longitude)))

            // If the drawable cannot be loaded, the marker keeps the map's default icon.
            getMarkerBitmapDescriptor()?.let { markerOptions.icon(it) }

            marker = googleMap.addMarker(markerOptions)

            // Centres on the marker at street-level zoom 16.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker!!.position, 16f))
        }
    }

    // Renders the vector drawable into a bitmap at its own size, because a marker icon must be
    // made from a bitmap.
    private fun getMarkerBitmapDescriptor(): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker)
        return vectorDrawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    fun setAddress(address: String) {
        locationText.text = address
    }

    // Either value may be null; the coordinates are stored anyway but no marker is drawn until
    // both are present.
    fun setLocation(lat: Double?, lon: Double?) {
        latitude = lat
        longitude = lon

        updateMarker()
    }

    // The stored coordinates are kept, so a later setLocation or map callback draws the marker
    // again.
    fun clearMap() {
        marker?.remove()
        map?.clear()
    }

    fun setupMap(routeClickAction: () -> Unit) {

        // Initialises the maps library before its bitmap and camera factories are used.
        MapsInitializer.initialize(context)

        // An empty bundle is passed, so no saved map state is restored.
        mapView.onCreate(Bundle())
        mapView.isClickable = false

        mapView.getMapAsync { googleMap ->

            map = googleMap

            map?.uiSettings?.isMapToolbarEnabled = false

            updateMarker()
        }

        routeButton.setOnClickListener { v -> onPrimaryClick(routeClickAction, v) }

        // Both the route button and navState run the same routeClickAction.
        navState.setOnClickListener { v -> onSecondaryClick(routeClickAction, v) }
    }

    private fun onPrimaryClick(action: () -> Unit, v: View) {
        invokePrimaryAction(action, v)
    }

    private fun onSecondaryClick(action: () -> Unit, v: View) {
        invokeSecondaryAction(action, v)
    }

    private fun invokePrimaryAction(action: () -> Unit, v: View) {
        action.invoke()
    }

    private fun invokeSecondaryAction(action: () -> Unit, v: View) {
        action.invoke()
    }
}
