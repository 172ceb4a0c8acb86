/*
 * Wraps an already inflated view whose root is a LinearLayout, giving typed final fields for a
 * sub-header, an inner LinearLayout and eight ListSummaryView rows. The static bind method checks
 * each child by id in declaration order. It returns a new object only when all ten are present;
 * otherwise it throws a NullPointerException naming the first missing resource. There is no
 * inflate method, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.headers.SubHeaderSurface;
import com.selridex.gallania.listview.ListSummaryView;

public final class TripSummaryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final SubHeaderSurface headerViewTripSummary;

  /**
   * A LinearLayout found beneath the root; it is a separate view from the root even though both
   * have the same type.
   */
  public final LinearLayout linearLayoutTripSummary;

  /**
   * The id is listSummaryLastUsedDate, without the View segment the other row ids carry, and the
   * field name follows the id.
   */
  public final ListSummaryView listSummaryLastUsedDate;

  public final ListSummaryView listSummaryViewArriving;

  public final ListSummaryView listSummaryViewBookingReference;

  public final ListSummaryView listSummaryViewDeparting;

  public final ListSummaryView listSummaryViewOutward;

  public final ListSummaryView listSummaryViewPassengers;

  public final ListSummaryView listSummaryViewReturn;

  public final ListSummaryView listSummaryViewTicketType;

  /**
   * Private so that only bind creates instances. Eight parameters share the ListSummaryView type,
   * so the argument order at the call in bind must match this list exactly.
   */
  private TripSummaryBinding(LinearLayout rootView, SubHeaderSurface headerViewTripSummary,
      LinearLayout linearLayoutTripSummary, ListSummaryView listSummaryLastUsedDate,
      ListSummaryView listSummaryViewArriving, ListSummaryView listSummaryViewBookingReference,
      ListSummaryView listSummaryViewDeparting, ListSummaryView listSummaryViewOutward,
      ListSummaryView listSummaryViewPassengers, ListSummaryView listSummaryViewReturn,
      ListSummaryView listSummaryViewTicketType) {
    this.rootView = rootView;
    this.headerViewTripSummary = headerViewTripSummary;
    this.linearLayoutTripSummary = linearLayoutTripSummary;
    this.listSummaryLastUsedDate = listSummaryLastUsedDate;
    this.listSummaryViewArriving = listSummaryViewArriving;
    this.listSummaryViewBookingReference = listSummaryViewBookingReference;
    this.listSummaryViewDeparting = listSummaryViewDeparting;
    this.listSummaryViewOutward = listSummaryViewOutward;
    this.listSummaryViewPassengers = listSummaryViewPassengers;
    this.listSummaryViewReturn = listSummaryViewReturn;
    this.listSummaryViewTicketType = listSummaryViewTicketType;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind.
    return rootView;
  }

  /**
   * Each lookup searches beneath rootView and returns null when no view carries the id; the found
   * view is cast to the declared local type, so a view of another class throws ClassCastException.
   */
  public static TripSummaryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before every lookup, so after a break it holds the failed one. If both
    // listSummaryViewReturn and listSummaryViewTicketType are missing, the error names
    // listSummaryViewReturn, which is checked first.
    missingId: {
      id = R.id.headerViewTripSummary;
      SubHeaderSurface headerViewTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTripSummary == null) {
        break missingId;
      }

      id = R.id.linearLayoutTripSummary;
      LinearLayout linearLayoutTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTripSummary == null) {
        break missingId;
      }

      id = R.id.listSummaryLastUsedDate;
      ListSummaryView listSummaryLastUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryLastUsedDate == null) {
        break missingId;
      }

      id = R.id.listSummaryViewArriving;
      ListSummaryView listSummaryViewArriving = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewArriving == null) {
        break missingId;
      }

      id = R.id.listSummaryViewBookingReference;
      ListSummaryView listSummaryViewBookingReference = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewBookingReference == null) {
        break missingId;
      }

      id = R.id.listSummaryViewDeparting;
      ListSummaryView listSummaryViewDeparting = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewDeparting == null) {
        break missingId;
      }

      id = R.id.listSummaryViewOutward;
      ListSummaryView listSummaryViewOutward = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewOutward == null) {
        break missingId;
      }

      id = R.id.listSummaryViewPassengers;
      ListSummaryView listSummaryViewPassengers = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewPassengers == null) {
        break missingId;
      }

      id = R.id.listSummaryViewReturn;
      ListSummaryView listSummaryViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewReturn == null) {
        break missingId;
      }

      id = R.id.listSummaryViewTicketType;
      ListSummaryView listSummaryViewTicketType = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryViewTicketType == null) {
        break missingId;
      }

      // Runs only once all ten children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TripSummaryBinding((LinearLayout) rootView, headerViewTripSummary,
          linearLayoutTripSummary, listSummaryLastUsedDate, listSummaryViewArriving,
          listSummaryViewBookingReference, listSummaryViewDeparting, listSummaryViewOutward,
          listSummaryViewPassengers, listSummaryViewReturn, listSummaryViewTicketType);
    }
    // Reached only by break; getResourceName turns the numeric id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
