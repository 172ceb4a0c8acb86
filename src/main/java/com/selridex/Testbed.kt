/*
 * Lays out the app's custom widgets with sample text, icons and styled strings, and attaches
 * listeners that report interactions. onCreate inflates TestbedBinding into the lateinit binding
 * field, which every helper and handler reads, so none of them may run before it. It fills some
 * widgets directly and others through setup helpers for the segmented control, promo banners,
 * empty list view and subheader checkboxes, and builds spans whose offsets come from builder
 * lengths. A tap goes to a Tapped method, which forwards to a Clicked, show or report method. That
 * method either shows a short toast or swaps which of the content layout and empty list view is
 * visible.
 */
package com.selridex

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.TestbedBinding
import app.ui.extensions.resolveThemeAttributeId
import com.avantiwestcoast.R
import com.selridex.gallania.headers.SubHeaderCheckboxView
import com.selridex.gallania.listview.ListItemSmallView
import com.selridex.gallania.text.MessagingBanner

class Testbed : AppCompatActivity() {

    /**
     * Assigned once in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TestbedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestbedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A reference to a (View) -> Unit method is converted to View.OnClickListener, and each
        // Tapped method makes one forwarding call.
        binding.compose.setOnClickListener(::onComposeButtonTapped)

        binding.testFirst.setClickListener(::onFirstItemTapped)

        // This check listener is separate from the click listener set just above and reports only
        // the new checked state.
        binding.testFirst.setOnCheckChangedListener(object: ListItemSmallView.OnCheckChangedListener{
            override fun onCheckChanged(isChecked: Boolean) {
                showMessage("Checked First $isChecked")
            }
        })

        binding.testSecond.setClickListener(::onSecondItemTapped)
        binding.testSecond.setOnCheckChangedListener(object: ListItemSmallView.OnCheckChangedListener{
            override fun onCheckChanged(isChecked: Boolean) {
                showMessage("Checked Second $isChecked")
            }
        })

        // testThird gets no check listener; its click handler also unchecks testSecond and
        // relabels testFourth.
        binding.testThird.setClickListener(::onThirdItemTapped)
        binding.readMore.setOnClickListener(::onReadMoreTapped)

        // Graphic header test
        val graphicHeaderTitle = SpannableStringBuilder("You got free cheese")
        // Offsets 8 to 12, end exclusive, cover "free" in "You got free cheese", so only that word
        // is bold.
        graphicHeaderTitle.setSpan(
            StyleSpan(Typeface.BOLD),
            8,
            12,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        val longGraphicHeaderSubtext = SpannableStringBuilder("1 x Black Bomber cheese")
        // The subtext starts at 23 characters, and offsets 0 to 3 make "1 x" bold.
        longGraphicHeaderSubtext.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            3,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        // Both ends equal the current length of 23, so this span covers no characters.
        longGraphicHeaderSubtext.setSpan(
            StyleSpan(Typeface.BOLD),
            longGraphicHeaderSubtext.length,
            longGraphicHeaderSubtext.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Bold and italic text
        val styledStart = longGraphicHeaderSubtext.length
        // styledStart was taken before the append and is 23. Appending 9 characters brings the
        // length to 32, so the italic and bold spans below both cover 23 to 32 and give bold
        // italic text.
        longGraphicHeaderSubtext.append("blah blah")
        longGraphicHeaderSubtext.setSpan(
            StyleSpan(Typeface.ITALIC),
            styledStart,
            longGraphicHeaderSubtext.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )
        longGraphicHeaderSubtext.setSpan(
            StyleSpan(Typeface.BOLD),
            styledStart,
            longGraphicHeaderSubtext.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Text in the theme's secondary color
        val mockColorId = getColor(resolveThemeAttributeId(this, R.attr.colorSecondary))
        // The colour above comes from resolving the theme attribute colorSecondary to a resource
        // and then to a colour int. colorStart is 32, and appending 7 characters ends the text at
        // 39, so the colour span covers 32 to 39.
        val colorStart = longGraphicHeaderSubtext.length
        longGraphicHeaderSubtext.append("incolor")
        longGraphicHeaderSubtext.setSpan(
            ForegroundColorSpan(mockColorId),
            colorStart,
            longGraphicHeaderSubtext.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )

        // append returns the same builder, so the subtext passed here is 48 characters long. The
        // last 9 fall after every span's exclusive end and stay unstyled.
        binding.graphicHeader.setHeaderContent(
            "Cheese",
            graphicHeaderTitle,
            longGraphicHeaderSubtext.append("blah blah"),
            "Terms and conditions apply, subject to availability."
        )

        // chip1 gets a drawable and text, chip2 gets null for its icon, and only chip2 gets a
        // click listener.
        binding.chip1.setIconAndText(getDrawable(R.drawable.ic_toc_ticket_logo), "+ 1")
        binding.chip2.setIconAndText(null, "Great Western Railway")
        binding.chip2.setOnClickListener(::onChipsTapped)

        binding.referenceCard.setReferenceDetails(
            "Use the below filling with your sandwich",
            "CHEEEESE",
            "Cheese is great with ham"
        )

        // Usual use of the card
        binding.journeyCard1.setDates(null)
        // The five cards differ as follows: null dates with a two-station route; then times and a
        // click listener; subtext instead of dates; a date string; and last an "Expired" label
        // with a long destination and its own listener.
        binding.journeyCard1.setRoute("Watford Junction", "Coventry")

        binding.journeyCard2.setDates(null)
        binding.journeyCard2.setRoute("Watford Junction", "Coventry", "10:49", "11:42")
        binding.journeyCard2.setOnClickListener(::onJourneyCardTwoTapped)

        // Subtext instead of dates
        binding.journeyCard3.setSubText("No First Class seats available")
        binding.journeyCard3.setRoute("Watford Junction", "Coventry", "10:49", "11:42")

        binding.journeyCard4.setDates("Date")
        binding.journeyCard4.setRoute("Watford Junction", "Coventry", "10:49", "11:42")

        // Expired
        binding.journeyCard5.setDates("Date", "Expired")
        binding.journeyCard5.setRoute("Watford Junction", "Some really long station name that might span 2 lines", "10:49", "11:42")
        binding.journeyCard5.setOnClickListener(::onExpiredCardTapped)

        setupSegmentedControl()

        setupPromoBanners()

        setupEmptyListView()

        // Both widgets stay disabled. The button uses its own setter, and the fourth subheader
        // uses View.isEnabled.
        binding.btnTestDisabledState.setButtonEnabled(false)

        setupSubHeaderCheckboxes()
        binding.testSelect.setClickListener(::onActionLabelTapped)

        binding.subHeaderWithCheckbox4.isEnabled = false

        binding.newheader.setBackgroundGraphicColor(R.color.colorPrimaryDark)

        binding.messagingBannerInset.setLayoutPositioning(MessagingBanner.LayoutPosition.INSET_WIDTH)

    }

    private fun setupPromoBanners() {

        // "Upgrade from " is 13 characters, so the bold span covers 13 to 19, the six price
        // characters. The second banner does the same with "From ", so its price is bold at 5 to
        // 11.
        val builder = SpannableStringBuilder("Upgrade from ")
        val upgradePriceStart = builder.length
        builder.append("£12.40")
        builder.setSpan(StyleSpan(Typeface.BOLD), upgradePriceStart, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
        binding.banner2.setActionText(builder)
        binding.banner2.setOnClickListener(::onBannerTapped)

        val builder2 = SpannableStringBuilder("From ")
        val fromPriceStart = builder2.length
        builder2.append("£30.00")
        builder2.setSpan(StyleSpan(Typeface.BOLD), fromPriceStart, builder2.length, SPAN_INCLUSIVE_EXCLUSIVE)
        binding.banner1.setActionText(builder2)
        binding.banner1.setOnClickListener(::onPromoTapped)
    }

    private fun setupEmptyListView() {
        // Empty Screen testing
        binding.emptyListView.setTitleTopText("No Standard class tickets available")
        binding.emptyListView.setTitleBottomText("Have you tried Standard Premium?")
        binding.emptyListView.setSubtitleBottomText("Choose a different ticket type")
        binding.emptyListView.setExtraInfo1Text("Complimentary food and drinks service from the comfort of your seat")
        binding.emptyListView.setExtraInfo2Text("Exclusive access to First Class Lounges")
        binding.emptyListView.setExtraInfo3Text("More leg room, bigger seats, a plug socket and a guaranteed table")
        binding.emptyListView.setImage(ContextCompat.getDrawable(binding.emptyListView.context, R.drawable.ic_no_tickets_std_premium))
        binding.emptyListView.setOnClickListener(::onEmptyListTapped)

        binding.testListEmptyView.setOnClickListener(::onEmptyListButtonTapped)
    }

    private fun setupSubHeaderCheckboxes() {
        // Subheader widget tests
        binding.subHeaderWithCheckbox1.setHeaderTextWithSuffix("Heading")
        // Only the first subheader gets a suffixed header. Each call to
        // createCheckedChangeListener makes a new listener, so the two subheaders do not share one
        // instance.
        binding.subHeaderWithCheckbox1.setOnCheckedChangeListener(createCheckedChangeListener())
        binding.subHeaderWithCheckbox2.setOnCheckedChangeListener(createCheckedChangeListener())
    }

    /**
     * The listener ignores which view fired and toasts only the new state, so both subheaders give
     * the same messages.
     */
    private fun createCheckedChangeListener(): SubHeaderCheckboxView.Companion.OnCheckedChangeListener {
        return object : SubHeaderCheckboxView.Companion.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SubHeaderCheckboxView, isChecked: Boolean) {
                showMessage(if (isChecked) "Checked!" else "Unchecked!")
            }
        }
    }

    private fun setupSegmentedControl() {
        // Inside configure, three listeners are registered that each name a segment by its id. An
        // id outside the three known choices shows as UNDEFINED.
        binding.segmentedControl.configure {
            setOnSelectListener { segment ->
                showMessage(getTierNameForId(segment.id) + " checked!")
            }
            setOnDeselectListener { segment ->
                showMessage(getTierNameForId(segment.id) + " unchecked!")
            }
            setOnReselectListener { segment ->
                showMessage(getTierNameForId(segment.id) + " rechecked!")
            }
        }
        // The check button reads checkedId when tapped instead of waiting for a select event.
        binding.checkSegment.setOnClickListener(::onSegmentedTapped)
    }

    private fun getTierNameForId(id: Int): String {
        return getTierName(id)
    }

    private fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Starts ComposeComponentsActivity with an explicit intent. The view parameter exists only to
     * match the click-listener signature.
     */
    private fun openComposeActivity(view: View) {
        val intent = Intent(this, ComposeComponentsActivity::class.java)
        startActivity(intent)
    }

    private fun onFirstItemClicked(view: View) {
        showToast("Clicked First")
    }

    private fun onEmptyListClicked(view: View) {
        showContentLayout(view)
    }

    private fun onActionLabelColorClicked(view: View) {
        binding.testSelect.setActionLabelColor(R.color.colorPrimary)
    }

    private fun onThirdItemClicked(view: View) {
        showToast("Clicked Third")
        // Besides the toast, this changes other rows: testSecond is unchecked and testFourth's
        // action label becomes ":O".
        binding.testSecond.setChecked(false)
        binding.testFourth.setActionLabel(":O")
    }

    private fun onSecondItemClicked(view: View) {
        showToast("Clicked Second")
    }

    private fun onChipsClicked(view: View) {
        showToast("Clickychips")
    }

    private fun onJourneyCardTwoClicked(view: View) {
        showToast("Clicked on journey card 2")
    }

    private fun onExpiredCardClicked(view: View) {
        showToast("Clicked on journey card 2")
    }

    private fun onReadMoreClicked(view: View) {
        showToast("Reading more...")
    }

    private fun onBannerClicked(view: View) {
        showToast("Banner things")
    }

    private fun onPromoClicked(view: View) {
        showToast("Promo things")
    }

    /**
     * Every message on this screen reaches the user here as a short toast, with the activity as
     * its context.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps the three segment choice ids to labels. For example, R.id.choice_standard gives
     * "Standard", and any other id gives "UNDEFINED".
     */
    private fun getTierName(choiceId: Int) = when (choiceId) {
        R.id.choice_first_class -> "First Class"
        R.id.choice_standard -> "Standard"
        R.id.choice_std_premium -> "Std Premium"
        else -> "UNDEFINED"
    }

    private fun onComposeButtonTapped(view: View) {
        openComposeActivity(view)
    }

    private fun onFirstItemTapped(view: View) {
        onFirstItemClicked(view)
    }

    private fun onEmptyListTapped(view: View) {
        onEmptyListClicked(view)
    }

    private fun onBannerTapped(view: View) {
        onBannerClicked(view)
    }

    private fun onPromoTapped(view: View) {
        onPromoClicked(view)
    }

    private fun onEmptyListButtonTapped(view: View) {
        showEmptyListView(view)
    }

    /**
     * GONE hides the content layout and frees its space while the empty list view appears.
     * showContentLayout does the reverse, so each of these two methods leaves exactly one of the
     * views visible.
     */
    private fun showEmptyListView(view: View) {
        binding.contentLayout.visibility = View.GONE
        binding.emptyListView.visibility = View.VISIBLE
    }

    private fun onSegmentedTapped(view: View) {
        reportSegmentedChecked(view)
    }

    private fun reportSegmentedChecked(view: View) {
        // checkedId is read at tap time. If it matches none of the three choices, the toast reads
        // "UNDEFINED checked!".
        showToast(getTierName(binding.segmentedControl.checkedId) + " checked!")
    }

    private fun onSecondItemTapped(view: View) {
        onSecondItemClicked(view)
    }

    private fun onThirdItemTapped(view: View) {
        onThirdItemClicked(view)
    }

    private fun onChipsTapped(view: View) {
        onChipsClicked(view)
    }

    private fun onJourneyCardTwoTapped(view: View) {
        onJourneyCardTwoClicked(view)
    }

    private fun onExpiredCardTapped(view: View) {
        onExpiredCardClicked(view)
    }

    private fun onReadMoreTapped(view: View) {
        onReadMoreClicked(view)
    }

    private fun onActionLabelTapped(view: View) {
        onActionLabelColorClicked(view)
    }

    /**
     * Runs when the empty list view is tapped and undoes showEmptyListView.
     */
    private fun showContentLayout(view: View) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyListView.visibility = View.GONE
    }
}
