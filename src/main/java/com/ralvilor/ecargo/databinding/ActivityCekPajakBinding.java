/*
 * Gives typed access to the fourteen views of the activity_cek_pajak layout, whose root is a
 * NestedScrollView. The inflate overloads inflate the layout without attaching it, add it to a
 * parent only on request, and hand it to bind. bind resolves each child by id in the order the
 * fields are declared, and builds the immutable binding only if every one is present. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

/**
 * A view binding class for the layout defined in
 * res/layout/activity_cek_pajak.xml
 */
public final class ActivityCekPajakBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given view to it; any other root class fails
   * there with ClassCastException.
   */
  @NonNull private final NestedScrollView rootView;

  @NonNull public final Button btnHitungPajak;

  @NonNull public final EditText etFob;

  @NonNull public final LinearLayout layoutResultPajak;

  /**
   * Typed as Spinner; a view under this id of an incompatible class makes the assignment from the
   * generic lookup throw ClassCastException.
   */
  @NonNull public final Spinner spItemType;

  /**
   * The ten TextView fields from tvBm to tvTotalPajak are looked up last, after the button, input,
   * container and spinner, so a layout missing both etFob and tvPpn reports etFob.
   */
  @NonNull public final TextView tvBm;

  @NonNull public final TextView tvCifUsd;

  @NonNull public final TextView tvFobVal;

  @NonNull public final TextView tvFreightVal;

  @NonNull public final TextView tvInsVal;

  @NonNull public final TextView tvKurs;

  @NonNull public final TextView tvNilaiPabean;

  @NonNull public final TextView tvPph;

  @NonNull public final TextView tvPpn;

  @NonNull public final TextView tvTotalPajak;

  /**
   * Private so bind is the only way to build an instance, and it calls this only after all
   * fourteen lookups returned views.
   */
  private ActivityCekPajakBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnHitungPajak, @NonNull EditText etFob,
      @NonNull LinearLayout layoutResultPajak, @NonNull Spinner spItemType, @NonNull TextView tvBm,
      @NonNull TextView tvCifUsd, @NonNull TextView tvFobVal, @NonNull TextView tvFreightVal,
      @NonNull TextView tvInsVal, @NonNull TextView tvKurs, @NonNull TextView tvNilaiPabean,
      @NonNull TextView tvPph, @NonNull TextView tvPpn, @NonNull TextView tvTotalPajak) {
    this.rootView = rootView;
    this.btnHitungPajak = btnHitungPajak;
    this.etFob = etFob;
    this.layoutResultPajak = layoutResultPajak;
    this.spItemType = spItemType;
    this.tvBm = tvBm;
    this.tvCifUsd = tvCifUsd;
    this.tvFobVal = tvFobVal;
    this.tvFreightVal = tvFreightVal;
    this.tvInsVal = tvInsVal;
    this.tvKurs = tvKurs;
    this.tvNilaiPabean = tvNilaiPabean;
    this.tvPph = tvPph;
    this.tvPpn = tvPpn;
    this.tvTotalPajak = tvTotalPajak;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCekPajakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCekPajakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false in every case so parent only provides layout params; attaching
    // happens in the explicit addView, which throws when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_cek_pajak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCekPajakBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // A null result from any lookup leaves this block early with id still identifying that view,
    // skipping the construction.
    missingId: {
      id = R.id.btnHitungPajak;
      Button btnHitungPajak = ViewBindings.findChildViewById(rootView, id);
      if (btnHitungPajak == null) {
        break missingId;
      }

      id = R.id.etFob;
      EditText etFob = ViewBindings.findChildViewById(rootView, id);
      if (etFob == null) {
        break missingId;
      }

      id = R.id.layoutResultPajak;
      LinearLayout layoutResultPajak = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultPajak == null) {
        break missingId;
      }

      id = R.id.spItemType;
      Spinner spItemType = ViewBindings.findChildViewById(rootView, id);
      if (spItemType == null) {
        break missingId;
      }

      id = R.id.tvBm;
      TextView tvBm = ViewBindings.findChildViewById(rootView, id);
      if (tvBm == null) {
        break missingId;
      }

      id = R.id.tvCifUsd;
      TextView tvCifUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvCifUsd == null) {
        break missingId;
      }

      id = R.id.tvFobVal;
      TextView tvFobVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFobVal == null) {
        break missingId;
      }

      id = R.id.tvFreightVal;
      TextView tvFreightVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightVal == null) {
        break missingId;
      }

      id = R.id.tvInsVal;
      TextView tvInsVal = ViewBindings.findChildViewById(rootView, id);
      if (tvInsVal == null) {
        break missingId;
      }

      id = R.id.tvKurs;
      TextView tvKurs = ViewBindings.findChildViewById(rootView, id);
      if (tvKurs == null) {
        break missingId;
      }

      id = R.id.tvNilaiPabean;
      TextView tvNilaiPabean = ViewBindings.findChildViewById(rootView, id);
      if (tvNilaiPabean == null) {
        break missingId;
      }

      id = R.id.tvPph;
      TextView tvPph = ViewBindings.findChildViewById(rootView, id);
      if (tvPph == null) {
        break missingId;
      }

      id = R.id.tvPpn;
      TextView tvPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPpn == null) {
        break missingId;
      }

      id = R.id.tvTotalPajak;
      TextView tvTotalPajak = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPajak == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityCekPajakBinding((NestedScrollView) rootView, btnHitungPajak, etFob,
          layoutResultPajak, spItemType, tvBm, tvCifUsd, tvFobVal, tvFreightVal, tvInsVal, tvKurs,
          tvNilaiPabean, tvPph, tvPpn, tvTotalPajak);
    }
    // Converts the id to a readable name such as com.ralvilor.ecargo:id/tvKurs. Only one view is
    // ever reported: with spItemType and tvKurs both missing, the message names spItemType, and
    // the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
