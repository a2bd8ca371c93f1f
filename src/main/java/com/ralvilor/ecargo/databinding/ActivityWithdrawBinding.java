/*
 * Gives callers typed references to the views of the activity_withdraw layout, so they need no
 * lookups of their own. Either inflate the layout, which then calls bind, or call bind on a tree
 * inflated elsewhere. bind looks up eight child views by id in a fixed order. It creates the
 * binding only if all are found; otherwise it throws an exception carrying the resource name of
 * the first missing id. Each reference is final, so the binding stays fixed to one tree.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitWithdraw;

  @NonNull
  public final CardView cardSelectBank;

  @NonNull
  public final EditText etWithdrawAmount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlertBox;

  @NonNull
  public final TextView tvBalanceInfo;

  @NonNull
  public final TextView tvSelectedBankDetails;

  @NonNull
  public final TextView tvSelectedBankName;

  /**
   * Private; bind invokes it only once all eight views have been found.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitWithdraw, @NonNull CardView cardSelectBank,
      @NonNull EditText etWithdrawAmount, @NonNull Toolbar toolbar, @NonNull TextView tvAlertBox,
      @NonNull TextView tvBalanceInfo, @NonNull TextView tvSelectedBankDetails,
      @NonNull TextView tvSelectedBankName) {
    this.rootView = rootView;
    this.btnSubmitWithdraw = btnSubmitWithdraw;
    this.cardSelectBank = cardSelectBank;
    this.etWithdrawAmount = etWithdrawAmount;
    this.toolbar = toolbar;
    this.tvAlertBox = tvAlertBox;
    this.tvBalanceInfo = tvBalanceInfo;
    this.tvSelectedBankDetails = tvSelectedBankDetails;
    this.tvSelectedBankName = tvSelectedBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the inflated root itself; the parent still gives it layout params.
    // Attaching, if requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The first lookup that returns null ends the search with its id still in id. With tvAlertBox
    // and tvSelectedBankName both missing, for example, only tvAlertBox is named.
    missingId: {
      id = R.id.btnSubmitWithdraw;
      Button btnSubmitWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitWithdraw == null) {
        break missingId;
      }

      id = R.id.cardSelectBank;
      CardView cardSelectBank = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectBank == null) {
        break missingId;
      }

      id = R.id.etWithdrawAmount;
      EditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlertBox;
      TextView tvAlertBox = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBox == null) {
        break missingId;
      }

      id = R.id.tvBalanceInfo;
      TextView tvBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceInfo == null) {
        break missingId;
      }

      id = R.id.tvSelectedBankDetails;
      TextView tvSelectedBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBankDetails == null) {
        break missingId;
      }

      id = R.id.tvSelectedBankName;
      TextView tvSelectedBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBankName == null) {
        break missingId;
      }

      // Reached once all eight views are present; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityWithdrawBinding((LinearLayout) rootView, btnSubmitWithdraw, cardSelectBank,
          etWithdrawAmount, toolbar, tvAlertBox, tvBalanceInfo, tvSelectedBankDetails,
          tvSelectedBankName);
    }
    // Reached only after a break; maps the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
