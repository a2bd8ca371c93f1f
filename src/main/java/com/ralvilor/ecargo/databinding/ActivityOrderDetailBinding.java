/*
 * Holds fourteen views of the activity_order_detail layout under a LinearLayout root, among them a
 * RecyclerView, a Toolbar, a MaterialButton and several TextViews. inflate turns the layout
 * resource into a view tree and passes its root to bind, which visits the ids one by one and stops
 * at the first that has no matching child. Only a complete set reaches the private constructor;
 * otherwise the resource name of the failed id goes into a NullPointerException. Instances do not
 * change after construction: the fields are final and getRoot returns the stored root.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's widget must be a MaterialButton or a subclass, since bind assigns the found view
   * to this type.
   */
  @NonNull
  public final MaterialButton btnRequestLocation;

  @NonNull
  public final ImageView imgToggleArrow;

  /**
   * A child LinearLayout distinct from the root despite sharing its type; findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final LinearLayout layoutInfoBody;

  @NonNull
  public final LinearLayout layoutToggleHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConsignee;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvDetailPesanan;

  @NonNull
  public final TextView tvEmptyTimeline;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPenerimaLengkap;

  @NonNull
  public final TextView tvTujuanKiriman;

  /**
   * Called only from bind, whose argument list must keep this order; several parameters share the
   * TextView type, so a swap would compile unnoticed.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequestLocation, @NonNull ImageView imgToggleArrow,
      @NonNull LinearLayout layoutInfoBody, @NonNull LinearLayout layoutToggleHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTimeline, @NonNull Toolbar toolbar,
      @NonNull TextView tvConsignee, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvDetailPesanan, @NonNull TextView tvEmptyTimeline,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPenerimaLengkap,
      @NonNull TextView tvTujuanKiriman) {
    this.rootView = rootView;
    this.btnRequestLocation = btnRequestLocation;
    this.imgToggleArrow = imgToggleArrow;
    this.layoutInfoBody = layoutInfoBody;
    this.layoutToggleHeader = layoutToggleHeader;
    this.progressBar = progressBar;
    this.rvTimeline = rvTimeline;
    this.toolbar = toolbar;
    this.tvConsignee = tvConsignee;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvDetailPesanan = tvDetailPesanan;
    this.tvEmptyTimeline = tvEmptyTimeline;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPenerimaLengkap = tvPenerimaLengkap;
    this.tvTujuanKiriman = tvTujuanKiriman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent, so the root's layout params are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    // The inflate overloads do no view lookups of their own; every check happens in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups in a row; each sets id before searching, so a break leaves id naming the
    // view that failed.
    missingId: {
      id = R.id.btnRequestLocation;
      // If btnRequestLocation is absent the block breaks at once, and id stays
      // R.id.btnRequestLocation whether or not the other thirteen views exist.
      MaterialButton btnRequestLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLocation == null) {
        break missingId;
      }

      id = R.id.imgToggleArrow;
      ImageView imgToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleArrow == null) {
        break missingId;
      }

      id = R.id.layoutInfoBody;
      LinearLayout layoutInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBody == null) {
        break missingId;
      }

      id = R.id.layoutToggleHeader;
      LinearLayout layoutToggleHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // R.id.progressBar is the same constant the other bindings use; the lookup is scoped to this
      // rootView, so the same id in other layouts does not interfere.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConsignee;
      TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignee == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailPesanan;
      TextView tvDetailPesanan = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPesanan == null) {
        break missingId;
      }

      id = R.id.tvEmptyTimeline;
      TextView tvEmptyTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTimeline == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPenerimaLengkap;
      TextView tvPenerimaLengkap = ViewBindings.findChildViewById(rootView, id);
      if (tvPenerimaLengkap == null) {
        break missingId;
      }

      id = R.id.tvTujuanKiriman;
      TextView tvTujuanKiriman = ViewBindings.findChildViewById(rootView, id);
      if (tvTujuanKiriman == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeeded; a different
      // root type throws ClassCastException here.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnRequestLocation,
          imgToggleArrow, layoutInfoBody, layoutToggleHeader, progressBar, rvTimeline, toolbar,
          tvConsignee, tvCurrentStatus, tvDetailPesanan, tvEmptyTimeline, tvOrderNumber,
          tvPenerimaLengkap, tvTujuanKiriman);
    }
    // Only the break path gets here; getResourceName maps the failed id to its
    // "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so bind never yields an
    // incomplete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
