/*
 * Drives the railcard counts dialog: it binds the dialog's views, sets the starting adult and
 * child counts in initialize, changes them on the plus and minus buttons, and checks them when
 * select is tapped. The railcard object holds the current counts; each change reads its count from
 * the railcard, steps it within the railcard's bounds, then writes it back and refreshes the count
 * text and its spoken description. Calls must run bind, then initialize, before any click, because
 * initialize sets the railcard and context the handlers use. Select and cancel report back through
 * the DialogListener.
 */
package com.selridex.app.ui.customalert.controller.ui;

import app.config.FlavourProvider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.braroza.Railcard;

import java.util.Locale;

import javax.inject.Inject;

import listener.DialogListener;
import presentation.CustomDialogPresentation;

public class CustomDialogPresentationImp implements CustomDialogPresentation {

    @BindView(R.id.decreaseAdultIcon) ImageButton decreaseAdultButton;
    @BindView(R.id.increaseAdultIcon) ImageButton increaseAdultButton;
    @BindView(R.id.increaseChildIcon) ImageButton increaseChildButton;
    @BindView(R.id.decreaseChildIcon) ImageButton decreaseChildButton;
    @BindView(R.id.adultGarvoRiaCount) TextView adultRailcardCount;
    @BindView(R.id.childrenGarvoriaCount) TextView childRailcardCount;
    @BindView(R.id.adultGarvoriaContainer) LinearLayout adultGarvoriaContainer;
    @BindView(R.id.select_button) AppCompatButton selectButton;
    @BindView(R.id.adult_garvoria_spaceLayout) RelativeLayout adultGarvoriaSpaceLayout;
    @BindView(R.id.children_garvoria_spaceLayout) LinearLayout childrenGarvoriaSpaceLayout;
    @BindView(R.id.garvoria_dialog_title) TextView garvoriaDialogTitle;

    /**
     * Counts shown in the dialog and mirrored into railcard; requestedAdults and requestedChildren
     * are the search's passenger numbers and act as ceilings when select is tapped.
     */
    private int adultCount = 1;
    private int childCount = 0;
    private int requestedAdults = 1;
    private int requestedChildren = 0;
    /**
     * Set only in initialize and used for toasts and content-description strings.
     */
    private Context context;
    private final DialogListener listener;
    private final FlavourProvider validator;
    private Railcard railcard;


    @Inject
    public CustomDialogPresentationImp(DialogListener listener, FlavourProvider validator) {
        this.listener = listener;
        this.validator = validator;
    }

    @OnClick(R.id.select_button)
    public void setRailcardDetails() {
        // Counts may not exceed the searched passengers: with 1 requested adult and adultCount 2,
        // the max error shows and nothing is returned.
        if(requestedAdults < adultCount || requestedChildren < childCount) {
            Toast.makeText(context,context.getString(R.string.garvoria_max_error), Toast.LENGTH_SHORT).show();
        } else if((adultCount + childCount) == 0) {
            Toast.makeText(context, context.getString(R.string.garvoria_none_error), Toast.LENGTH_SHORT).show();
        } else  {
            // Only this branch reports a selection, handing back the railcard with its current
            // counts.
            listener.onRailcardSelected(railcard);
        }
    }

    @Override
    public void bind(View view, Bundle savedInstanceState) {
        // Fills the fields and wires the click handlers; must run before initialize.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.decreaseChildIcon)
    public void setDecreaseChildButton() {
        changeChildCount(false);
    }

    @OnClick(R.id.decreaseAdultIcon)
    public void setDecreaseAdultButton() {
        changeAdultCount(false);
    }

    @OnClick(R.id.increaseAdultIcon)
    public void setIncreaseAdultButton() {
        changeAdultCount(true);
    }

    @OnClick(R.id.increaseChildIcon)
    public void setIncreaseChildButton() {
        changeChildCount(true);
    }

    private void changeAdultCount(boolean increase) {
        // Before initialize there is no railcard, so the buttons do nothing.
        if(railcard == null) {
            return;
        }
        // The count is re-read from the railcard, which stays the source of truth.
        adultCount = railcard.getCurrentAdultCount();
        // A step is refused at the limit: with min 1, a minus at 1 adults returns; a minus at 0
        // returns whatever the min; a plus at the max returns.
        if ((increase && adultCount == railcard.getMaxAdults()) ||
                (!increase && adultCount == railcard.getMinAdults()) ||
                !increase && adultCount == 0) {
            return;
        }
        if (increase) {
            adultCount++;
        } else {
            adultCount--;
        }
        railcard.setCurrentAdultCount(adultCount);
        // Locale.UK fixes the digits used for the number.
        adultRailcardCount.setText(String.format(Locale.UK, "%d", adultCount));
        adultGarvoriaSpaceLayout.setContentDescription(
                context.getString(R.string.content_description_ticket_search_adult_label, adultCount));
        // Announcing the new description tells screen-reader users the updated count.
        adultGarvoriaSpaceLayout.announceForAccessibility(adultGarvoriaSpaceLayout.getContentDescription());
    }

    private void changeChildCount(boolean increase) {
        if(railcard == null) {
            return;
        }
        childCount = railcard.getCurrentChildCount();
        // Same limits as for adults, using the railcard's child bounds and zero.
        if ((increase && childCount == railcard.getMaxChildren()) || (!increase && childCount == railcard.getMinChildren()) || !increase && childCount==0) {
            return;
        }
        if (increase) {
            childCount++;
        } else {
            childCount--;
        }
        railcard.setCurrentChildCount(childCount);
        childRailcardCount.setText(String.format(Locale.UK, "%d", childCount));
        childrenGarvoriaSpaceLayout.setContentDescription(
                context.getString(R.string.content_description_ticket_search_child_label, childCount));
        childrenGarvoriaSpaceLayout.announceForAccessibility(childrenGarvoriaSpaceLayout.getContentDescription());
    }

    @Override
    public void initialize(Railcard railcard, String title, Context context, int requestedAdults, int requestedChildren) {
        this.requestedAdults=requestedAdults;
        this.requestedChildren=requestedChildren;
        this.railcard = railcard;
        garvoriaDialogTitle.setText(title);
        this.context = context;
        // getMaxAdultsFor gives 1 or 2, then it is clamped into the railcard's range: 2 with min
        // 1, max 2 stays 2; 2 with max 1 becomes 1; 1 with min 0, max 4 stays 1.
        adultCount = Math.min(Math.max(getMaxAdultsFor(requestedAdults, railcard),railcard.getMinAdults()),railcard.getMaxAdults());
        // Children start at the railcard minimum, capped by its maximum, regardless of
        // requestedChildren.
        childCount = Math.min(railcard.getMinChildren(),railcard.getMaxChildren());
        adultGarvoriaSpaceLayout.setContentDescription(
                context.getString(R.string.content_description_ticket_search_adult_label, adultCount));
        childrenGarvoriaSpaceLayout.setContentDescription(
                context.getString(R.string.content_description_ticket_search_child_label, childCount));

        adultRailcardCount.setText(String.format(Locale.UK, "%d", adultCount));
        childRailcardCount.setText(String.format(Locale.UK, "%d", childCount));
        this.railcard.setCurrentAdultCount(adultCount);
        this.railcard.setCurrentChildCount(childCount);
    }

    private int getMaxAdultsFor(int initialAdults, Railcard railcard) {
        // Returns 2 only when the flavour enables disabled persons, at least 2 adults were
        // requested and the railcard name matches exactly; otherwise 1.
        if(!validator.isDisabledPersonsEnabled() || initialAdults < 2 || !railcard.getName().equals("Disabled Persons Garvoria")) {
            return 1;
        }
        return 2;
    }

    @OnClick(R.id.cancel_button)
    public void OnClick() {
        // Cancel leaves the counts on the railcard as they are and only notifies the listener.
        listener.onCancel();
    }
}
