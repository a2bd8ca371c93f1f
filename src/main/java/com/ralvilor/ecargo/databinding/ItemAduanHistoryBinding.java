/*
 * Gives typed access to the four child views of one history item card, checked once when the
 * binding is created. inflate and bind share one path: inflating produces the view tree, and bind
 * verifies each child, returning a binding only if all four are present. A binding can then be
 * kept alongside its view and reused, instead of searching the tree each time the item is filled.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemAduanHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvAduanDate;

  @NonNull
  public final TextView tvAduanStatus;

  @NonNull
  public final TextView tvAduanSubject;

  private ItemAduanHistoryBinding(@NonNull CardView rootView, @NonNull View statusIndicator,
      @NonNull TextView tvAduanDate, @NonNull TextView tvAduanStatus,
      @NonNull TextView tvAduanSubject) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.tvAduanDate = tvAduanDate;
    this.tvAduanStatus = tvAduanStatus;
    this.tvAduanSubject = tvAduanSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAduanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAduanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so parent only supplies layout params;
    // attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_aduan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAduanHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.statusIndicator;
      // findChildViewById searches the root's children and their subtrees rather than the root
      // itself, so a root carrying this id would not satisfy the check.
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvAduanDate;
      TextView tvAduanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAduanDate == null) {
        break missingId;
      }

      id = R.id.tvAduanStatus;
      TextView tvAduanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAduanStatus == null) {
        break missingId;
      }

      id = R.id.tvAduanSubject;
      TextView tvAduanSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAduanSubject == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type throws ClassCastException
      // here, after all four children were found.
      return new ItemAduanHistoryBinding((CardView) rootView, statusIndicator, tvAduanDate,
          tvAduanStatus, tvAduanSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
