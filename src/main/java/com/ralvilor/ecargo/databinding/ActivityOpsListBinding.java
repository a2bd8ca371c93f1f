/*
 * Gives typed access to five views of the activity_ops_list layout, whose root is a LinearLayout.
 * inflate reads the layout and hands its root to bind; bind finds each child by id in a fixed
 * order and builds the object only if all five are present, otherwise it throws naming the first
 * missing id.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityOpsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOpsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private; only bind calls it, after all five views were found.
   */
  private ActivityOpsListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOpsList, @NonNull SwipeRefreshLayout swipeRefreshOps,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvOpsList = rvOpsList;
    this.swipeRefreshOps = swipeRefreshOps;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout's own LinearLayout root; if it
    // attached here, bind would receive the parent instead.
    View root = inflater.inflate(R.layout.activity_ops_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these lookups decides which id the error reports when several are missing:
    // progressBar is checked first and tvEmptyState last.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOpsList;
      RecyclerView rvOpsList = ViewBindings.findChildViewById(rootView, id);
      if (rvOpsList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOps;
      SwipeRefreshLayout swipeRefreshOps = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here, even though all lookups succeeded.
      return new ActivityOpsListBinding((LinearLayout) rootView, progressBar, rvOpsList,
          swipeRefreshOps, toolbar, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the number, so the missing view can be
    // found in the layout by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
