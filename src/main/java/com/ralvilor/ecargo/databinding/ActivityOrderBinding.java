/*
 * Binds eleven input and action views of the activity_order layout, rooted in a NestedScrollView,
 * to public final fields. Callers get an instance from inflate, or from bind when the view tree
 * already exists; both paths end in bind, which checks every id before the private constructor
 * runs. Because each field is final and filled only after its lookup returned non-null, code
 * holding an instance can use any field without null checks. A missing id ends in a
 * NullPointerException whose message names the resource.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Same object that bind received, typed as NestedScrollView after the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCheckVoucher;

  @NonNull
  public final Button btnSubmitOrder;

  @NonNull
  public final CheckBox cbUseProfile;

  @NonNull
  public final EditText etBoxJumlah;

  @NonNull
  public final EditText etClientAlamat;

  @NonNull
  public final EditText etClientNama;

  @NonNull
  public final EditText etClientPhone;

  @NonNull
  public final EditText etVoucherCode;

  @NonNull
  public final Spinner spBoxUkuran;

  @NonNull
  public final Spinner spNegaraAsal;

  @NonNull
  public final TextView tvVoucherMessage;

  /**
   * Parameter order must match the argument order in bind's return statement; swapping two
   * arguments of the same type, such as two EditText views, would compile and wire fields to the
   * wrong widgets.
   */
  private ActivityOrderBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCheckVoucher,
      @NonNull Button btnSubmitOrder, @NonNull CheckBox cbUseProfile, @NonNull EditText etBoxJumlah,
      @NonNull EditText etClientAlamat, @NonNull EditText etClientNama,
      @NonNull EditText etClientPhone, @NonNull EditText etVoucherCode,
      @NonNull Spinner spBoxUkuran, @NonNull Spinner spNegaraAsal,
      @NonNull TextView tvVoucherMessage) {
    this.rootView = rootView;
    this.btnCheckVoucher = btnCheckVoucher;
    this.btnSubmitOrder = btnSubmitOrder;
    this.cbUseProfile = cbUseProfile;
    this.etBoxJumlah = etBoxJumlah;
    this.etClientAlamat = etClientAlamat;
    this.etClientNama = etClientNama;
    this.etClientPhone = etClientPhone;
    this.etVoucherCode = etVoucherCode;
    this.spBoxUkuran = spBoxUkuran;
    this.spNegaraAsal = spNegaraAsal;
    this.tvVoucherMessage = tvVoucherMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the result is detached and its root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets the layout root; attaching, when asked
    // for, is done by the following addView call.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left either by the return at its end or by a break; the code after it runs only
    // on the break path, with id holding the failed lookup.
    missingId: {
      id = R.id.btnCheckVoucher;
      Button btnCheckVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckVoucher == null) {
        break missingId;
      }

      id = R.id.btnSubmitOrder;
      Button btnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.cbUseProfile;
      CheckBox cbUseProfile = ViewBindings.findChildViewById(rootView, id);
      if (cbUseProfile == null) {
        break missingId;
      }

      id = R.id.etBoxJumlah;
      EditText etBoxJumlah = ViewBindings.findChildViewById(rootView, id);
      if (etBoxJumlah == null) {
        break missingId;
      }

      id = R.id.etClientAlamat;
      EditText etClientAlamat = ViewBindings.findChildViewById(rootView, id);
      if (etClientAlamat == null) {
        break missingId;
      }

      // Each lookup rewrites id first, so a layout missing only etClientNama breaks at the sixth
      // lookup here, with id equal to R.id.etClientNama, and the five views found before it are
      // discarded.
      id = R.id.etClientNama;
      EditText etClientNama = ViewBindings.findChildViewById(rootView, id);
      if (etClientNama == null) {
        break missingId;
      }

      id = R.id.etClientPhone;
      EditText etClientPhone = ViewBindings.findChildViewById(rootView, id);
      if (etClientPhone == null) {
        break missingId;
      }

      id = R.id.etVoucherCode;
      EditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) {
        break missingId;
      }

      id = R.id.spBoxUkuran;
      Spinner spBoxUkuran = ViewBindings.findChildViewById(rootView, id);
      if (spBoxUkuran == null) {
        break missingId;
      }

      id = R.id.spNegaraAsal;
      Spinner spNegaraAsal = ViewBindings.findChildViewById(rootView, id);
      if (spNegaraAsal == null) {
        break missingId;
      }

      id = R.id.tvVoucherMessage;
      TextView tvVoucherMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherMessage == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if the layout's top element
      // is another type.
      return new ActivityOrderBinding((NestedScrollView) rootView, btnCheckVoucher, btnSubmitOrder,
          cbUseProfile, etBoxJumlah, etClientAlamat, etClientNama, etClientPhone, etVoucherCode,
          spBoxUkuran, spNegaraAsal, tvVoucherMessage);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
