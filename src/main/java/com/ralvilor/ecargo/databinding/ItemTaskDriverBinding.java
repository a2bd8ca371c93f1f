/*
 * Binds the item_task_driver layout: a CardView root holding four clickable CardViews, a proof
 * thumbnail, two LinearLayout sections and five text views. It exposes them as public final
 * fields. Both inflate overloads inflate the layout and call bind, and bind checks all twelve ids
 * in a fixed order. It returns a binding only if every view is present, and otherwise throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemTaskDriverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The four btn fields are CardViews, not Buttons. Code that uses them can rely only on View and
   * CardView methods, and the layout must keep CardView, or a subclass of it, under these ids.
   */
  @NonNull
  public final CardView btnKonfirmPickup;

  @NonNull
  public final CardView btnMaps;

  @NonNull
  public final CardView btnProcessPickup;

  @NonNull
  public final CardView btnWa;

  @NonNull
  public final ImageView ivProofThumbnail;

  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final LinearLayout layoutTaskCompleted;

  @NonNull
  public final TextView tvDistanceAndTime;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvResi;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameter order must match the constructor call in bind. The runs of CardView and TextView
   * parameters would accept swapped arguments without any compile error.
   */
  private ItemTaskDriverBinding(@NonNull CardView rootView, @NonNull CardView btnKonfirmPickup,
      @NonNull CardView btnMaps, @NonNull CardView btnProcessPickup, @NonNull CardView btnWa,
      @NonNull ImageView ivProofThumbnail, @NonNull LinearLayout layoutActionButtons,
      @NonNull LinearLayout layoutTaskCompleted, @NonNull TextView tvDistanceAndTime,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvResi, @NonNull TextView tvSenderName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnKonfirmPickup = btnKonfirmPickup;
    this.btnMaps = btnMaps;
    this.btnProcessPickup = btnProcessPickup;
    this.btnWa = btnWa;
    this.ivProofThumbnail = ivProofThumbnail;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutTaskCompleted = layoutTaskCompleted;
    this.tvDistanceAndTime = tvDistanceAndTime;
    this.tvPickupAddress = tvPickupAddress;
    this.tvResi = tvResi;
    this.tvSenderName = tvSenderName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly. With the one-argument inflate, parent is null and attachToParent is false, so the
    // root stays detached.
    View root = inflater.inflate(R.layout.item_task_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the id checks, the root passed in must be a CardView, or the final cast throws a
   * ClassCastException after all twelve lookups have passed.
   */
  @NonNull
  public static ItemTaskDriverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnKonfirmPickup;
      CardView btnKonfirmPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnKonfirmPickup == null) {
        break missingId;
      }

      id = R.id.btnMaps;
      CardView btnMaps = ViewBindings.findChildViewById(rootView, id);
      if (btnMaps == null) {
        break missingId;
      }

      id = R.id.btnProcessPickup;
      CardView btnProcessPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessPickup == null) {
        break missingId;
      }

      id = R.id.btnWa;
      CardView btnWa = ViewBindings.findChildViewById(rootView, id);
      if (btnWa == null) {
        break missingId;
      }

      // This id and the next two are written in snake_case, while their fields are camelCase
      // (iv_proof_thumbnail becomes ivProofThumbnail). Renaming one of them in the layout means
      // changing the R.id reference here, not just the field.
      id = R.id.iv_proof_thumbnail;
      ImageView ivProofThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivProofThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_action_buttons;
      LinearLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layout_task_completed;
      LinearLayout layoutTaskCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskCompleted == null) {
        break missingId;
      }

      id = R.id.tvDistanceAndTime;
      TextView tvDistanceAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceAndTime == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvResi;
      TextView tvResi = ViewBindings.findChildViewById(rootView, id);
      if (tvResi == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the other eleven views were all found.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast of rootView happens only here. A non-CardView root is detected after the lookups
      // rather than before them.
      return new ItemTaskDriverBinding((CardView) rootView, btnKonfirmPickup, btnMaps,
          btnProcessPickup, btnWa, ivProofThumbnail, layoutActionButtons, layoutTaskCompleted,
          tvDistanceAndTime, tvPickupAddress, tvResi, tvSenderName, tvStatus);
    }
    // Resolves the id to a readable name such as com.ralvilor.ecargo:id/tvResi for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id. If several views are absent, they are
    // revealed one at a time as each is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
