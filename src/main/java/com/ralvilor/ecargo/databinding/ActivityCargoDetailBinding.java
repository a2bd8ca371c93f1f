/*
 * Gives typed access to the seven views of the activity_cargo_detail layout, whose root is a
 * NestedScrollView. The inflate overloads create the tree and pass it to bind. bind resolves each
 * view by id in a fixed order and either returns a binding with all fields set, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * A view binding class for the layout defined in
 * res/layout/activity_cargo_detail.xml
 */
public final class ActivityCargoDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given view to it; a different root class
   * fails with ClassCastException.
   */
  @NonNull private final NestedScrollView rootView;

  @NonNull public final Button btnSubmitPod;

  @NonNull public final RecyclerView rvTrackingHistory;

  @NonNull public final TextView tvClientName;

  @NonNull public final TextView tvCurrentStatus;

  @NonNull public final TextView tvDestination;

  @NonNull public final TextView tvPackageDetails;

  @NonNull public final TextView tvTrackingNumber;

  /**
   * Private so that instances come only from bind, which calls this only after all seven views
   * were found.
   */
  private ActivityCargoDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmitPod, @NonNull RecyclerView rvTrackingHistory,
      @NonNull TextView tvClientName, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvDestination, @NonNull TextView tvPackageDetails,
      @NonNull TextView tvTrackingNumber) {
    this.rootView = rootView;
    this.btnSubmitPod = btnSubmitPod;
    this.rvTrackingHistory = rvTrackingHistory;
    this.tvClientName = tvClientName;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvDestination = tvDestination;
    this.tvPackageDetails = tvPackageDetails;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent is used only for layout params, and the optional addView
    // below performs the attachment. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_cargo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Any null lookup breaks out of this block with id naming the missing view, so the return is
    // skipped.
    missingId: {
      id = R.id.btnSubmitPod;
      Button btnSubmitPod = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPod == null) {
        break missingId;
      }

      id = R.id.rvTrackingHistory;
      RecyclerView rvTrackingHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingHistory == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvPackageDetails;
      TextView tvPackageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDetails == null) {
        break missingId;
      }

      id = R.id.tvTrackingNumber;
      TextView tvTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityCargoDetailBinding((NestedScrollView) rootView, btnSubmitPod,
          rvTrackingHistory, tvClientName, tvCurrentStatus, tvDestination, tvPackageDetails,
          tvTrackingNumber);
    }
    // The resource name has the form package:id/entry, for example
    // com.ralvilor.ecargo:id/tvClientName. With tvClientName and tvTrackingNumber both missing,
    // only tvClientName is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
