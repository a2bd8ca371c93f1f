/*
 * Binds the activity_shipment_detail layout to ten typed views under a LinearLayout root: three
 * CardViews, a RecyclerView, a Toolbar and five TextViews. inflate creates the tree and passes its
 * root to bind. bind looks the children up by ID in a fixed order and returns a holder only when
 * every one is found. The holder's fields are final, so it keeps pointing at the tree that was
 * passed to bind.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityShipmentDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are assigned once in the private constructor, and bind checks each for null
   * first.
   */
  @NonNull
  public final CardView layoutAction;

  @NonNull
  public final CardView layoutHeader;

  @NonNull
  public final CardView layoutPackage;

  @NonNull
  public final RecyclerView rvTrackingHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionNote;

  @NonNull
  public final TextView tvContainerInfo;

  @NonNull
  public final TextView tvEmptyHistory;

  @NonNull
  public final TextView tvOriginDestination;

  @NonNull
  public final TextView tvPackageInfo;

  private ActivityShipmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layoutAction, @NonNull CardView layoutHeader,
      @NonNull CardView layoutPackage, @NonNull RecyclerView rvTrackingHistory,
      @NonNull Toolbar toolbar, @NonNull TextView tvActionNote, @NonNull TextView tvContainerInfo,
      @NonNull TextView tvEmptyHistory, @NonNull TextView tvOriginDestination,
      @NonNull TextView tvPackageInfo) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.layoutHeader = layoutHeader;
    this.layoutPackage = layoutPackage;
    this.rvTrackingHistory = rvTrackingHistory;
    this.toolbar = toolbar;
    this.tvActionNote = tvActionNote;
    this.tvContainerInfo = tvContainerInfo;
    this.tvEmptyHistory = tvEmptyHistory;
    this.tvOriginDestination = tvOriginDestination;
    this.tvPackageInfo = tvPackageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new tree is not added to any container and
    // the inflater has no parent to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from parent and still return the root. With attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_shipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Example: with layoutAction, layoutHeader and layoutPackage present but rvTrackingHistory
    // absent, id holds R.id.rvTrackingHistory at the break, and the six later IDs are never tried.
    missingId: {
      id = R.id.layoutAction;
      CardView layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      CardView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPackage;
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.rvTrackingHistory;
      RecyclerView rvTrackingHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is also used by activity_referral; the lookup only searches views below
      // rootView, so only this tree's toolbar is bound.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionNote;
      TextView tvActionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNote == null) {
        break missingId;
      }

      id = R.id.tvContainerInfo;
      TextView tvContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerInfo == null) {
        break missingId;
      }

      id = R.id.tvEmptyHistory;
      TextView tvEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistory == null) {
        break missingId;
      }

      id = R.id.tvOriginDestination;
      TextView tvOriginDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDestination == null) {
        break missingId;
      }

      id = R.id.tvPackageInfo;
      TextView tvPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast then fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityShipmentDetailBinding((LinearLayout) rootView, layoutAction, layoutHeader,
          layoutPackage, rvTrackingHistory, toolbar, tvActionNote, tvContainerInfo, tvEmptyHistory,
          tvOriginDestination, tvPackageInfo);
    }
    // Reported as a NullPointerException with the full resource name, e.g.
    // "com.ralvilor.ecargo:id/tvPackageInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
