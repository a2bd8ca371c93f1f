/*
 * Binds the activity_sprinter layout, a ConstraintLayout root, to sixteen typed child views:
 * CardViews, a GridLayout, a RelativeLayout, a SwipeRefreshLayout, a RecyclerView, a ProgressBar,
 * TextViews and one plain View. inflate builds the tree and hands its root to bind. bind resolves
 * the children by ID in a fixed order and stops at the first one missing. Only a full set reaches
 * the private constructor, so every public field of a returned binding is non-null and fixed for
 * the binding's lifetime.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivitySprinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_filter_location, whose snake_case name differs from this field; renaming
   * that ID in the layout means updating the lookup in bind, not this field.
   */
  @NonNull
  public final CardView btnFilterLocation;

  @NonNull
  public final CardView btnLogout;

  @NonNull
  public final CardView cardMenuTugasAktif;

  /**
   * Typed as the androidx GridLayout, not android.widget.GridLayout, so the layout must use the
   * androidx class for the lookup result to be assignable.
   */
  @NonNull
  public final GridLayout gridMenuContainer;

  @NonNull
  public final RelativeLayout headerSprinter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSprinterTasks;

  /**
   * Both this and the RecyclerView are looked up from rootView directly, and the search covers all
   * descendants, so their nesting in the layout does not affect bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CardView tabActive;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final CardView tabHistory;

  @NonNull
  public final TextView tvCountActive;

  @NonNull
  public final TextView tvCountHistory;

  @NonNull
  public final TextView tvCountTugasAktif;

  @NonNull
  public final TextView tvSprinterName;

  /**
   * Declared as a plain View, so any view class under this ID satisfies bind, and callers get only
   * the View API for it.
   */
  @NonNull
  public final View viewOnlineDot;

  private ActivitySprinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnFilterLocation, @NonNull CardView btnLogout,
      @NonNull CardView cardMenuTugasAktif, @NonNull GridLayout gridMenuContainer,
      @NonNull RelativeLayout headerSprinter, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSprinterTasks, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CardView tabActive, @NonNull LinearLayout tabContainer, @NonNull CardView tabHistory,
      @NonNull TextView tvCountActive, @NonNull TextView tvCountHistory,
      @NonNull TextView tvCountTugasAktif, @NonNull TextView tvSprinterName,
      @NonNull View viewOnlineDot) {
    this.rootView = rootView;
    this.btnFilterLocation = btnFilterLocation;
    this.btnLogout = btnLogout;
    this.cardMenuTugasAktif = cardMenuTugasAktif;
    this.gridMenuContainer = gridMenuContainer;
    this.headerSprinter = headerSprinter;
    this.progressBar = progressBar;
    this.rvSprinterTasks = rvSprinterTasks;
    this.swipeRefresh = swipeRefresh;
    this.tabActive = tabActive;
    this.tabContainer = tabContainer;
    this.tabHistory = tabHistory;
    this.tvCountActive = tvCountActive;
    this.tvCountHistory = tvCountHistory;
    this.tvCountTugasAktif = tvCountTugasAktif;
    this.tvSprinterName = tvSprinterName;
    this.viewOnlineDot = viewOnlineDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySprinterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached tree and must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySprinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root; with true, the
    // inflater would return parent, and bind would then cast and search that instead.
    View root = inflater.inflate(R.layout.activity_sprinter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySprinterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The sixteen lookups run in declaration order. Example: if only viewOnlineDot is missing,
    // fifteen views are found first, id ends as R.id.viewOnlineDot, and that is the single name
    // reported.
    missingId: {
      id = R.id.btn_filter_location;
      CardView btnFilterLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLocation == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      CardView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardMenuTugasAktif;
      CardView cardMenuTugasAktif = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuTugasAktif == null) {
        break missingId;
      }

      id = R.id.gridMenuContainer;
      GridLayout gridMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridMenuContainer == null) {
        break missingId;
      }

      id = R.id.headerSprinter;
      RelativeLayout headerSprinter = ViewBindings.findChildViewById(rootView, id);
      if (headerSprinter == null) {
        break missingId;
      }

      // progressBar is also an ID in activity_register; because the lookup is limited to rootView,
      // each binding gets the bar from its own tree.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSprinterTasks;
      RecyclerView rvSprinterTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvSprinterTasks == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabActive;
      CardView tabActive = ViewBindings.findChildViewById(rootView, id);
      if (tabActive == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabHistory;
      CardView tabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      id = R.id.tvCountActive;
      TextView tvCountActive = ViewBindings.findChildViewById(rootView, id);
      if (tvCountActive == null) {
        break missingId;
      }

      id = R.id.tvCountHistory;
      TextView tvCountHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHistory == null) {
        break missingId;
      }

      id = R.id.tvCountTugasAktif;
      TextView tvCountTugasAktif = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTugasAktif == null) {
        break missingId;
      }

      id = R.id.tvSprinterName;
      TextView tvSprinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvSprinterName == null) {
        break missingId;
      }

      id = R.id.viewOnlineDot;
      View viewOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineDot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout waits until all children are found, so a wrong root type
      // shows up as ClassCastException only for a layout that is otherwise complete.
      return new ActivitySprinterBinding((ConstraintLayout) rootView, btnFilterLocation, btnLogout,
          cardMenuTugasAktif, gridMenuContainer, headerSprinter, progressBar, rvSprinterTasks,
          swipeRefresh, tabActive, tabContainer, tabHistory, tvCountActive, tvCountHistory,
          tvCountTugasAktif, tvSprinterName, viewOnlineDot);
    }
    // getResourceName gives package:type/entry, e.g.
    // "com.ralvilor.ecargo:id/btn_filter_location". An ID with no resource name makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
