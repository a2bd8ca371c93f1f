/*
 * Binds the item_task_admin layout: a CardView root holding two buttons, a thumbnail image, an
 * actions row and five text views. It exposes them as public final fields. Both inflate variants
 * end in bind, which either returns a binding with all nine views found or throws a
 * NullPointerException naming the first absent id.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * Instances exist only through bind, because the constructor is private, so each field is non-null
 * and fixed for the life of the binding.
 */
public final class ItemTaskAdminBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnActionPrimary;

  @NonNull
  public final Button btnActionSecondary;

  @NonNull
  public final ImageView ivProofThumb;

  @NonNull
  public final LinearLayout layoutAdminActions;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The call in bind lists arguments in this exact order. The five TextView parameters at the end
   * can be swapped without a compile error, which would silently mismatch fields and views.
   */
  private ItemTaskAdminBinding(@NonNull CardView rootView, @NonNull Button btnActionPrimary,
      @NonNull Button btnActionSecondary, @NonNull ImageView ivProofThumb,
      @NonNull LinearLayout layoutAdminActions, @NonNull TextView tvDate,
      @NonNull TextView tvOrderId, @NonNull TextView tvStatus, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.ivProofThumb = ivProofThumb;
    this.layoutAdminActions = layoutAdminActions;
    this.tvDate = tvDate;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout params come from the parent while attaching
    // stays under the attachToParent flag. That flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these nine ids with these widget types, and whose own type
   * is CardView. The cast to CardView is applied only after every lookup succeeds.
   */
  @NonNull
  public static ItemTaskAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several are absent.
      // btnActionPrimary is checked first, and tvTitle only if all others were found.
      id = R.id.btnActionPrimary;
      Button btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.btnActionSecondary;
      Button btnActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      id = R.id.ivProofThumb;
      ImageView ivProofThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivProofThumb == null) {
        break missingId;
      }

      id = R.id.layoutAdminActions;
      LinearLayout layoutAdminActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminActions == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here is non-null, because each one was null-checked above.
      return new ItemTaskAdminBinding((CardView) rootView, btnActionPrimary, btnActionSecondary,
          ivProofThumb, layoutAdminActions, tvDate, tvOrderId, tvStatus, tvSubtitle, tvTitle);
    }
    // Resolves the id to a name such as com.ralvilor.ecargo:id/tvTitle for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
