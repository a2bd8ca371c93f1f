/*
 * Gives callers typed references to the views of the activity_testimoni layout, so they need no
 * lookups of their own. A caller either inflates the layout through inflate, which hands the new
 * tree to bind, or passes a tree it already inflated straight to bind. bind looks up nine child
 * views by id in a fixed order. It then either builds the object from all of them or throws,
 * naming the first id it could not find. Each reference is final and set once, so an instance
 * stays tied to the one tree it was bound to.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityTestimoniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitTestimoni;

  @NonNull
  public final CardView cardInputFormContainer;

  @NonNull
  public final EditText etResiOrder;

  @NonNull
  public final EditText etUlasan;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvTestimoniList;

  @NonNull
  public final Toolbar toolbarTestimoni;

  @NonNull
  public final TextView tvRatingEmoji;

  @NonNull
  public final TextView tvUlasanTerbaruTitle;

  /**
   * Private, so the only way to an instance is through bind, which has already checked that none
   * of these views is null.
   */
  private ActivityTestimoniBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitTestimoni, @NonNull CardView cardInputFormContainer,
      @NonNull EditText etResiOrder, @NonNull EditText etUlasan, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvTestimoniList, @NonNull Toolbar toolbarTestimoni,
      @NonNull TextView tvRatingEmoji, @NonNull TextView tvUlasanTerbaruTitle) {
    this.rootView = rootView;
    this.btnSubmitTestimoni = btnSubmitTestimoni;
    this.cardInputFormContainer = cardInputFormContainer;
    this.etResiOrder = etResiOrder;
    this.etUlasan = etUlasan;
    this.ratingBar = ratingBar;
    this.rvTestimoniList = rvTestimoniList;
    this.toolbarTestimoni = toolbarTestimoni;
    this.tvRatingEmoji = tvRatingEmoji;
    this.tvUlasanTerbaruTitle = tvUlasanTerbaruTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestimoniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestimoniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the new root rather than the parent.
    // The parent is still used to build the root's layout params, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.activity_testimoni, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestimoniBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds the id that was missing. When
    // several views are missing only the first in this order is reported: with both etResiOrder
    // and ratingBar absent, the message names etResiOrder.
    missingId: {
      id = R.id.btnSubmitTestimoni;
      Button btnSubmitTestimoni = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTestimoni == null) {
        break missingId;
      }

      id = R.id.cardInputFormContainer;
      CardView cardInputFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInputFormContainer == null) {
        break missingId;
      }

      id = R.id.etResiOrder;
      EditText etResiOrder = ViewBindings.findChildViewById(rootView, id);
      if (etResiOrder == null) {
        break missingId;
      }

      id = R.id.etUlasan;
      EditText etUlasan = ViewBindings.findChildViewById(rootView, id);
      if (etUlasan == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvTestimoniList;
      RecyclerView rvTestimoniList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestimoniList == null) {
        break missingId;
      }

      id = R.id.toolbarTestimoni;
      Toolbar toolbarTestimoni = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTestimoni == null) {
        break missingId;
      }

      id = R.id.tvRatingEmoji;
      TextView tvRatingEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingEmoji == null) {
        break missingId;
      }

      id = R.id.tvUlasanTerbaruTitle;
      TextView tvUlasanTerbaruTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUlasanTerbaruTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityTestimoniBinding((ConstraintLayout) rootView, btnSubmitTestimoni,
          cardInputFormContainer, etResiOrder, etUlasan, ratingBar, rvTestimoniList,
          toolbarTestimoni, tvRatingEmoji, tvUlasanTerbaruTitle);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
