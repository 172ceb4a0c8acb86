/*
 * Fills the view fields of a SelectTicketPresentationImpl from an inflated layout and later
 * empties them. The constructor resolves each field by id under the given source view. unbind may
 * run only once and leaves the target holding no views, so the target must not use these fields
 * after it.
 */
package com.selridex.main.tabs.tickets.rail.screens.selvodor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.gallania.listview.ListEmptyView;

/**
 * Binds the nineteen views of a SelectTicketPresentationImpl from a source view and clears them
 * again in unbind.
 */
public final class SelectTicketPresentationImpl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the sign that the bindings are already
   * cleared.
   */
  private SelectTicketPresentationImpl target;

  /**
   * Lookups run in field order. A required id missing from source throws IllegalStateException
   * naming the field, so the layout must contain all nineteen ids.
   */
  public SelectTicketPresentationImpl_ViewBinding(SelectTicketPresentationImpl target,
      View source) {
    this.target = target;

    // Untyped lookups keep the plain View. The typed ones below also cast, and throw naming the
    // field when the view found is of another class.
    target.selectTicketContainer = Utils.findRequiredView(source, R.id.selectTicketTypeContainer, "field 'selectTicketContainer'");
    target.outboundDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'outboundDate'", TextView.class);
    target.inboundDate = Utils.findRequiredViewAsType(source, R.id.dateReturn, "field 'inboundDate'", TextView.class);
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.details, "field 'passengerCount'", TextView.class);
    target.headerDestination = Utils.findRequiredViewAsType(source, R.id.headerDestination, "field 'headerDestination'", TextView.class);
    target.headerDestinationHidden = Utils.findRequiredViewAsType(source, R.id.headerDestinationHidden, "field 'headerDestinationHidden'", TextView.class);
    target.headerOrigin = Utils.findRequiredViewAsType(source, R.id.headerOrigin, "field 'headerOrigin'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ListEmptyView.class);
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.emptyViewContainer, "field 'emptyViewContainer'");
    target.progressOverlay = Utils.findRequiredView(source, R.id.progressOverlay, "field 'progressOverlay'");
    target.ticketBuyArrow = Utils.findRequiredViewAsType(source, R.id.ticketBuyArrow, "field 'ticketBuyArrow'", ImageView.class);
    target.ticketBuyArrowHidden = Utils.findRequiredViewAsType(source, R.id.ticketBuyArrowHidden, "field 'ticketBuyArrowHidden'", ImageView.class);
    target.serviceHeaderStations = Utils.findRequiredView(source, R.id.serviceHeaderStations, "field 'serviceHeaderStations'");
    target.serviceInfoDestinationDefault = Utils.findRequiredView(source, R.id.serviceInfoDestinationDefault, "field 'serviceInfoDestinationDefault'");
    target.serviceInfoDestinationHidden = Utils.findRequiredView(source, R.id.serviceInfoDestinationHidden, "field 'serviceInfoDestinationHidden'");
    // The three choices are bound as RadioButtons, so a layout that uses another widget for any of
    // these ids fails at this cast.
    target.choiceStandard = Utils.findRequiredViewAsType(source, R.id.choiceStandard, "field 'choiceStandard'", RadioButton.class);
    target.choiceFirstClass = Utils.findRequiredViewAsType(source, R.id.choiceFirstClass, "field 'choiceFirstClass'", RadioButton.class);
    target.choiceStdPremium = Utils.findRequiredViewAsType(source, R.id.choiceStdPremium, "field 'choiceStdPremium'", RadioButton.class);
    target.ticketList = Utils.findRequiredViewAsType(source, R.id.ticketList, "field 'ticketList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the views reachable while the field is cleared first, so a second call
    // sees null and throws.
    SelectTicketPresentationImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected once it is destroyed, even if
    // the target lives on.
    target.selectTicketContainer = null;
    target.outboundDate = null;
    target.inboundDate = null;
    target.passengerCount = null;
    target.headerDestination = null;
    target.headerDestinationHidden = null;
    target.headerOrigin = null;
    target.emptyView = null;
    target.emptyViewContainer = null;
    target.progressOverlay = null;
    target.ticketBuyArrow = null;
    target.ticketBuyArrowHidden = null;
    target.serviceHeaderStations = null;
    target.serviceInfoDestinationDefault = null;
    target.serviceInfoDestinationHidden = null;
    target.choiceStandard = null;
    target.choiceFirstClass = null;
    target.choiceStdPremium = null;
    target.ticketList = null;
  }
}
