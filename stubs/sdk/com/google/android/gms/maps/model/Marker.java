// Stand-in for Play services maps (not served here): Marker, a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerHost host;
    private LatLng position;
    private String title;
    private String snippet;
    private Object tag;

    /** Stand-in only: what a Marker tells its map. */
    public interface MarkerHost {
        void onMarkerRemoved(Marker marker);
    }

    public Marker(MarkerHost host, MarkerOptions options) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }
}
