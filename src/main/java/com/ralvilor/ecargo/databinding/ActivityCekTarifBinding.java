/*
 * Binds the widgets of the activity_cek_tarif layout to typed final fields, so callers reach each
 * widget directly instead of looking it up themselves. A caller either passes a LayoutInflater to
 * inflate, which inflates the layout and hands its root to bind, or passes an already-inflated
 * root straight to bind. bind looks up each child by resource ID in a fixed order and builds the
 * object only once every lookup has succeeded. The first missing view aborts with a
 * NullPointerException that names its ID. The root must be a NestedScrollView, because bind casts
 * it to that type.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityCekTarifBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoCompleteTextView acKabupaten;

  @NonNull
  public final Button btnCheckTarif;

  @NonNull
  public final Button btnConfirmWA;

  @NonNull
  public final TextInputEditText etHeight;

  @NonNull
  public final TextInputEditText etLength;

  @NonNull
  public final TextInputEditText etWidth;

  @NonNull
  public final LinearLayout layoutCustomDim;

  @NonNull
  public final LinearLayout layoutKabupaten;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final Spinner spBoxSize;

  @NonNull
  public final Spinner spDestType;

  @NonNull
  public final Spinner spOrigin;

  @NonNull
  public final TextView tvResultTarif;

  /**
   * The constructor is private, so instances come only from bind, which passes a value it has
   * checked for null into every argument.
   */
  private ActivityCekTarifBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoCompleteTextView acKabupaten, @NonNull Button btnCheckTarif,
      @NonNull Button btnConfirmWA, @NonNull TextInputEditText etHeight,
      @NonNull TextInputEditText etLength, @NonNull TextInputEditText etWidth,
      @NonNull LinearLayout layoutCustomDim, @NonNull LinearLayout layoutKabupaten,
      @NonNull LinearLayout layoutResult, @NonNull Spinner spBoxSize, @NonNull Spinner spDestType,
      @NonNull Spinner spOrigin, @NonNull TextView tvResultTarif) {
    this.rootView = rootView;
    this.acKabupaten = acKabupaten;
    this.btnCheckTarif = btnCheckTarif;
    this.btnConfirmWA = btnConfirmWA;
    this.etHeight = etHeight;
    this.etLength = etLength;
    this.etWidth = etWidth;
    this.layoutCustomDim = layoutCustomDim;
    this.layoutKabupaten = layoutKabupaten;
    this.layoutResult = layoutResult;
    this.spBoxSize = spBoxSize;
    this.spDestType = spDestType;
    this.spOrigin = spOrigin;
    this.tvResultTarif = tvResultTarif;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCekTarifBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCekTarifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and the flag is honoured by the
    // explicit addView below. This way the method keeps the layout root for bind instead of
    // receiving the parent back. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cek_tarif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCekTarifBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the ID that failed.
    // For example, if etLength is absent, id equals R.id.etLength when control reaches the error
    // path below.
    missingId: {
      id = R.id.acKabupaten;
      // A null result here means the layout has no descendant with this ID, or that the ID belongs
      // to a view that is not a descendant.
      AutoCompleteTextView acKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (acKabupaten == null) {
        break missingId;
      }

      id = R.id.btnCheckTarif;
      Button btnCheckTarif = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckTarif == null) {
        break missingId;
      }

      id = R.id.btnConfirmWA;
      Button btnConfirmWA = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmWA == null) {
        break missingId;
      }

      id = R.id.etHeight;
      TextInputEditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etLength;
      TextInputEditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.etWidth;
      TextInputEditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.layoutCustomDim;
      LinearLayout layoutCustomDim = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomDim == null) {
        break missingId;
      }

      id = R.id.layoutKabupaten;
      LinearLayout layoutKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (layoutKabupaten == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.spBoxSize;
      Spinner spBoxSize = ViewBindings.findChildViewById(rootView, id);
      if (spBoxSize == null) {
        break missingId;
      }

      id = R.id.spDestType;
      Spinner spDestType = ViewBindings.findChildViewById(rootView, id);
      if (spDestType == null) {
        break missingId;
      }

      id = R.id.spOrigin;
      Spinner spOrigin = ViewBindings.findChildViewById(rootView, id);
      if (spOrigin == null) {
        break missingId;
      }

      id = R.id.tvResultTarif;
      TextView tvResultTarif = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTarif == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned non-null views.
      return new ActivityCekTarifBinding((NestedScrollView) rootView, acKabupaten, btnCheckTarif,
          btnConfirmWA, etHeight, etLength, etWidth, layoutCustomDim, layoutKabupaten, layoutResult,
          spBoxSize, spDestType, spOrigin, tvResultTarif);
    }
    // getResourceName turns the failing numeric ID into its resource name, so the message
    // identifies the view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
