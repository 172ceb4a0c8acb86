/*
 * Manages the ticket-details screen chrome. It binds a toolbar and a container from the activity's
 * view, then swaps a single or tabbed child view into the container. The activity's show calls go
 * to whichever child is current and are skipped while no child exists, so calls made before
 * showSingleView or showTabbedView do nothing. The toolbar's close icon reports back to the
 * TicketDetailsView.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.rail.details.TicketDetailsView;
import ticketdetails.TicketDetailsChildView;
import presentation.TicketDetailsPresentation;
import app.network.requestsize.ClickTracer;

import butterknife.BindView;
import butterknife.ButterKnife;
import javax.inject.Inject;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

public class TicketDetailsPresentationImpl implements TicketDetailsPresentation, View.OnClickListener {

  @BindView(R.id.ticketDetailsToolbar)
  Toolbar mTicketDetailsToolbar;
  @BindView(R.id.ticketDetailsContainer)
  ViewGroup mTicketDetailsContainer;

  private final TicketDetailsView detailsView;

  private TicketDetailsChildView childView;


  @Inject
  public TicketDetailsPresentationImpl(TicketDetailsView detailsView) {
    this.detailsView = detailsView;
  }

  @Override
  public void setupView(View view, Bundle savedInstanceState) {
    // setupView must run before showSingleView or showTabbedView, because both use the container
    // bound here.
    ButterKnife.bind(this, view);
    mTicketDetailsToolbar.setTitle(R.string.ticket_details_title);
    mTicketDetailsToolbar.setNavigationIcon(R.drawable.ic_close);
    mTicketDetailsToolbar.setNavigationOnClickListener(this);
  }

  @Override
  public void showSingleView() {
    // Clearing first leaves only one child in the container if a layout is chosen again.
    mTicketDetailsContainer.removeAllViews();
    childView = new TicketDetailsSingleView(mTicketDetailsContainer.getContext());
    mTicketDetailsContainer.addView((TicketDetailsSingleView)childView);
  }

  @Override
  public void showTabbedView() {
    mTicketDetailsContainer.removeAllViews();
    childView = new TicketDetailsTabbedView(mTicketDetailsContainer.getContext());
    mTicketDetailsContainer.addView((TicketDetailsTabbedView)childView);
  }

  @Override
  public void showOutward(String title, TicketDetailsResult ticketDetailsResult,
    Boolean showRefundButton) {
    if (childView != null) {
      childView.setFirstTicketDetails(title, ticketDetailsResult, showRefundButton);
    }
  }

  @Override
  public void showReturn(String title, TicketDetailsResult ticketDetailsResult,
    Boolean showRefundButton) {
    if (childView != null) {
      childView.setSecondTicketDetails(title, ticketDetailsResult, showRefundButton);
    }

  }

  @Override
  public void showError() {
    if (childView != null) {
      childView.showFirstErrorOrEmpty();
    }

  }

  @Override
  public void hideLoading() {
    // hideLoading forwards to the child's showSecondErrorOrEmpty.
    if (childView != null) {
      childView.showSecondErrorOrEmpty();
    }
  }

  @Override
  public void onClick(View v) {
    // onClickEnd sits in finally, so it runs even if hideProgress throws.
    ClickTracer.onClickStart(v);
    try {
      detailsView.hideProgress();
    } finally {
      ClickTracer.onClickEnd();
    }
  }
}
