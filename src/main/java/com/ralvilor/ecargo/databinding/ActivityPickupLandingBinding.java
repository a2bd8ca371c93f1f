/*
 * Binds the three views of the pickup landing layout, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree and passes its root to bind, which looks up the two buttons and
 * the text field in alphabetical order. bind builds the instance only when all three are found and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityPickupLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateNew;

  @NonNull
  public final Button btnUseCode;

  /**
   * Bound as a plain EditText, so the layout may declare any EditText subclass under this id,
   * while a view of another class fails with ClassCastException.
   */
  @NonNull
  public final EditText etOrderCode;

  private ActivityPickupLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateNew, @NonNull Button btnUseCode, @NonNull EditText etOrderCode) {
    this.rootView = rootView;
    this.btnCreateNew = btnCreateNew;
    this.btnUseCode = btnUseCode;
    this.etOrderCode = etOrderCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pickup_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupLandingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCreateNew;
      Button btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = R.id.btnUseCode;
      Button btnUseCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCode == null) {
        break missingId;
      }

      id = R.id.etOrderCode;
      EditText etOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (etOrderCode == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind gets a root of another class.
      return new ActivityPickupLandingBinding((LinearLayout) rootView, btnCreateNew, btnUseCode,
          etOrderCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
