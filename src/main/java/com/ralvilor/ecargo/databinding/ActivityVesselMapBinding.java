/*
 * Gives callers typed references to the activity_vessel_map layout's root and its two child views.
 * inflate builds the tree and passes it to bind. bind finds progressBar, then webViewMap, and
 * throws naming the first of them it cannot find.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityVesselMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewMap;

  private ActivityVesselMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewMap) {
    // Only bind calls this, after checking that both views are non-null.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewMap = webViewMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVesselMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVesselMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, which bind expects. Attaching, when requested,
    // happens below, and needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vessel_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVesselMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If progressBar is missing the search stops there, so a missing webViewMap is not reported in
    // the same message.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewMap;
      WebView webViewMap = ViewBindings.findChildViewById(rootView, id);
      if (webViewMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new ActivityVesselMapBinding((RelativeLayout) rootView, progressBar, webViewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
