/*
 * Inflates R.layout.activity_testbed, whose root is a CoordinatorLayout, and binds its child views
 * to typed final fields. Control runs from the one-argument inflate to the three-argument inflate
 * and then to bind. The layout is inflated detached, added to a parent only when asked, and then
 * each required child is looked up by id in a fixed order. Only when all thirty-eight children are
 * found does bind build the object; the first missing id aborts with a NullPointerException naming
 * that resource. The object holds only references to views owned by the inflated hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.banners.PromoBanner;
import com.selridex.gallania.buttons.ExternalLinkButton;
import com.selridex.gallania.buttons.ExternalLinkButtonHalfBlock;
import com.selridex.gallania.buttons.PrimaryButton;
import com.selridex.gallania.graphicheaders.PrimaryLargeGraphicHeader;
import com.selridex.gallania.headers.SubHeaderCheckboxView;
import com.selridex.gallania.listview.ListDividerChipView;
import com.selridex.gallania.listview.ListEmptyView;
import com.selridex.gallania.listview.ListItemSmallView;
import com.selridex.gallania.listview.ListItemView;
import com.selridex.gallania.segmented.SegmentedControl;
import com.selridex.gallania.text.JourneyDescriptionView;
import com.selridex.gallania.text.LinkableTextView;
import com.selridex.gallania.text.LinkableTextViewBlock;
import com.selridex.gallania.text.MessagingBanner;
import com.selridex.gallania.text.ReferenceCardView;

public final class TestbedBinding implements ViewBinding {
  /**
   * The inflated root, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  /**
   * banner1 and banner2 share the PromoBanner type and differ only by id, so they must not be
   * swapped in the constructor call.
   */
  public final PromoBanner banner1;

  public final PromoBanner banner2;

  public final PrimaryButton btnTestDisabledState;

  /**
   * Bound from the snake_case id check_segment; each field name is the camelCase form of its id,
   * as with the choice_, messaging_banner_inset, segmented_control and test_ ids.
   */
  public final PrimaryButton checkSegment;

  public final ListDividerChipView chip1;

  public final ListDividerChipView chip2;

  /**
   * The three RadioButton fields are bound one by one; nothing in this class groups them or keeps
   * a single choice selected.
   */
  public final RadioButton choiceFirstClass;

  public final RadioButton choiceStandard;

  public final RadioButton choiceStdPremium;

  public final PrimaryButton compose;

  /**
   * A LinearLayout found beneath the root, separate from the CoordinatorLayout that getRoot
   * returns.
   */
  public final LinearLayout contentLayout;

  public final ListEmptyView emptyListView;

  public final PrimaryLargeGraphicHeader graphicHeader;

  /**
   * journeyCard1 to journeyCard5 are five views of one type that differ only by id; bind checks
   * them in order from 1 to 5.
   */
  public final JourneyDescriptionView journeyCard1;

  public final JourneyDescriptionView journeyCard2;

  public final JourneyDescriptionView journeyCard3;

  public final JourneyDescriptionView journeyCard4;

  public final JourneyDescriptionView journeyCard5;

  public final MessagingBanner messagingBannerInset;

  /**
   * Same type as graphicHeader but a separate view with its own id.
   */
  public final PrimaryLargeGraphicHeader newheader;

  public final LinkableTextView readMore;

  /**
   * Unlike readMore, which is a LinkableTextView, this field is typed LinkableTextViewBlock, so
   * calls made on the two fields differ.
   */
  public final LinkableTextViewBlock readMore2;

  public final ReferenceCardView referenceCard;

  /**
   * A FrameLayout beneath the root, bound like every other view and required to exist.
   */
  public final FrameLayout scrollViewContainer;

  public final SegmentedControl segmentedControl;

  public final SubHeaderCheckboxView subHeaderWithCheckbox1;

  public final SubHeaderCheckboxView subHeaderWithCheckbox2;

  public final SubHeaderCheckboxView subHeaderWithCheckbox3;

  public final SubHeaderCheckboxView subHeaderWithCheckbox4;

  /**
   * testButton and testZeroth share the ExternalLinkButtonHalfBlock type, while testSixth is a
   * plain ExternalLinkButton.
   */
  public final ExternalLinkButtonHalfBlock testButton;

  public final ListItemView testFirst;

  public final ListItemSmallView testFourth;

  /**
   * Typed PrimaryButton despite its name; the ListEmptyView itself is emptyListView.
   */
  public final PrimaryButton testListEmptyView;

  public final ListItemSmallView testSecond;

  public final ListItemSmallView testSelect;

  public final ExternalLinkButton testSixth;

  public final ListItemSmallView testThird;

  public final ExternalLinkButtonHalfBlock testZeroth;

  /**
   * Private so that only bind creates instances, passing views already checked for null. Many
   * parameters share a type, such as the five JourneyDescriptionView and four
   * SubHeaderCheckboxView parameters, so a reordered argument would compile but bind the wrong
   * view.
   */
  private TestbedBinding(CoordinatorLayout rootView, PromoBanner banner1, PromoBanner banner2,
      PrimaryButton btnTestDisabledState, PrimaryButton checkSegment, ListDividerChipView chip1,
      ListDividerChipView chip2, RadioButton choiceFirstClass, RadioButton choiceStandard,
      RadioButton choiceStdPremium, PrimaryButton compose, LinearLayout contentLayout,
      ListEmptyView emptyListView, PrimaryLargeGraphicHeader graphicHeader,
      JourneyDescriptionView journeyCard1, JourneyDescriptionView journeyCard2,
      JourneyDescriptionView journeyCard3, JourneyDescriptionView journeyCard4,
      JourneyDescriptionView journeyCard5, MessagingBanner messagingBannerInset,
      PrimaryLargeGraphicHeader newheader, LinkableTextView readMore, LinkableTextViewBlock readMore2,
      ReferenceCardView referenceCard, FrameLayout scrollViewContainer,
      SegmentedControl segmentedControl, SubHeaderCheckboxView subHeaderWithCheckbox1,
      SubHeaderCheckboxView subHeaderWithCheckbox2, SubHeaderCheckboxView subHeaderWithCheckbox3,
      SubHeaderCheckboxView subHeaderWithCheckbox4, ExternalLinkButtonHalfBlock testButton,
      ListItemView testFirst, ListItemSmallView testFourth, PrimaryButton testListEmptyView,
      ListItemSmallView testSecond, ListItemSmallView testSelect, ExternalLinkButton testSixth,
      ListItemSmallView testThird, ExternalLinkButtonHalfBlock testZeroth) {
    this.rootView = rootView;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.btnTestDisabledState = btnTestDisabledState;
    this.checkSegment = checkSegment;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.choiceFirstClass = choiceFirstClass;
    this.choiceStandard = choiceStandard;
    this.choiceStdPremium = choiceStdPremium;
    this.compose = compose;
    this.contentLayout = contentLayout;
    this.emptyListView = emptyListView;
    this.graphicHeader = graphicHeader;
    this.journeyCard1 = journeyCard1;
    this.journeyCard2 = journeyCard2;
    this.journeyCard3 = journeyCard3;
    this.journeyCard4 = journeyCard4;
    this.journeyCard5 = journeyCard5;
    this.messagingBannerInset = messagingBannerInset;
    this.newheader = newheader;
    this.readMore = readMore;
    this.readMore2 = readMore2;
    this.referenceCard = referenceCard;
    this.scrollViewContainer = scrollViewContainer;
    this.segmentedControl = segmentedControl;
    this.subHeaderWithCheckbox1 = subHeaderWithCheckbox1;
    this.subHeaderWithCheckbox2 = subHeaderWithCheckbox2;
    this.subHeaderWithCheckbox3 = subHeaderWithCheckbox3;
    this.subHeaderWithCheckbox4 = subHeaderWithCheckbox4;
    this.testButton = testButton;
    this.testFirst = testFirst;
    this.testFourth = testFourth;
    this.testListEmptyView = testListEmptyView;
    this.testSecond = testSecond;
    this.testSelect = testSelect;
    this.testSixth = testSixth;
    this.testThird = testThird;
    this.testZeroth = testZeroth;
  }

  @Override
  public CoordinatorLayout getRoot() {
    // Returns the view created by inflate or passed to bind; the caller uses it to place the
    // layout on screen.
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes are not resolved
   * against any parent and the caller must add getRoot to a hierarchy itself.
   */
  public static TestbedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  public static TestbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while returning the new root rather than the parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_testbed, parent, false);
    if (attachToParent) {
      // Added before binding, so if bind then throws for a missing view, the inflated view stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, including one that inflate did not create; each lookup
   * searches beneath rootView and yields null when the id is absent.
   */
  public static TestbedBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is recorded before each lookup, so after a break it names the failed view. Checks run
    // in field order, so if chip2 and compose are both missing, the message names chip2.
    missingId: {
      id = R.id.banner1;
      PromoBanner banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner2;
      PromoBanner banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.btnTestDisabledState;
      PrimaryButton btnTestDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (btnTestDisabledState == null) {
        break missingId;
      }

      // The looked-up view is cast to the declared local type on assignment, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
      id = R.id.check_segment;
      PrimaryButton checkSegment = ViewBindings.findChildViewById(rootView, id);
      if (checkSegment == null) {
        break missingId;
      }

      id = R.id.chip1;
      ListDividerChipView chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      ListDividerChipView chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.choice_first_class;
      RadioButton choiceFirstClass = ViewBindings.findChildViewById(rootView, id);
      if (choiceFirstClass == null) {
        break missingId;
      }

      id = R.id.choice_standard;
      RadioButton choiceStandard = ViewBindings.findChildViewById(rootView, id);
      if (choiceStandard == null) {
        break missingId;
      }

      id = R.id.choice_std_premium;
      RadioButton choiceStdPremium = ViewBindings.findChildViewById(rootView, id);
      if (choiceStdPremium == null) {
        break missingId;
      }

      id = R.id.compose;
      PrimaryButton compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyListView;
      ListEmptyView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.graphicHeader;
      PrimaryLargeGraphicHeader graphicHeader = ViewBindings.findChildViewById(rootView, id);
      if (graphicHeader == null) {
        break missingId;
      }

      id = R.id.journeyCard1;
      JourneyDescriptionView journeyCard1 = ViewBindings.findChildViewById(rootView, id);
      if (journeyCard1 == null) {
        break missingId;
      }

      id = R.id.journeyCard2;
      JourneyDescriptionView journeyCard2 = ViewBindings.findChildViewById(rootView, id);
      if (journeyCard2 == null) {
        break missingId;
      }

      id = R.id.journeyCard3;
      JourneyDescriptionView journeyCard3 = ViewBindings.findChildViewById(rootView, id);
      if (journeyCard3 == null) {
        break missingId;
      }

      id = R.id.journeyCard4;
      JourneyDescriptionView journeyCard4 = ViewBindings.findChildViewById(rootView, id);
      if (journeyCard4 == null) {
        break missingId;
      }

      id = R.id.journeyCard5;
      JourneyDescriptionView journeyCard5 = ViewBindings.findChildViewById(rootView, id);
      if (journeyCard5 == null) {
        break missingId;
      }

      id = R.id.messaging_banner_inset;
      MessagingBanner messagingBannerInset = ViewBindings.findChildViewById(rootView, id);
      if (messagingBannerInset == null) {
        break missingId;
      }

      id = R.id.newheader;
      PrimaryLargeGraphicHeader newheader = ViewBindings.findChildViewById(rootView, id);
      if (newheader == null) {
        break missingId;
      }

      id = R.id.readMore;
      LinkableTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.readMore2;
      LinkableTextViewBlock readMore2 = ViewBindings.findChildViewById(rootView, id);
      if (readMore2 == null) {
        break missingId;
      }

      id = R.id.referenceCard;
      ReferenceCardView referenceCard = ViewBindings.findChildViewById(rootView, id);
      if (referenceCard == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      FrameLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.subHeaderWithCheckbox1;
      SubHeaderCheckboxView subHeaderWithCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderWithCheckbox1 == null) {
        break missingId;
      }

      id = R.id.subHeaderWithCheckbox2;
      SubHeaderCheckboxView subHeaderWithCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderWithCheckbox2 == null) {
        break missingId;
      }

      id = R.id.subHeaderWithCheckbox3;
      SubHeaderCheckboxView subHeaderWithCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderWithCheckbox3 == null) {
        break missingId;
      }

      id = R.id.subHeaderWithCheckbox4;
      SubHeaderCheckboxView subHeaderWithCheckbox4 = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderWithCheckbox4 == null) {
        break missingId;
      }

      id = R.id.testButton;
      ExternalLinkButtonHalfBlock testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.test_first;
      ListItemView testFirst = ViewBindings.findChildViewById(rootView, id);
      if (testFirst == null) {
        break missingId;
      }

      id = R.id.test_fourth;
      ListItemSmallView testFourth = ViewBindings.findChildViewById(rootView, id);
      if (testFourth == null) {
        break missingId;
      }

      // Expects a PrimaryButton under this id; a view of another class would fail at the cast, not
      // at the null check.
      id = R.id.test_list_empty_view;
      PrimaryButton testListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (testListEmptyView == null) {
        break missingId;
      }

      id = R.id.test_second;
      ListItemSmallView testSecond = ViewBindings.findChildViewById(rootView, id);
      if (testSecond == null) {
        break missingId;
      }

      id = R.id.test_select;
      ListItemSmallView testSelect = ViewBindings.findChildViewById(rootView, id);
      if (testSelect == null) {
        break missingId;
      }

      id = R.id.test_sixth;
      ExternalLinkButton testSixth = ViewBindings.findChildViewById(rootView, id);
      if (testSixth == null) {
        break missingId;
      }

      id = R.id.test_third;
      ListItemSmallView testThird = ViewBindings.findChildViewById(rootView, id);
      if (testThird == null) {
        break missingId;
      }

      id = R.id.test_zeroth;
      ExternalLinkButtonHalfBlock testZeroth = ViewBindings.findChildViewById(rootView, id);
      if (testZeroth == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than the missing-view error.
      return new TestbedBinding((CoordinatorLayout) rootView, banner1, banner2,
          btnTestDisabledState, checkSegment, chip1, chip2, choiceFirstClass, choiceStandard,
          choiceStdPremium, compose, contentLayout, emptyListView, graphicHeader, journeyCard1,
          journeyCard2, journeyCard3, journeyCard4, journeyCard5, messagingBannerInset, newheader,
          readMore, readMore2, referenceCard, scrollViewContainer, segmentedControl,
          subHeaderWithCheckbox1, subHeaderWithCheckbox2, subHeaderWithCheckbox3,
          subHeaderWithCheckbox4, testButton, testFirst, testFourth, testListEmptyView, testSecond,
          testSelect, testSixth, testThird, testZeroth);
    }
    // Reached only by break; getResourceName turns the numeric id into the package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives an object with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
