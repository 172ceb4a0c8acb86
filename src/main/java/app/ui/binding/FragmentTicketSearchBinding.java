/*
 * Wraps an inflated ticket-search layout in a holder whose public final fields point at its
 * buttons, switches, checkboxes, labels and containers, plus four nested bindings for included
 * sub-layouts. Callers either use inflate, which inflates the layout, optionally adds it to a
 * parent and then calls bind, or call bind on a view they already hold. bind looks up each view by
 * resource id in one fixed chain of null checks, keeping the id of the current lookup in a single
 * local. Only when every lookup succeeds does it pass all views to the private constructor. The
 * first missing view stops the chain and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui.PassengerSteppers;

/**
 * Has no behavior beyond getRoot and the two factory methods; every field is final and set only in
 * the constructor, so each one refers to the same view for the life of the object.
 */
public final class FragmentTicketSearchBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view handed to bind, cast to
     * ConstraintLayout, so bind on a root of any other class fails with ClassCastException, and
     * only after every child lookup has passed.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout animationLayout;
    /**
     * A nested binding, not a view: bind finds the included root by R.id.bottomButtonOverlay and
     * hands it to ActionButtonBinding.bind, so the views inside that include are reached through
     * this object rather than through fields here.
     */
    public final ActionButtonBinding bottomButtonOverlay;
    /**
     * The three season checkboxes are separate required views; bind fails if any one is absent,
     * and checks them in the order annual, monthly, weekly.
     */
    public final CheckBox checkboxSeasonAnnual;
    public final CheckBox checkboxSeasonMonthly;
    public final CheckBox checkboxSeasonWeekly;
    public final ConstraintLayout containerAddBraroza;
    public final ConstraintLayout containerFilterCurrentOperator;
    public final ConstraintLayout containerFilterDirectTrains;
    public final ConstraintLayout containerFilterFirstClass;
    public final LinearLayout containerInner;
    public final ConstraintLayout containerJcpTravelDiscountCard;
    public final ConstraintLayout containerOuter;
    public final ConstraintLayout containerOutwardStartDate;
    public final ConstraintLayout containerPromoCode;
    public final ConstraintLayout containerPromoCodeAvanti;
    public final ConstraintLayout containerReturnDate;
    public final ConstraintLayout containerSeasonChildTicket;
    public final ConstraintLayout containerSeasonGarvoria1617;
    public final ConstraintLayout containerSeasonTicketTypes;
    public final LinearLayout containerSeeMoreContent;
    public final ConstraintLayout containerSeeMoreLabel;
    public final LinearLayout containerSeeMoreSection;
    public final TextView expiryDate1617;
    public final ConstraintLayout expiryDateContainer1617;
    public final TextView expiryDateLabel1617;
    public final ImageView expiryIcon;
    /**
     * Checked in the same condition as the progressOverlay include, so a missing scroll view is
     * reported before progressOverlay is searched for at all.
     */
    public final NestedScrollView nestedScrollView;
    /**
     * Nested binding for the included progress overlay; bind builds it as soon as its root is
     * found, in the middle of the lookup chain.
     */
    public final ProgressOverlayBinding progressOverlay;
    public final TextView seasonGarvoria1617;
    public final SwitchCompat switchFilterCurrentOperator;
    public final SwitchCompat switchFilterDirectTrains;
    public final SwitchCompat switchJcpTravelDiscountCard;
    public final SwitchCompat switchSeasonChildTicket;
    public final SwitchCompat switchSeasonGarvoria1617;
    public final SwitchCompat switchfilterFirstClass;
    public final TextView textAddBrarozaValue;
    public final TextView textOutwardStartDateLabel;
    public final TextView textOutwardStartDateValue;
    public final TextView textPromoCodeValue;
    public final TextView textPromoCodeValueAvanti;
    /**
     * Declared between the promo-code and return-date labels, yet bind looks it up only after the
     * viewSearchJourney root is found, together with textReturnInfo and textSummary; the
     * constructor still receives it in declared order.
     */
    public final TextView textReturnDateTimeSecondary;
    public final TextView textReturnDateValue;
    public final TextView textReturnInfo;
    public final TextView textSeeMoreLabel;
    public final TextView textSummary;
    /**
     * Nested binding for the included ticket-type toggle, built as soon as its root is found and
     * before viewPassengerChooser is looked up.
     */
    public final TicketTypeToggleBinding typeButtons;
    public final PassengerSteppers viewPassengerChooser;
    public final LinearLayout viewBrarozaList;
    /**
     * Nested binding built last of all, inside the constructor call itself, from the view found
     * under R.id.viewSearchJourney.
     */
    public final ViaAvoidSearchBinding viewSearchJourney;

    /**
     * Only bind calls this, so its argument list has to stay in step with the field list. Many
     * neighbours share a type, for example the run of TextView parameters from textAddBrarozaValue
     * to textSummary, so swapping two of them is still valid Java and silently wires one label to
     * another field. bind passes textView11, textView9, textView12, textView10 and textView13 into
     * the slots textReturnDateTimeSecondary, textReturnDateValue, textReturnInfo, textSeeMoreLabel
     * and textSummary, because its lookup order differs from this order.
     */
    private FragmentTicketSearchBinding(ConstraintLayout rootView, LinearLayout animationLayout, ActionButtonBinding bottomButtonOverlay, CheckBox checkboxSeasonAnnual, CheckBox checkboxSeasonMonthly, CheckBox checkboxSeasonWeekly, ConstraintLayout containerAddBraroza, ConstraintLayout containerFilterCurrentOperator, ConstraintLayout containerFilterDirectTrains, ConstraintLayout containerFilterFirstClass, LinearLayout containerInner, ConstraintLayout containerJcpTravelDiscountCard, ConstraintLayout containerOuter, ConstraintLayout containerOutwardStartDate, ConstraintLayout containerPromoCode, ConstraintLayout containerPromoCodeAvanti, ConstraintLayout containerReturnDate, ConstraintLayout containerSeasonChildTicket, ConstraintLayout containerSeasonGarvoria1617, ConstraintLayout containerSeasonTicketTypes, LinearLayout containerSeeMoreContent, ConstraintLayout containerSeeMoreLabel, LinearLayout containerSeeMoreSection, TextView expiryDate1617, ConstraintLayout expiryDateContainer1617, TextView expiryDateLabel1617, ImageView expiryIcon, NestedScrollView nestedScrollView, ProgressOverlayBinding progressOverlay, TextView seasonGarvoria1617, SwitchCompat switchFilterCurrentOperator, SwitchCompat switchFilterDirectTrains, SwitchCompat switchJcpTravelDiscountCard, SwitchCompat switchSeasonChildTicket, SwitchCompat switchSeasonGarvoria1617, SwitchCompat switchfilterFirstClass, TextView textAddBrarozaValue, TextView textOutwardStartDateLabel, TextView textOutwardStartDateValue, TextView textPromoCodeValue, TextView textPromoCodeValueAvanti, TextView textReturnDateTimeSecondary, TextView textReturnDateValue, TextView textReturnInfo, TextView textSeeMoreLabel, TextView textSummary, TicketTypeToggleBinding typeButtons, PassengerSteppers viewPassengerChooser, LinearLayout viewBrarozaList, ViaAvoidSearchBinding viewSearchJourney) {
        // Plain assignments with no null checks; bind has already rejected every null result
        // before this runs.
        this.rootView = rootView;
        this.animationLayout = animationLayout;
        this.bottomButtonOverlay = bottomButtonOverlay;
        this.checkboxSeasonAnnual = checkboxSeasonAnnual;
        this.checkboxSeasonMonthly = checkboxSeasonMonthly;
        this.checkboxSeasonWeekly = checkboxSeasonWeekly;
        this.containerAddBraroza = containerAddBraroza;
        this.containerFilterCurrentOperator = containerFilterCurrentOperator;
        this.containerFilterDirectTrains = containerFilterDirectTrains;
        this.containerFilterFirstClass = containerFilterFirstClass;
        this.containerInner = containerInner;
        this.containerJcpTravelDiscountCard = containerJcpTravelDiscountCard;
        this.containerOuter = containerOuter;
        this.containerOutwardStartDate = containerOutwardStartDate;
        this.containerPromoCode = containerPromoCode;
        this.containerPromoCodeAvanti = containerPromoCodeAvanti;
        this.containerReturnDate = containerReturnDate;
        this.containerSeasonChildTicket = containerSeasonChildTicket;
        this.containerSeasonGarvoria1617 = containerSeasonGarvoria1617;
        this.containerSeasonTicketTypes = containerSeasonTicketTypes;
        this.containerSeeMoreContent = containerSeeMoreContent;
        this.containerSeeMoreLabel = containerSeeMoreLabel;
        this.containerSeeMoreSection = containerSeeMoreSection;
        this.expiryDate1617 = expiryDate1617;
        this.expiryDateContainer1617 = expiryDateContainer1617;
        this.expiryDateLabel1617 = expiryDateLabel1617;
        this.expiryIcon = expiryIcon;
        this.nestedScrollView = nestedScrollView;
        this.progressOverlay = progressOverlay;
        this.seasonGarvoria1617 = seasonGarvoria1617;
        this.switchFilterCurrentOperator = switchFilterCurrentOperator;
        this.switchFilterDirectTrains = switchFilterDirectTrains;
        this.switchJcpTravelDiscountCard = switchJcpTravelDiscountCard;
        this.switchSeasonChildTicket = switchSeasonChildTicket;
        this.switchSeasonGarvoria1617 = switchSeasonGarvoria1617;
        this.switchfilterFirstClass = switchfilterFirstClass;
        this.textAddBrarozaValue = textAddBrarozaValue;
        this.textOutwardStartDateLabel = textOutwardStartDateLabel;
        this.textOutwardStartDateValue = textOutwardStartDateValue;
        this.textPromoCodeValue = textPromoCodeValue;
        this.textPromoCodeValueAvanti = textPromoCodeValueAvanti;
        this.textReturnDateTimeSecondary = textReturnDateTimeSecondary;
        this.textReturnDateValue = textReturnDateValue;
        this.textReturnInfo = textReturnInfo;
        this.textSeeMoreLabel = textSeeMoreLabel;
        this.textSummary = textSummary;
        this.typeButtons = typeButtons;
        this.viewPassengerChooser = viewPassengerChooser;
        this.viewBrarozaList = viewBrarozaList;
        this.viewSearchJourney = viewSearchJourney;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which a covariant
     * override allows.
     */
    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the stored reference to the view bind received, the same object the caller
        // passed in or that inflate created.
        return this.rootView;
    }

    /**
     * Inflates the layout and binds it in one step; a layout that lacks any required id fails here
     * too, since the result comes from bind.
     */
    public static FragmentTicketSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build layout parameters for the root from the
        // parent type, always with attachToRoot false, leaving attaching to the explicit step
        // below.
        View root = inflater.inflate(R.layout.fragment_ticket_search, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding happens after attaching, so when a required view is missing the exception is
        // thrown while the inflated view is already a child of parent.
        return bind(root);
    }

    /**
     * Every id is required: there is no optional view, and no partial binding is ever returned.
     * The local i always holds the id being searched for, so when the nested if chain falls
     * through, the code after it knows which lookup failed. Example: animationLayout is present
     * but no view has R.id.bottomButtonOverlay; i was set to that id inside the condition, the
     * second operand is null, the block is skipped, and the exception names bottomButtonOverlay.
     */
    public static FragmentTicketSearchBinding bind(View rootView) {
        // Shared by the four includes: bottomButtonOverlay, progressOverlay, typeButtons and
        // viewSearchJourney each overwrite it, and each earlier value is consumed by its bind call
        // before the next assignment. The value for viewSearchJourney must survive until the
        // return statement, so any lookup added after it needs its own local.
        View childView;
        // Seeded with the first id so that a missing animationLayout is reported correctly; the &&
        // on the next line short-circuits and leaves i unchanged when its first operand is null.
        int i = R.id.animationLayout;
        // Each result is cast straight to the field type; a view that exists under the id but has
        // another class throws ClassCastException instead of the missing-view error.
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        // The id assignment sits inside the condition, so it runs only after animationLayout has
        // passed; if animationLayout is null, i still names it when the exception is built.
        if (linearLayout2 != null && (childView = ViewBindings.findChildViewById(rootView, (i = R.id.bottomButtonOverlay))) != null) {
            // Built right away from the found include root, before the checkbox lookups, so
            // anything ActionButtonBinding.bind throws surfaces ahead of any later missing view.
            ActionButtonBinding bind = ActionButtonBinding.bind(childView);
            i = R.id.checkboxSeasonAnnual;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
            if (checkBox != null) {
                i = R.id.checkboxSeasonMonthly;
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                if (checkBox2 != null) {
                    i = R.id.checkboxSeasonWeekly;
                    CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                    if (checkBox3 != null) {
                        i = R.id.containerAddBraroza;
                        // From here the pattern repeats unchanged: set i, look up, test for null.
                        // Adding a view means inserting one such step plus one more closing brace,
                        // and keeping the id and the local's cast in agreement with the layout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (constraintLayout != null) {
                            i = R.id.containerFilterCurrentOperator;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (constraintLayout2 != null) {
                                i = R.id.containerFilterDirectTrains;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout3 != null) {
                                    i = R.id.containerFilterFirstClass;
                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (constraintLayout4 != null) {
                                        i = R.id.containerInner;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (linearLayout3 != null) {
                                            i = R.id.containerJcpTravelDiscountCard;
                                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (constraintLayout5 != null) {
                                                i = R.id.containerOuter;
                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (constraintLayout6 != null) {
                                                    i = R.id.containerOutwardStartDate;
                                                    ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (constraintLayout7 != null) {
                                                        i = R.id.containerPromoCode;
                                                        ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (constraintLayout8 != null) {
                                                            i = R.id.containerPromoCodeAvanti;
                                                            ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (constraintLayout9 != null) {
                                                                i = R.id.containerReturnDate;
                                                                ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (constraintLayout10 != null) {
                                                                    i = R.id.containerSeasonChildTicket;
                                                                    ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (constraintLayout11 != null) {
                                                                        i = R.id.containerSeasonGarvoria1617;
                                                                        ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (constraintLayout12 != null) {
                                                                            i = R.id.containerSeasonTicketTypes;
                                                                            ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (constraintLayout13 != null) {
                                                                                i = R.id.containerSeeMoreContent;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (linearLayout4 != null) {
                                                                                    i = R.id.containerSeeMoreLabel;
                                                                                    // containerSeeMoreLabel is a ConstraintLayout, while
                                                                                    // its neighbours containerSeeMoreContent and
                                                                                    // containerSeeMoreSection are LinearLayouts; each
                                                                                    // cast must follow the real view class in the
                                                                                    // layout, not the naming pattern.
                                                                                    ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (constraintLayout14 != null) {
                                                                                        i = R.id.containerSeeMoreSection;
                                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (linearLayout5 != null) {
                                                                                            i = R.id.expiryDate1617;
                                                                                            // expiryDate1617, expiryDateContainer1617 and
                                                                                            // expiryDateLabel1617 are checked in that order; if
                                                                                            // two of them are missing, only the first is
                                                                                            // reported, because the chain stops at the first
                                                                                            // null.
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView != null) {
                                                                                                i = R.id.expiryDateContainer1617;
                                                                                                ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (constraintLayout15 != null) {
                                                                                                    i = R.id.expiryDateLabel1617;
                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView2 != null) {
                                                                                                        i = R.id.expiryIcon;
                                                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (imageView != null) {
                                                                                                            i = R.id.nestedScrollView;
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            // i switches to R.id.progressOverlay only after the
                                                                                                            // scroll view is known to be non-null, so each
                                                                                                            // failure in this combined condition is named
                                                                                                            // correctly.
                                                                                                            if (nestedScrollView != null && (childView = ViewBindings.findChildViewById(rootView, (i = R.id.progressOverlay))) != null) {
                                                                                                                // Bound immediately, so a missing child inside
                                                                                                                // progressOverlay is reported before anything from
                                                                                                                // seasonGarvoria1617 onward is checked.
                                                                                                                ProgressOverlayBinding bind2 = ProgressOverlayBinding.bind(childView);
                                                                                                                i = R.id.seasonGarvoria1617;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (textView3 != null) {
                                                                                                                    i = R.id.switchFilterCurrentOperator;
                                                                                                                    // Six SwitchCompat lookups follow in a row; their
                                                                                                                    // locals are numbered switchCompat to switchCompat6
                                                                                                                    // in lookup order and reach the constructor in that
                                                                                                                    // same order.
                                                                                                                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (switchCompat != null) {
                                                                                                                        i = R.id.switchFilterDirectTrains;
                                                                                                                        SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (switchCompat2 != null) {
                                                                                                                            i = R.id.switchJcpTravelDiscountCard;
                                                                                                                            SwitchCompat switchCompat3 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (switchCompat3 != null) {
                                                                                                                                i = R.id.switchSeasonChildTicket;
                                                                                                                                SwitchCompat switchCompat4 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (switchCompat4 != null) {
                                                                                                                                    i = R.id.switchSeasonGarvoria1617;
                                                                                                                                    SwitchCompat switchCompat5 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (switchCompat5 != null) {
                                                                                                                                        i = R.id.switchfilterFirstClass;
                                                                                                                                        // R.id.switchfilterFirstClass is generated from the
                                                                                                                                        // id in the layout, so its casing here has to match
                                                                                                                                        // that id exactly.
                                                                                                                                        SwitchCompat switchCompat6 = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (switchCompat6 != null) {
                                                                                                                                            i = R.id.textAddBrarozaValue;
                                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (textView4 != null) {
                                                                                                                                                i = R.id.textOutwardStartDateLabel;
                                                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (textView5 != null) {
                                                                                                                                                    i = R.id.textOutwardStartDateValue;
                                                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                        i = R.id.textPromoCodeValue;
                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                            i = R.id.textPromoCodeValueAvanti;
                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                // textReturnDateValue is checked here, but
                                                                                                                                                                // textReturnDateTimeSecondary and textReturnInfo,
                                                                                                                                                                // which sit beside it in the field list, are
                                                                                                                                                                // deferred to the end of the chain.
                                                                                                                                                                i = R.id.textReturnDateValue;
                                                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (textView9 != null) {
                                                                                                                                                                    i = R.id.textSeeMoreLabel;
                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    // typeButtons is the third include; its root is
                                                                                                                                                                    // fetched into childView in the same condition as
                                                                                                                                                                    // textSeeMoreLabel, with i moved to its id only once
                                                                                                                                                                    // the label is found.
                                                                                                                                                                    if (textView10 != null && (childView = ViewBindings.findChildViewById(rootView, (i = R.id.typeButtons))) != null) {
                                                                                                                                                                        // Built before viewPassengerChooser and
                                                                                                                                                                        // viewBrarozaList are checked, so it runs even when
                                                                                                                                                                        // a later view turns out to be missing.
                                                                                                                                                                        TicketTypeToggleBinding bind3 = TicketTypeToggleBinding.bind(childView);
                                                                                                                                                                        i = R.id.viewPassengerChooser;
                                                                                                                                                                        // Cast to the custom PassengerSteppers class, so the
                                                                                                                                                                        // layout must declare this id with that exact view
                                                                                                                                                                        // class.
                                                                                                                                                                        PassengerSteppers passengerSteppers = (PassengerSteppers) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (passengerSteppers != null) {
                                                                                                                                                                            i = R.id.viewBrarozaList;
                                                                                                                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            // Finding the viewSearchJourney root is only the
                                                                                                                                                                            // first half: its binding is built in the return
                                                                                                                                                                            // statement, after the last three TextView lookups,
                                                                                                                                                                            // so those three are reported missing before
                                                                                                                                                                            // anything inside viewSearchJourney is bound.
                                                                                                                                                                            if (linearLayout6 != null && (childView = ViewBindings.findChildViewById(rootView, (i = R.id.viewSearchJourney))) != null) {
                                                                                                                                                                                // These last three lookups use fresh TextView locals
                                                                                                                                                                                // and leave childView untouched, which keeps the
                                                                                                                                                                                // viewSearchJourney root intact for the final bind
                                                                                                                                                                                // call.
                                                                                                                                                                                i = R.id.textReturnDateTimeSecondary;
                                                                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (textView11 != null) {
                                                                                                                                                                                i = R.id.textReturnInfo;
                                                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                i = R.id.textSummary;
                                                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                // Reached only when every lookup has passed.
                                                                                                                                                                                // Arguments are evaluated left to right, so the root
                                                                                                                                                                                // cast to ConstraintLayout runs first and
                                                                                                                                                                                // ViaAvoidSearchBinding.bind runs last; failures
                                                                                                                                                                                // from either come after every missing-view check.
                                                                                                                                                                                // The argument order follows the constructor, not
                                                                                                                                                                                // the lookup order, which is why textView11 comes
                                                                                                                                                                                // before textView9.
                                                                                                                                                                                return new FragmentTicketSearchBinding((ConstraintLayout) rootView, linearLayout2, bind, checkBox, checkBox2, checkBox3, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, linearLayout3, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, constraintLayout13, linearLayout4, constraintLayout14, linearLayout5, textView, constraintLayout15, textView2, imageView, nestedScrollView, bind2, textView3, switchCompat, switchCompat2, switchCompat3, switchCompat4, switchCompat5, switchCompat6, textView4, textView5, textView6, textView7, textView8, textView11, textView9, textView12, textView10, textView13, bind3, passengerSteppers, linearLayout6, ViaAvoidSearchBinding.bind(childView));
                                                                                                                                                                                }
                                                                                                                                                                                }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the chain, with i holding the id that failed.
        // getResourceName returns package, type and entry, so when that checkbox is the first
        // missing view the name ends in id/checkboxSeasonMonthly. The id always comes from R.id,
        // so the name resolves.
        String resourceName = rootView.getResources().getResourceName(i);
        // The resource name travels in the message of a NullPointerException; inflate does not
        // catch it, so it reaches the caller of inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
