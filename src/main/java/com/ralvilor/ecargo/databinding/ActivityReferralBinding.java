/*
 * Connects the activity_referral layout to typed view references: inflate builds the view tree and
 * hands its root to bind, which looks up nine required child views by ID and wraps them, with the
 * root, in an immutable holder. The constructor is private, so instances come only from bind, and
 * every public field has passed a null check there. Callers read the fields and use getRoot as the
 * top view. No static state is kept, so each inflate call produces a fresh tree and a fresh
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's top-level
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and was checked for null in bind, so callers can use it without
   * their own null checks.
   */
  @NonNull
  public final LinearLayout btnCopyLink;

  @NonNull
  public final LinearLayout btnShareMore;

  @NonNull
  public final LinearLayout btnShareWa;

  @NonNull
  public final RecyclerView rvDownlines;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommissionRate;

  @NonNull
  public final TextView tvDownlineCount;

  @NonNull
  public final TextView tvEmptyDownline;

  @NonNull
  public final TextView tvReferralCode;

  private ActivityReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCopyLink, @NonNull LinearLayout btnShareMore,
      @NonNull LinearLayout btnShareWa, @NonNull RecyclerView rvDownlines,
      @NonNull Toolbar toolbar, @NonNull TextView tvCommissionRate,
      @NonNull TextView tvDownlineCount, @NonNull TextView tvEmptyDownline,
      @NonNull TextView tvReferralCode) {
    this.rootView = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnShareMore = btnShareMore;
    this.btnShareWa = btnShareWa;
    this.rvDownlines = rvDownlines;
    this.toolbar = toolbar;
    this.tvCommissionRate = tvCommissionRate;
    this.tvDownlineCount = tvDownlineCount;
    this.tvEmptyDownline = tvEmptyDownline;
    this.tvReferralCode = tvReferralCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself; attaching through
    // the inflater would return parent, and bind would receive the container instead. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // IDs are tried in a fixed order and the first one not found ends the search, so only that one
    // is named even if several are missing; id is declared outside the block so its last value
    // survives the break.
    missingId: {
      id = R.id.btnCopyLink;
      LinearLayout btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnShareMore;
      LinearLayout btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.btnShareWa;
      LinearLayout btnShareWa = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWa == null) {
        break missingId;
      }

      id = R.id.rvDownlines;
      RecyclerView rvDownlines = ViewBindings.findChildViewById(rootView, id);
      if (rvDownlines == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCommissionRate;
      TextView tvCommissionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionRate == null) {
        break missingId;
      }

      id = R.id.tvDownlineCount;
      TextView tvDownlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownlineCount == null) {
        break missingId;
      }

      id = R.id.tvEmptyDownline;
      TextView tvEmptyDownline = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDownline == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityReferralBinding((ConstraintLayout) rootView, btnCopyLink, btnShareMore,
          btnShareWa, rvDownlines, toolbar, tvCommissionRate, tvDownlineCount, tvEmptyDownline,
          tvReferralCode);
    }
    // getResourceName gives the full name, e.g. "com.ralvilor.ecargo:id/btnShareWa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
