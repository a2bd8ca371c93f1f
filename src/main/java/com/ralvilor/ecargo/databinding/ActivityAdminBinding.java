/*
 * Wraps the admin screen layout: inflate turns R.layout.activity_admin into a view tree and passes
 * its root to bind. bind looks up each required child by id and hands all of them to the private
 * constructor. The result exposes the root through getRoot and each child as a public final field,
 * so callers reach these views without their own id lookups. If any listed id is absent, bind
 * throws a NullPointerException naming that id, so an instance exists only when every view was
 * found.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * Holds one reference per required view of the admin layout; each is set once in the constructor
 * and cannot be reassigned.
 */
public final class ActivityAdminBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to ConstraintLayout,
   * so the layout's top element must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final CardView cardMenuArsip;

  @NonNull
  public final CardView cardMenuComplain;

  @NonNull
  public final CardView cardMenuDriver;

  @NonNull
  public final CardView cardMenuKiriman;

  @NonNull
  public final CardView cardMenuOrder;

  @NonNull
  public final CardView cardMenuPayment;

  @NonNull
  public final CardView cardMenuPickup;

  @NonNull
  public final CardView cardMenuSprinter;

  @NonNull
  public final GridLayout gridMenuContainer;

  @NonNull
  public final RelativeLayout headerAdmin;

  @NonNull
  public final RecyclerView rvAdminFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAdmin;

  @NonNull
  public final TextView tvCountArsip;

  @NonNull
  public final TextView tvCountComplain;

  @NonNull
  public final TextView tvCountKiriman;

  @NonNull
  public final TextView tvCountNew;

  @NonNull
  public final TextView tvCountPayment;

  @NonNull
  public final TextView tvCountPickup;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private ActivityAdminBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLogout,
      @NonNull CardView cardMenuArsip, @NonNull CardView cardMenuComplain,
      @NonNull CardView cardMenuDriver, @NonNull CardView cardMenuKiriman,
      @NonNull CardView cardMenuOrder, @NonNull CardView cardMenuPayment,
      @NonNull CardView cardMenuPickup, @NonNull CardView cardMenuSprinter,
      @NonNull GridLayout gridMenuContainer, @NonNull RelativeLayout headerAdmin,
      @NonNull RecyclerView rvAdminFeed, @NonNull SwipeRefreshLayout swipeRefreshAdmin,
      @NonNull TextView tvCountArsip, @NonNull TextView tvCountComplain,
      @NonNull TextView tvCountKiriman, @NonNull TextView tvCountNew,
      @NonNull TextView tvCountPayment, @NonNull TextView tvCountPickup) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardMenuArsip = cardMenuArsip;
    this.cardMenuComplain = cardMenuComplain;
    this.cardMenuDriver = cardMenuDriver;
    this.cardMenuKiriman = cardMenuKiriman;
    this.cardMenuOrder = cardMenuOrder;
    this.cardMenuPayment = cardMenuPayment;
    this.cardMenuPickup = cardMenuPickup;
    this.cardMenuSprinter = cardMenuSprinter;
    this.gridMenuContainer = gridMenuContainer;
    this.headerAdmin = headerAdmin;
    this.rvAdminFeed = rvAdminFeed;
    this.swipeRefreshAdmin = swipeRefreshAdmin;
    this.tvCountArsip = tvCountArsip;
    this.tvCountComplain = tvCountComplain;
    this.tvCountKiriman = tvCountKiriman;
    this.tvCountNew = tvCountNew;
    this.tvCountPayment = tvCountPayment;
    this.tvCountPickup = tvCountPickup;
  }

  /**
   * Returns the narrower ConstraintLayout type in place of the View declared by ViewBinding, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout_ attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root from the parent's type,
    // but always with attachToRoot false. When attaching, LayoutInflater returns the parent rather
    // than the layout root, so attaching by hand below keeps root pointing at the layout's own top
    // view.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break and still holds the id of the
    // lookup that failed.
    int id;
    // Each path that succeeds returns from inside this block, so only a break reaches the lines
    // after it. The label does not clash with the later String named missingId because Java keeps
    // labels in their own namespace.
    missingId: {
      // Lookups run in this fixed order and stop at the first one that is missing. For example, if
      // btnLogout is found but cardMenuArsip is not, id equals R.id.cardMenuArsip at the break and
      // only that name is reported, even if later views are missing too.
      id = R.id.btnLogout;
      // findChildViewById returns null when no view under rootView carries the id. The result is
      // then cast to ImageView, so a view of another class with this id fails with
      // ClassCastException rather than a null.
      ImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardMenuArsip;
      CardView cardMenuArsip = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuArsip == null) {
        break missingId;
      }

      id = R.id.cardMenuComplain;
      CardView cardMenuComplain = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuComplain == null) {
        break missingId;
      }

      id = R.id.cardMenuDriver;
      CardView cardMenuDriver = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuDriver == null) {
        break missingId;
      }

      id = R.id.cardMenuKiriman;
      CardView cardMenuKiriman = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuKiriman == null) {
        break missingId;
      }

      id = R.id.cardMenuOrder;
      CardView cardMenuOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuOrder == null) {
        break missingId;
      }

      id = R.id.cardMenuPayment;
      CardView cardMenuPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuPayment == null) {
        break missingId;
      }

      id = R.id.cardMenuPickup;
      CardView cardMenuPickup = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuPickup == null) {
        break missingId;
      }

      id = R.id.cardMenuSprinter;
      CardView cardMenuSprinter = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuSprinter == null) {
        break missingId;
      }

      id = R.id.gridMenuContainer;
      GridLayout gridMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridMenuContainer == null) {
        break missingId;
      }

      id = R.id.headerAdmin;
      RelativeLayout headerAdmin = ViewBindings.findChildViewById(rootView, id);
      if (headerAdmin == null) {
        break missingId;
      }

      id = R.id.rvAdminFeed;
      RecyclerView rvAdminFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminFeed == null) {
        break missingId;
      }

      id = R.id.swipeRefreshAdmin;
      SwipeRefreshLayout swipeRefreshAdmin = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAdmin == null) {
        break missingId;
      }

      id = R.id.tvCountArsip;
      TextView tvCountArsip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountArsip == null) {
        break missingId;
      }

      id = R.id.tvCountComplain;
      TextView tvCountComplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCountComplain == null) {
        break missingId;
      }

      id = R.id.tvCountKiriman;
      TextView tvCountKiriman = ViewBindings.findChildViewById(rootView, id);
      if (tvCountKiriman == null) {
        break missingId;
      }

      id = R.id.tvCountNew;
      TextView tvCountNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNew == null) {
        break missingId;
      }

      id = R.id.tvCountPayment;
      TextView tvCountPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPayment == null) {
        break missingId;
      }

      id = R.id.tvCountPickup;
      TextView tvCountPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPickup == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight CardViews and six TextViews
      // share types, so swapping two of them would still compile but wire the wrong view to a
      // field.
      return new ActivityAdminBinding((ConstraintLayout) rootView, btnLogout, cardMenuArsip,
          cardMenuComplain, cardMenuDriver, cardMenuKiriman, cardMenuOrder, cardMenuPayment,
          cardMenuPickup, cardMenuSprinter, gridMenuContainer, headerAdmin, rvAdminFeed,
          swipeRefreshAdmin, tvCountArsip, tvCountComplain, tvCountKiriman, tvCountNew,
          tvCountPayment, tvCountPickup);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example
    // "com.ralvilor.ecargo:id/btnLogout", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resolved name, for example "Missing required view
    // with ID: com.ralvilor.ecargo:id/tvCountPickup" when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
