/*
 * Binds the activity_sailing layout, a LinearLayout root holding one required RecyclerView, to a
 * small typed holder: inflate builds the tree, and bind checks that the list exists and wraps it
 * with the root.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivitySailingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by bind after a successful lookup, so it is never null.
   */
  @NonNull
  public final RecyclerView rvSailingList;

  private ActivitySailingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSailingList) {
    this.rootView = rootView;
    this.rvSailingList = rvSailingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the LinearLayout root that bind casts;
    // attaching is done separately with addView.
    View root = inflater.inflate(R.layout.activity_sailing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySailingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rvSailingList;
      RecyclerView rvSailingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSailingList == null) {
        break missingId;
      }

      // There is a single lookup, so the labeled block can only exit with the rvSailingList ID,
      // and any failure message names that view.
      return new ActivitySailingBinding((LinearLayout) rootView, rvSailingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
