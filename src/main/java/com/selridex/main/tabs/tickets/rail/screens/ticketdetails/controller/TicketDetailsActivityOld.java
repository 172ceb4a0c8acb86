/*
 * Shows rail ticket details for an outward ticket and an optional return ticket. start packs both
 * TicketTypeDetailsParams and the restriction messages into the Intent. onCreate reads them back,
 * picks a single or tabbed layout on the injected presentation, and asks the loader for one or two
 * fetches. The loader answers through the TicketDetailsView methods, each of which stamps the
 * saved restriction messages and route description onto the result before passing it to the
 * outward pane, the return pane, or both.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.alerts.ErrorAlertsKt;
import app.base.BaseActivity;
import app.config.FlavourProvider;
import app.rail.details.TicketDetailsView;
import app.rail.details.TicketTypeDetailsParams;
import ticketdetails.presenter.TicketDetailsLoader;
import ticketdetails2.TicketDetailsModule;
import presentation.TicketDetailsPresentation;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.ticketdetails.TicketDetails;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;
import com.selridex.net.models.UserFriendlyException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TicketDetailsActivityOld extends BaseActivity implements TicketDetailsView {

  @Inject
  TicketDetailsLoader interactor;

  @Inject
  TicketDetailsPresentation view;

  @Inject
  FlavourProvider settings;

  /**
   * Filled from the Intent in onCreate and reapplied to every loaded result; it is null if the
   * extra was absent, which the show methods check for.
   */
  ArrayList<String> restrictionMessages = new ArrayList<>();
  String routeDescription = null;
  /**
   * The outward ticket's restrictions text, used as the route description only when
   * routeDescription is null.
   */
  String fallbackRouteDescription = null;

  public static void start(Context context,
    TicketTypeDetailsParams outward, TicketTypeDetailsParams inbound, List<String> restrictionMessages) {
    Intent intent = new Intent(context, TicketDetailsActivityOld.class);
    intent.putExtra("ticket_details_outward", outward);
    intent.putExtra("ticket_details_return", inbound);
    // The list is cast to ArrayList, so callers must pass an ArrayList or this throws
    // ClassCastException; inbound may be null for a single ticket.
    intent.putStringArrayListExtra("ticket_details_restriction_messages", (ArrayList<String>) restrictionMessages);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ticket_details_old);
    // view is used here, so the injection in initViews must already have run by this line.
    view.setupView(getWindow().getDecorView(), savedInstanceState);

    TicketTypeDetailsParams outward = getIntent().getParcelableExtra("ticket_details_outward");
    TicketTypeDetailsParams inbound = getIntent().getParcelableExtra("ticket_details_return");
    restrictionMessages = getIntent().getStringArrayListExtra("ticket_details_restriction_messages");

    // outward is dereferenced without a check, so the Intent must carry it.
    routeDescription = outward.getRouteDescription();
    fallbackRouteDescription = outward.getRestrictions();

    if (inbound == null) {
      view.showSingleView();
      interactor.loadOutwardDetails(outward.getType(), outward.getRestrictionCode());
    } else {
      view.showTabbedView();
      // Different outward and return params need two fetches, one per tab; equal params are
      // fetched once through loadDetails.
      if (!outward.equals(inbound)) {
        interactor.loadOutwardDetails(outward.getType(), outward.getRestrictionCode());
        interactor.loadReturnDetails(inbound.getType(), inbound.getRestrictionCode());
      } else {
        interactor.loadDetails(outward.getType(), outward.getRestrictionCode());
      }
    }
  }

  @Override protected void initViews() {
    App.getInstance().getComponent().plus(new TicketDetailsModule(this)).inject(this);
  }

  @Override protected void onDestroy() {
    // Stops the loader's work before the base class's teardown runs.
    interactor.cancel();
    super.onDestroy();
  }

  @Override public void showDetails(String title, TicketDetailsResult result) {
    // The cast assumes getData() returns a TicketDetails. For the route description,
    // routeDescription wins; if it is null and restrictions is "Off-peak", "Off-peak" is used; if
    // both are null, the data keeps its own value.
    if (restrictionMessages != null) {
      ((TicketDetails) result.getData()).setRestrictionMessages(restrictionMessages);
    }

    if (routeDescription != null) {
      result.getData().setRouteDescription(routeDescription);
    } else {
      if (fallbackRouteDescription != null) {
        result.getData().setRouteDescription(fallbackRouteDescription);
      }
    }
    view.showOutward(title, result, settings.isRefundButtonEnabled());
  }

  @Override public void showCachedDetails(String title, TicketDetailsResult result) {
    if (restrictionMessages != null) {
      ((TicketDetails) result.getData()).setRestrictionMessages(restrictionMessages);
    }

    if (routeDescription != null) {
      result.getData().setRouteDescription(routeDescription);
    } else {
      if (fallbackRouteDescription != null) {
        result.getData().setRouteDescription(fallbackRouteDescription);
      }
    }
    view.showOutward(title, result, settings.isRefundButtonEnabled());
    // The same result fills both panes, unlike showDetails (outward only) and showRefreshedDetails
    // (return only).
    view.showReturn(title, result, settings.isRefundButtonEnabled());
  }

  @Override public void showRefreshedDetails(String title, TicketDetailsResult result) {
    if (restrictionMessages != null) {
      ((TicketDetails) result.getData()).setRestrictionMessages(restrictionMessages);
    }

    if (routeDescription != null) {
      result.getData().setRouteDescription(routeDescription);
    } else {
      if (fallbackRouteDescription != null) {
        result.getData().setRouteDescription(fallbackRouteDescription);
      }
    }
    view.showReturn(title, result, settings.isRefundButtonEnabled());
  }

  @Override public void showLoadError(Throwable t) {
    // Only a UserFriendlyException gets an alert; every error still switches the outward pane to
    // its error state.
    if (t instanceof UserFriendlyException) {
      ErrorAlertsKt.showActivityErrorAlert(this, ((UserFriendlyException) t));
    }
    view.showError();
  }

  @Override public void showNetworkError(Throwable t) {
    // No alert here; only view.hideLoading runs.
    view.hideLoading();
  }

  @Override public void showError(Throwable t) {
    if (t instanceof UserFriendlyException) {
      ErrorAlertsKt.showActivityErrorAlert(this, ((UserFriendlyException) t));
    }
    view.showError();
    view.hideLoading();
  }

  @Override public void hideProgress() {
    // Closes the screen; the presentation calls this from the toolbar's navigation click.
    finish();
  }
}
