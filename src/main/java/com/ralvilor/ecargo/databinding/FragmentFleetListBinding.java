/*
 * Wraps the inflated fleet-list layout and keeps direct references to its views, so callers avoid
 * repeated lookups. A caller either inflates through one of the two inflate methods, which both
 * end in bind, or passes an already inflated view straight to bind. bind looks up each required
 * child by id. The first one missing makes it throw rather than return a partly filled object. The
 * layout's root doubles as the swipe-refresh view, so getRoot and swipeRefreshFleet return the
 * same object.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class FragmentFleetListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RecyclerView rvFleetList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshFleet;

  @NonNull
  public final TextView tvEmptyMessage;

  private FragmentFleetListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutEmptyState, @NonNull RecyclerView rvFleetList,
      @NonNull SwipeRefreshLayout swipeRefreshFleet, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
    this.rvFleetList = rvFleetList;
    this.swipeRefreshFleet = swipeRefreshFleet;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFleetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container;
    // use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFleetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the parent's layout params still apply, then
    // attached separately below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fleet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFleetListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.rvFleetList;
      RecyclerView rvFleetList = ViewBindings.findChildViewById(rootView, id);
      if (rvFleetList == null) {
        break missingId;
      }

      // No lookup here: the root itself is taken as the swipe-refresh view, so a root of any other
      // type fails with ClassCastException instead of the missing-view exception.
      SwipeRefreshLayout swipeRefreshFleet = (SwipeRefreshLayout) rootView;

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      return new FragmentFleetListBinding((SwipeRefreshLayout) rootView, layoutEmptyState,
          rvFleetList, swipeRefreshFleet, tvEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
