/*
 * Binds the activity_driver layout to sixteen typed fields for its header, menu cards, tabs,
 * counters, task list and refresh container. Callers either inflate through inflate, which builds
 * the tree detached, optionally adds it to a parent and then calls bind, or call bind on a root
 * they already hold. bind resolves each ID in declaration order and constructs the binding only
 * after every lookup has succeeded. The first missing ID produces a NullPointerException naming
 * it. The root must be a ConstraintLayout, because bind casts it to that type.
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

public final class ActivityDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is looked up under R.id.btn_filter_location, which is spelled differently from the
   * field name. Searching the layout for the field name will therefore not find it.
   */
  @NonNull
  public final CardView btnFilterLocation;

  @NonNull
  public final CardView btnLogout;

  @NonNull
  public final CardView cardMenuTugasAktif;

  /**
   * The type is androidx.gridlayout's GridLayout. A framework android.widget.GridLayout at this ID
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final GridLayout gridMenuContainer;

  @NonNull
  public final RelativeLayout headerSprinter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSprinterTasks;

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
   * This field is declared as a plain View, so any widget class at this ID satisfies bind, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View viewOnlineDot;

  /**
   * The constructor is private, so instances exist only through bind, which passes it views it has
   * already checked for null.
   */
  private ActivityDriverBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the return value is the layout root
    // passed to bind. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the ID being
    // searched. For example, if swipeRefresh is absent, id equals R.id.swipeRefresh when control
    // reaches the error path. Because the lookups run in order, only the first absent view is
    // reported, even when several are missing.
    missingId: {
      // This ID keeps the underscore spelling used in the layout, unlike the other IDs in this
      // method.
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
      // This lookup accepts a view of any class, so it fails only when the ID is absent.
      View viewOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineDot == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups have returned non-null views.
      return new ActivityDriverBinding((ConstraintLayout) rootView, btnFilterLocation, btnLogout,
          cardMenuTugasAktif, gridMenuContainer, headerSprinter, progressBar, rvSprinterTasks,
          swipeRefresh, tabActive, tabContainer, tabHistory, tvCountActive, tvCountHistory,
          tvCountTugasAktif, tvSprinterName, viewOnlineDot);
    }
    // getResourceName converts the numeric ID left in id into its resource name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
