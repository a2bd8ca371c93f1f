/*
 * Gives callers typed references to the views of the activity_tracking layout, so they need no
 * lookups of their own. Inflating through inflate ends in bind, which can also be used on its own
 * with a tree that is already built. bind searches the tree for ten child views by id in a fixed
 * sequence. It returns a new binding only if every one is present; otherwise it throws, naming the
 * first id that was absent. The references are final and assigned once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDynamicAction;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearchResi;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvResiTitle;

  /**
   * Private; bind calls it only after confirming each of the ten views exists.
   */
  private ActivityTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDynamicAction, @NonNull Button btnSearch, @NonNull EditText etSearchResi,
      @NonNull LinearLayout layoutResult, @NonNull RecyclerView rvTimeline,
      @NonNull TextView textView, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverName,
      @NonNull TextView tvResiTitle) {
    this.rootView = rootView;
    this.btnDynamicAction = btnDynamicAction;
    this.btnSearch = btnSearch;
    this.etSearchResi = etSearchResi;
    this.layoutResult = layoutResult;
    this.rvTimeline = rvTimeline;
    this.textView = textView;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvResiTitle = tvResiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent. The
    // parent, if any, still shapes the root's layout params, and adding it is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_tracking, parent, false);
    // If attachToParent is true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup and only read after a break, so it always names the view that
    // failed. With several missing, only the earliest in this list is reported: btnSearch would be
    // named ahead of rvTimeline.
    missingId: {
      id = R.id.btnDynamicAction;
      Button btnDynamicAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicAction == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearchResi;
      EditText etSearchResi = ViewBindings.findChildViewById(rootView, id);
      if (etSearchResi == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvResiTitle;
      TextView tvResiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResiTitle == null) {
        break missingId;
      }

      // Reached when all ten lookups succeeded; the cast fails with ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityTrackingBinding((LinearLayout) rootView, btnDynamicAction, btnSearch,
          etSearchResi, layoutResult, rvTimeline, textView, tvCurrentStatus, tvReceiverAddress,
          tvReceiverName, tvResiTitle);
    }
    // Reached only by breaking out; resolves the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
