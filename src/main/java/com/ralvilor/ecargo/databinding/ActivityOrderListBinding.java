/*
 * Binds the views of the order-list screen layout to typed final fields so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and passes the root to bind. bind fetches each required child by id and calls
 * the private constructor only when every child is found. A missing child stops binding with a
 * NullPointerException naming that id's resource, so no instance ever holds a null view field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final TextInputEditText etSearchInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull TextInputEditText etSearchInput,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOrderList,
      @NonNull LinearLayout searchContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearchInput = etSearchInput;
    this.progressBar = progressBar;
    this.rvOrderList = rvOrderList;
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    // Attaching happens by hand after inflation; parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException instead of yielding null.
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearchInput;
      TextInputEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOrderList;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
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

      // Throws ClassCastException if the given root is not a ConstraintLayout, for example when
      // bind is handed a nested view instead of the layout's root.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, btnSearch, etSearchInput,
          progressBar, rvOrderList, searchContainer, toolbar, tvEmptyState);
    }
    // Reached only through a break, with id holding the first view not found; lookups run in
    // alphabetical order of the fields, so if both etSearchInput and toolbar are missing only
    // etSearchInput is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
