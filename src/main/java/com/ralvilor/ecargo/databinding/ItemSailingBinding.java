/*
 * Holds typed references to the 22 views inside the item_sailing layout, whose root is a CardView,
 * so callers can use them without their own lookups. Both inflate overloads inflate that layout
 * and pass the root to bind, and bind can also be used on a view that is already inflated. bind is
 * the only path to the private constructor. It looks up each view in a fixed order and either
 * returns a binding with every field set or throws, naming the first id it could not find, so a
 * binding that is returned never holds a null view.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * Meets the ViewBinding contract only through getRoot. All other state is the public final view
 * fields, which are set once in the constructor and never reassigned.
 */
public final class ItemSailingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CardView rather than a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bgHeader;

  @NonNull
  public final Button btnToggle;

  @NonNull
  public final Button btnViewMap;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIconVessel;

  @NonNull
  public final LinearLayout layoutDateInfo;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout mapPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistoryNested;

  @NonNull
  public final TextView tvContainerNo;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvEtd;

  @NonNull
  public final TextView tvLastDate;

  @NonNull
  public final TextView tvLastLoc;

  @NonNull
  public final TextView tvLastStatus;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVesselName;

  @NonNull
  public final WebView webViewMap;

  /**
   * Arguments are matched by position. Many neighbouring parameters share a type (eleven TextViews
   * in a row), so swapping two of them in the call at the end of bind still compiles but wires a
   * field to the wrong view.
   */
  private ItemSailingBinding(@NonNull CardView rootView, @NonNull View bgHeader,
      @NonNull Button btnToggle, @NonNull Button btnViewMap, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIconVessel, @NonNull LinearLayout layoutDateInfo,
      @NonNull LinearLayout layoutDetails, @NonNull LinearLayout mapPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistoryNested,
      @NonNull TextView tvContainerNo, @NonNull TextView tvCountdown, @NonNull TextView tvDest,
      @NonNull TextView tvEta, @NonNull TextView tvEtd, @NonNull TextView tvLastDate,
      @NonNull TextView tvLastLoc, @NonNull TextView tvLastStatus, @NonNull TextView tvOrigin,
      @NonNull TextView tvStatus, @NonNull TextView tvVesselName, @NonNull WebView webViewMap) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.btnToggle = btnToggle;
    this.btnViewMap = btnViewMap;
    this.ivArrow = ivArrow;
    this.ivIconVessel = ivIconVessel;
    this.layoutDateInfo = layoutDateInfo;
    this.layoutDetails = layoutDetails;
    this.mapPlaceholder = mapPlaceholder;
    this.progressBar = progressBar;
    this.rvHistoryNested = rvHistoryNested;
    this.tvContainerNo = tvContainerNo;
    this.tvCountdown = tvCountdown;
    this.tvDest = tvDest;
    this.tvEta = tvEta;
    this.tvEtd = tvEtd;
    this.tvLastDate = tvLastDate;
    this.tvLastLoc = tvLastLoc;
    this.tvLastStatus = tvLastStatus;
    this.tvOrigin = tvOrigin;
    this.tvStatus = tvStatus;
    this.tvVesselName = tvVesselName;
    this.webViewMap = webViewMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes from the XML are not applied until some parent adds it. The result is also
   * not attached anywhere.
   */
  @NonNull
  public static ItemSailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater create layout params
    // of the parent's type, while adding the view is left to the next step. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_sailing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CardView that contains every listed id, each with the widget
   * type declared here. A missing id ends in the exception at the bottom. A root of another type
   * passes all lookups and fails only at the cast in the constructor call.
   */
  @NonNull
  public static ItemSailingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if both tvDest and tvEta are absent, tvDest is checked first and is
      // the one named.
      id = R.id.bgHeader;
      // The lookup returns the found view cast to the declared type. A layout that puts a
      // different widget under this id throws a ClassCastException here instead of reaching the
      // null check.
      View bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      Button btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btnViewMap;
      Button btnViewMap = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMap == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIconVessel;
      ImageView ivIconVessel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVessel == null) {
        break missingId;
      }

      id = R.id.layoutDateInfo;
      LinearLayout layoutDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateInfo == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.mapPlaceholder;
      LinearLayout mapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvHistoryNested;
      RecyclerView rvHistoryNested = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryNested == null) {
        break missingId;
      }

      id = R.id.tvContainerNo;
      TextView tvContainerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerNo == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDest;
      TextView tvDest = ViewBindings.findChildViewById(rootView, id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvEtd;
      TextView tvEtd = ViewBindings.findChildViewById(rootView, id);
      if (tvEtd == null) {
        break missingId;
      }

      id = R.id.tvLastDate;
      TextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      id = R.id.tvLastLoc;
      TextView tvLastLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoc == null) {
        break missingId;
      }

      id = R.id.tvLastStatus;
      TextView tvLastStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStatus == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVesselName;
      TextView tvVesselName = ViewBindings.findChildViewById(rootView, id);
      if (tvVesselName == null) {
        break missingId;
      }

      id = R.id.webViewMap;
      WebView webViewMap = ViewBindings.findChildViewById(rootView, id);
      if (webViewMap == null) {
        break missingId;
      }

      // Reached only when all 22 lookups are non-null. The cast is the last check and fails if the
      // layout root is not a CardView.
      return new ItemSailingBinding((CardView) rootView, bgHeader, btnToggle, btnViewMap, ivArrow,
          ivIconVessel, layoutDateInfo, layoutDetails, mapPlaceholder, progressBar,
          rvHistoryNested, tvContainerNo, tvCountdown, tvDest, tvEta, tvEtd, tvLastDate, tvLastLoc,
          tvLastStatus, tvOrigin, tvStatus, tvVesselName, webViewMap);
    }
    // Turns the numeric id into its resource name, such as com.ralvilor.ecargo:id/tvEta, so the
    // message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first missing id. Later views are never looked up, so one run reports at most
    // one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
