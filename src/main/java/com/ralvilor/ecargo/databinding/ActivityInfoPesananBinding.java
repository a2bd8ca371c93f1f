/*
 * Binds the order-info layout's views into final fields for an activity to use. inflate builds the
 * layout and passes the root to bind. bind looks up each required child by id in a fixed order,
 * stops at the first one missing, and throws with that id's resource name. The root is cast to
 * ConstraintLayout, so the layout's root must be that type. The constructor is private, so
 * instances come only from bind.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * Holds the ten child views of activity_info_pesanan. bind returns an instance only when every
 * view exists, so no field is ever null.
 */
public final class ActivityInfoPesananBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnProofBox;

  @NonNull
  public final ImageView btnProofDeposit;

  @NonNull
  public final ImageView btnProofPassport;

  @NonNull
  public final ImageView btnProofPayment;

  @NonNull
  public final ImageView btnProofPickup;

  @NonNull
  public final ImageView btnProofPod;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvStatus;

  private ActivityInfoPesananBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnProofBox,
      @NonNull ImageView btnProofDeposit, @NonNull ImageView btnProofPassport,
      @NonNull ImageView btnProofPayment, @NonNull ImageView btnProofPickup,
      @NonNull ImageView btnProofPod, @NonNull ProgressBar progressBar,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnProofBox = btnProofBox;
    this.btnProofDeposit = btnProofDeposit;
    this.btnProofPassport = btnProofPassport;
    this.btnProofPayment = btnProofPayment;
    this.btnProofPickup = btnProofPickup;
    this.btnProofPod = btnProofPod;
    this.progressBar = progressBar;
    this.tvOrderNumber = tvOrderNumber;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoPesananBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoPesananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so that the code below adds root itself. The parent is
    // still passed, so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_info_pesanan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoPesananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the
    // missing view's id. A single throw after the block then names that view.
    missingId: {
      // id is reassigned before each lookup, so at any break it points at the view that was being
      // checked.
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants. For example, if btn_proof_box is
      // absent, btnBack passes and the next break leaves id at R.id.btn_proof_box.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_proof_box;
      ImageView btnProofBox = ViewBindings.findChildViewById(rootView, id);
      if (btnProofBox == null) {
        break missingId;
      }

      id = R.id.btn_proof_deposit;
      ImageView btnProofDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnProofDeposit == null) {
        break missingId;
      }

      id = R.id.btn_proof_passport;
      ImageView btnProofPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnProofPassport == null) {
        break missingId;
      }

      id = R.id.btn_proof_payment;
      ImageView btnProofPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnProofPayment == null) {
        break missingId;
      }

      id = R.id.btn_proof_pickup;
      ImageView btnProofPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnProofPickup == null) {
        break missingId;
      }

      id = R.id.btn_proof_pod;
      ImageView btnProofPod = ViewBindings.findChildViewById(rootView, id);
      if (btnProofPod == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityInfoPesananBinding((ConstraintLayout) rootView, btnBack, btnProofBox,
          btnProofDeposit, btnProofPassport, btnProofPayment, btnProofPickup, btnProofPod,
          progressBar, tvOrderNumber, tvStatus);
    }
    // getResourceName gives the package-qualified name, e.g. com.ralvilor.ecargo:id/tvStatus, so
    // the exception message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
