package com.selridex.main.tabs.tickets.rail.screens.caltaren.controller;

import androidx.appcompat.app.AppCompatActivity;

import com.selridex.app.persistence.PreferencesManager;

import app.caltaren.CaltaRenView;
import app.caltaren.reservation.CaltaRenReservationDependency;
import app.caltaren.selvodor.SelvoDorView;
import app.ui.util.NetworkHelper;

/**
 * CaltaRen reservation screen; CaltaRenReservationActivityInjector sets its fields.
 */
public class CaltaRenReservationActivity extends AppCompatActivity {

    public SelvoDorView selvoDorView;
    public NetworkHelper networkHelper;
    public CaltaRenReservationDependency reservationDependency;
    public CaltaRenView caltaRenView;
    public PreferencesManager preferencesManager;
}
