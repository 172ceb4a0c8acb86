/*
 * Binds the select-service-update layout: a list, a notifications row with two icons, and two
 * included layouts wrapped as nested bindings for the empty state and the service header. bind
 * resolves these views in order and sends the first absent id to a single exception path. Several
 * fields have different names from the ids used to find them, so bind is the only place that
 * records the mapping.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;

public final class SelectServiceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyState;

  /**
   * This refers to the same object as rootView; bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ServiceHeaderBinding serviceHeader;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final LinearLayoutCompat serviceNotificationsRoot;

  @NonNull
  public final AppCompatImageView notificationsCloseIcon;

  @NonNull
  public final AppCompatImageView notificationsIcon;

  private SelectServiceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyState, @NonNull ConstraintLayout container,
      @NonNull ServiceHeaderBinding serviceHeader, @NonNull RecyclerView serviceList,
      @NonNull LinearLayoutCompat serviceNotificationsRoot,
      @NonNull AppCompatImageView notificationsCloseIcon,
      @NonNull AppCompatImageView notificationsIcon) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.container = container;
    this.serviceHeader = serviceHeader;
    this.serviceList = serviceList;
    this.serviceNotificationsRoot = serviceNotificationsRoot;
    this.notificationsCloseIcon = notificationsCloseIcon;
    this.notificationsIcon = notificationsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectServiceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_service_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectServiceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is emptyState but the layout id is emptyStateContainer. The view found here is
      // handed to EmptyStateBinding.bind, which resolves the included layout's own children.
      id = R.id.emptyStateContainer;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      // The root is cast before the remaining lookups, so a root of any other type throws
      // ClassCastException here even if every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The header is found under the id serviceHeaderStations and stored as serviceHeader.
      id = R.id.serviceHeaderStations;
      View serviceHeaderStations = ViewBindings.findChildViewById(rootView, id);
      if (serviceHeaderStations == null) {
        break missingId;
      }
      ServiceHeaderBinding binding_serviceHeader = ServiceHeaderBinding.bind(serviceHeaderStations);

      id = R.id.serviceList;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.serviceNotificationsRoot;
      LinearLayoutCompat serviceNotificationsRoot = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotificationsRoot == null) {
        break missingId;
      }

      // The ids carry a services prefix that the field names drop; for example,
      // servicesNotificationsCloseIcon becomes notificationsCloseIcon.
      id = R.id.servicesNotificationsCloseIcon;
      AppCompatImageView notificationsCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCloseIcon == null) {
        break missingId;
      }

      id = R.id.servicesNotificationsIcon;
      AppCompatImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      // rootView is cast a second time, and both casts yield the same object, so container and
      // getRoot() return one view.
      return new SelectServiceUpdateBinding((ConstraintLayout) rootView, binding_emptyState,
          container, binding_serviceHeader, serviceList, serviceNotificationsRoot,
          notificationsCloseIcon, notificationsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
