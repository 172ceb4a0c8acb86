/*
 * Binds the ticket carousel screen: a ViewPager2 with a page indicator, a loader, a scroll view, a
 * toolbar and a nested button holder. inflate builds the layout and calls bind. bind resolves the
 * children in order and delegates the button container to GoogleSaveToPayBinding.bind, so the
 * container's own child is checked too. The holder keeps that nested binding rather than the raw
 * container view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.avantiwestcoast.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view: its getRoot gives the container FrameLayout, and its
   * saveToPayButton gives the image inside.
   */
  @NonNull
  public final GoogleSaveToPayBinding googleButtonContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final WormDotsIndicator pageIndicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private TicketCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoogleSaveToPayBinding googleButtonContainer, @NonNull ProgressBar loader,
      @NonNull WormDotsIndicator pageIndicator, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.googleButtonContainer = googleButtonContainer;
    this.loader = loader;
    this.pageIndicator = pageIndicator;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticket_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.googleButtonContainer;
      // Fetched as a plain View because it goes straight to the nested bind, which does its own
      // cast to FrameLayout.
      View googleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleButtonContainer == null) {
        break missingId;
      }
      // If the inner button is missing, the nested bind throws its own NullPointerException naming
      // the inner id. That exception is not caught here, so it escapes before the loader and later
      // views are checked.
      GoogleSaveToPayBinding binding_googleButtonContainer = GoogleSaveToPayBinding.bind(googleButtonContainer);

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      WormDotsIndicator pageIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id name differs from the field name: the lookup uses viewPager2, while the field is
      // viewPager.
      id = R.id.viewPager2;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TicketCarouselBinding((ConstraintLayout) rootView, binding_googleButtonContainer,
          loader, pageIndicator, scrollView, toolbar, viewPager);
    }
    // Only this class's own failed lookups reach here. id then holds the first missing one, for
    // example scrollView when the loader and page indicator were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
