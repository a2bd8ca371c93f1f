/*
 * Wraps the views of the activity_ops_detail layout in one object, so callers reach each child
 * through a typed field instead of repeated id lookups. Both inflate overloads funnel into bind,
 * which resolves fourteen child views by id and only then calls the private constructor, so an
 * instance exists only when every view was found. A layout lacking any of those ids makes bind
 * throw instead of returning a partly filled object, and the layout's root must be a
 * ConstraintLayout because bind casts it to that type.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityOpsDetailBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and handed out through getRoot; it is the same view that
   * was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  /**
   * The field type must match the widget in the layout, since bind assigns the found view to this
   * type and a view of another class fails with ClassCastException.
   */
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
  public final Button btnReject;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the sole way to build an instance; it stores the references as given and
   * checks nothing itself.
   */
  private ActivityOpsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull ImageView btnBack, @NonNull ImageView btnProofBox, @NonNull ImageView btnProofDeposit,
      @NonNull ImageView btnProofPassport, @NonNull ImageView btnProofPayment,
      @NonNull ImageView btnProofPickup, @NonNull ImageView btnProofPod, @NonNull Button btnReject,
      @NonNull ConstraintLayout headerContainer, @NonNull ScrollView layoutContent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.btnProofBox = btnProofBox;
    this.btnProofDeposit = btnProofDeposit;
    this.btnProofPassport = btnProofPassport;
    this.btnProofPayment = btnProofPayment;
    this.btnProofPickup = btnProofPickup;
    this.btnProofPod = btnProofPod;
    this.btnReject = btnReject;
    this.headerContainer = headerContainer;
    this.layoutContent = layoutContent;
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
  public static ActivityOpsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is returned
    // detached; the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root, which
    // bind needs; LayoutInflater would return the parent instead if it attached here. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_ops_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found; the return at the end of this block is reached only when all fourteen lookups
    // succeed.
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view carries the id; the result is assigned to the declared type without a type check.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnBack;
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

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      // Cast of the root to ConstraintLayout happens only after every child lookup succeeded.
      return new ActivityOpsDetailBinding((ConstraintLayout) rootView, btnAccept, btnBack,
          btnProofBox, btnProofDeposit, btnProofPassport, btnProofPayment, btnProofPickup,
          btnProofPod, btnReject, headerContainer, layoutContent, progressBar, tvOrderNumber,
          tvStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into a
    // "package:type/entry" name; for example, a layout that has the eight views checked before
    // btnReject but not btnReject itself ends with id set to R.id.btnReject, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
