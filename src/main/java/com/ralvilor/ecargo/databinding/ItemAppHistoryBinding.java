/*
 * Binds the app history item layout, whose LinearLayout root also serves as containerItem,
 * alongside five text views found beneath it. The inflate overloads produce the view tree and
 * delegate to bind. bind casts the root first and then checks the text views in order, throwing on
 * the first one absent. A caller that already holds an inflated view can call bind directly, and
 * the same checks apply.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemAppHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerItem;

  @NonNull
  public final TextView tvBadgeLatest;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvReleaseNotes;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionName;

  private ItemAppHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerItem, @NonNull TextView tvBadgeLatest,
      @NonNull TextView tvReleaseDate, @NonNull TextView tvReleaseNotes,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.tvBadgeLatest = tvBadgeLatest;
    this.tvReleaseDate = tvReleaseDate;
    this.tvReleaseNotes = tvReleaseNotes;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added separately, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_app_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a non-LinearLayout root throws
      // ClassCastException here; this line never triggers the break.
      LinearLayout containerItem = (LinearLayout) rootView;

      // The message reports the layout's id name, not the field name: a missing badge reads
      // com.ralvilor.ecargo:id/tv_badge_latest, not tvBadgeLatest.
      id = R.id.tv_badge_latest;
      TextView tvBadgeLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeLatest == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tvReleaseNotes;
      TextView tvReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotes == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // All five text views were found by this point; the second cast targets the same root
      // already cast above.
      return new ItemAppHistoryBinding((LinearLayout) rootView, containerItem, tvBadgeLatest,
          tvReleaseDate, tvReleaseNotes, tvUpdateTitle, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
