/*
 * Binds the activity_claim_order layout, which holds an order-number input, a submit button, a
 * progress bar and a toolbar, to typed fields. inflate creates the view tree without attaching it,
 * adds it to the parent only when requested, and delegates to bind. bind finds the four views in
 * order and constructs the binding only if none is missing. The first absent ID is reported
 * through a NullPointerException.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityClaimOrderBinding implements ViewBinding {
  /**
   * getRoot exposes this view. bind casts the root, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitClaim;

  @NonNull
  public final TextInputEditText etOrderNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityClaimOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitClaim, @NonNull TextInputEditText etOrderNumber,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmitClaim = btnSubmitClaim;
    this.etOrderNumber = etOrderNumber;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result stays the layout root. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_claim_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block with id naming it. For example, an absent
    // progressBar leaves id equal to R.id.progressBar.
    missingId: {
      id = R.id.btnSubmitClaim;
      Button btnSubmitClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitClaim == null) {
        break missingId;
      }

      id = R.id.etOrderNumber;
      TextInputEditText etOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all four views were found.
      return new ActivityClaimOrderBinding((ConstraintLayout) rootView, btnSubmitClaim,
          etOrderNumber, progressBar, toolbar);
    }
    // The failing ID is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
