/*
 * Static setters that write the three injected fields of TicketDetailsActivityOld directly, so its
 * dependencies can be set from outside the class; each call overwrites the current value.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller;

import app.config.FlavourProvider;
import ticketdetails.presenter.TicketDetailsLoader;
import presentation.TicketDetailsPresentation;

public final class TicketDetailsActivityOldInjector {
  public static void setSettings(TicketDetailsActivityOld target, FlavourProvider settings) {
    target.settings = settings;
  }

  public static void setInteractor(TicketDetailsActivityOld target, TicketDetailsLoader interactor) {
    target.interactor = interactor;
  }

  public static void setView(TicketDetailsActivityOld target, TicketDetailsPresentation view) {
    target.view = view;
  }
}
