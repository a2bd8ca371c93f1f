/*
 * Binds the views of the pickup form layout, whose root is a ScrollView, to 28 typed final fields
 * so callers reach them without repeated lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up each child
 * by id in alphabetical order of the field names and calls the private constructor only after all
 * 28 are found. The first missing id aborts binding with a NullPointerException naming its
 * resource. Every field is final and set once in the constructor, so an instance never changes
 * which views it refers to.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPickupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The five AutoCompleteTextView fields are bound as that class; if the layout declares any of
   * these ids on a different view class, bind fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final AutoCompleteTextView actvNegaraAsal;

  @NonNull
  public final AutoCompleteTextView actvPenerimaDesa;

  @NonNull
  public final AutoCompleteTextView actvPenerimaKabupaten;

  @NonNull
  public final AutoCompleteTextView actvPenerimaKecamatan;

  @NonNull
  public final AutoCompleteTextView actvPenerimaProvinsi;

  /**
   * Binding only exposes these buttons; click listeners must be set by the caller on these
   * references.
   */
  @NonNull
  public final Button btnGetLocation;

  @NonNull
  public final Button btnSubmitPickup;

  @NonNull
  public final CheckBox cbUseProfileReceiver;

  @NonNull
  public final CheckBox cbUseProfileSender;

  /**
   * Eleven TextInputEditText fields follow in alphabetical order; the constructor takes them
   * positionally in the same order, so two of them swapped in the bind call would still compile
   * and each field would refer to the other's view.
   */
  @NonNull
  public final TextInputEditText etAlamatPengirim;

  @NonNull
  public final TextInputEditText etNamaPengirim;

  @NonNull
  public final TextInputEditText etNomorPassport;

  @NonNull
  public final TextInputEditText etOrderId;

  @NonNull
  public final TextInputEditText etPenerimaAlamatDetail;

  @NonNull
  public final TextInputEditText etPenerimaKodepos;

  @NonNull
  public final TextInputEditText etPenerimaKtp;

  @NonNull
  public final TextInputEditText etPenerimaNama;

  @NonNull
  public final TextInputEditText etPenerimaPhone;

  @NonNull
  public final TextInputEditText etPhonePengirim;

  @NonNull
  public final TextInputEditText etPickupManifest;

  @NonNull
  public final ImageView ivPassportPreview;

  @NonNull
  public final LinearLayout llUploadPassport;

  @NonNull
  public final TextInputLayout tilDesa;

  @NonNull
  public final TextInputLayout tilKabupaten;

  @NonNull
  public final TextInputLayout tilKecamatan;

  @NonNull
  public final TextInputLayout tilProvinsi;

  /**
   * The two TextView fields close the list; this class only holds the references and sets no text
   * on them.
   */
  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvPassportStatus;

  /**
   * Private, so instances come only from bind, which passes views it has just found to be
   * non-null; the parameter order must match the argument order in bind.
   */
  private ActivityPickupBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvNegaraAsal,
      @NonNull AutoCompleteTextView actvPenerimaDesa,
      @NonNull AutoCompleteTextView actvPenerimaKabupaten,
      @NonNull AutoCompleteTextView actvPenerimaKecamatan,
      @NonNull AutoCompleteTextView actvPenerimaProvinsi, @NonNull Button btnGetLocation,
      @NonNull Button btnSubmitPickup, @NonNull CheckBox cbUseProfileReceiver,
      @NonNull CheckBox cbUseProfileSender, @NonNull TextInputEditText etAlamatPengirim,
      @NonNull TextInputEditText etNamaPengirim, @NonNull TextInputEditText etNomorPassport,
      @NonNull TextInputEditText etOrderId, @NonNull TextInputEditText etPenerimaAlamatDetail,
      @NonNull TextInputEditText etPenerimaKodepos, @NonNull TextInputEditText etPenerimaKtp,
      @NonNull TextInputEditText etPenerimaNama, @NonNull TextInputEditText etPenerimaPhone,
      @NonNull TextInputEditText etPhonePengirim, @NonNull TextInputEditText etPickupManifest,
      @NonNull ImageView ivPassportPreview, @NonNull LinearLayout llUploadPassport,
      @NonNull TextInputLayout tilDesa, @NonNull TextInputLayout tilKabupaten,
      @NonNull TextInputLayout tilKecamatan, @NonNull TextInputLayout tilProvinsi,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvPassportStatus) {
    this.rootView = rootView;
    this.actvNegaraAsal = actvNegaraAsal;
    this.actvPenerimaDesa = actvPenerimaDesa;
    this.actvPenerimaKabupaten = actvPenerimaKabupaten;
    this.actvPenerimaKecamatan = actvPenerimaKecamatan;
    this.actvPenerimaProvinsi = actvPenerimaProvinsi;
    this.btnGetLocation = btnGetLocation;
    this.btnSubmitPickup = btnSubmitPickup;
    this.cbUseProfileReceiver = cbUseProfileReceiver;
    this.cbUseProfileSender = cbUseProfileSender;
    this.etAlamatPengirim = etAlamatPengirim;
    this.etNamaPengirim = etNamaPengirim;
    this.etNomorPassport = etNomorPassport;
    this.etOrderId = etOrderId;
    this.etPenerimaAlamatDetail = etPenerimaAlamatDetail;
    this.etPenerimaKodepos = etPenerimaKodepos;
    this.etPenerimaKtp = etPenerimaKtp;
    this.etPenerimaNama = etPenerimaNama;
    this.etPenerimaPhone = etPenerimaPhone;
    this.etPhonePengirim = etPhonePengirim;
    this.etPickupManifest = etPickupManifest;
    this.ivPassportPreview = ivPassportPreview;
    this.llUploadPassport = llUploadPassport;
    this.tilDesa = tilDesa;
    this.tilKabupaten = tilKabupaten;
    this.tilKecamatan = tilKecamatan;
    this.tilProvinsi = tilProvinsi;
    this.tvGpsStatus = tvGpsStatus;
    this.tvPassportStatus = tvPassportStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; it is the top of the inflated tree, so adding it
    // to a hierarchy brings all 28 bound views along.
    return rootView;
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout's root
    // instead of parent; a non-null parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.activity_pickup, parent, false);
    // Attached by hand afterwards so the returned binding wraps the layout root; attachToParent
    // set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks to the throw below,
    // skipping the constructor call, and the locals declared inside go out of scope there.
    missingId: {
      id = R.id.actvNegaraAsal;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent; its generic result is cast to the variable's type.
      AutoCompleteTextView actvNegaraAsal = ViewBindings.findChildViewById(rootView, id);
      if (actvNegaraAsal == null) {
        break missingId;
      }

      id = R.id.actvPenerimaDesa;
      AutoCompleteTextView actvPenerimaDesa = ViewBindings.findChildViewById(rootView, id);
      if (actvPenerimaDesa == null) {
        break missingId;
      }

      id = R.id.actvPenerimaKabupaten;
      AutoCompleteTextView actvPenerimaKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (actvPenerimaKabupaten == null) {
        break missingId;
      }

      id = R.id.actvPenerimaKecamatan;
      AutoCompleteTextView actvPenerimaKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (actvPenerimaKecamatan == null) {
        break missingId;
      }

      id = R.id.actvPenerimaProvinsi;
      AutoCompleteTextView actvPenerimaProvinsi = ViewBindings.findChildViewById(rootView, id);
      if (actvPenerimaProvinsi == null) {
        break missingId;
      }

      // Each step first stores the id in the shared variable and then looks it up, so after any
      // break the variable names exactly the view that failed.
      id = R.id.btnGetLocation;
      Button btnGetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnGetLocation == null) {
        break missingId;
      }

      id = R.id.btnSubmitPickup;
      Button btnSubmitPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPickup == null) {
        break missingId;
      }

      id = R.id.cbUseProfileReceiver;
      CheckBox cbUseProfileReceiver = ViewBindings.findChildViewById(rootView, id);
      if (cbUseProfileReceiver == null) {
        break missingId;
      }

      id = R.id.cbUseProfileSender;
      CheckBox cbUseProfileSender = ViewBindings.findChildViewById(rootView, id);
      if (cbUseProfileSender == null) {
        break missingId;
      }

      id = R.id.etAlamatPengirim;
      TextInputEditText etAlamatPengirim = ViewBindings.findChildViewById(rootView, id);
      if (etAlamatPengirim == null) {
        break missingId;
      }

      id = R.id.etNamaPengirim;
      TextInputEditText etNamaPengirim = ViewBindings.findChildViewById(rootView, id);
      if (etNamaPengirim == null) {
        break missingId;
      }

      id = R.id.etNomorPassport;
      TextInputEditText etNomorPassport = ViewBindings.findChildViewById(rootView, id);
      if (etNomorPassport == null) {
        break missingId;
      }

      id = R.id.etOrderId;
      TextInputEditText etOrderId = ViewBindings.findChildViewById(rootView, id);
      if (etOrderId == null) {
        break missingId;
      }

      id = R.id.etPenerimaAlamatDetail;
      TextInputEditText etPenerimaAlamatDetail = ViewBindings.findChildViewById(rootView, id);
      if (etPenerimaAlamatDetail == null) {
        break missingId;
      }

      id = R.id.etPenerimaKodepos;
      TextInputEditText etPenerimaKodepos = ViewBindings.findChildViewById(rootView, id);
      if (etPenerimaKodepos == null) {
        break missingId;
      }

      id = R.id.etPenerimaKtp;
      TextInputEditText etPenerimaKtp = ViewBindings.findChildViewById(rootView, id);
      if (etPenerimaKtp == null) {
        break missingId;
      }

      id = R.id.etPenerimaNama;
      TextInputEditText etPenerimaNama = ViewBindings.findChildViewById(rootView, id);
      if (etPenerimaNama == null) {
        break missingId;
      }

      id = R.id.etPenerimaPhone;
      TextInputEditText etPenerimaPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPenerimaPhone == null) {
        break missingId;
      }

      id = R.id.etPhonePengirim;
      TextInputEditText etPhonePengirim = ViewBindings.findChildViewById(rootView, id);
      if (etPhonePengirim == null) {
        break missingId;
      }

      id = R.id.etPickupManifest;
      TextInputEditText etPickupManifest = ViewBindings.findChildViewById(rootView, id);
      if (etPickupManifest == null) {
        break missingId;
      }

      id = R.id.ivPassportPreview;
      ImageView ivPassportPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPassportPreview == null) {
        break missingId;
      }

      id = R.id.llUploadPassport;
      LinearLayout llUploadPassport = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPassport == null) {
        break missingId;
      }

      // Adding a field means adding a step here, a constructor parameter and an argument in the
      // call below, all in matching positions.
      id = R.id.tilDesa;
      TextInputLayout tilDesa = ViewBindings.findChildViewById(rootView, id);
      if (tilDesa == null) {
        break missingId;
      }

      id = R.id.tilKabupaten;
      TextInputLayout tilKabupaten = ViewBindings.findChildViewById(rootView, id);
      if (tilKabupaten == null) {
        break missingId;
      }

      id = R.id.tilKecamatan;
      TextInputLayout tilKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (tilKecamatan == null) {
        break missingId;
      }

      id = R.id.tilProvinsi;
      TextInputLayout tilProvinsi = ViewBindings.findChildViewById(rootView, id);
      if (tilProvinsi == null) {
        break missingId;
      }

      id = R.id.tvGpsStatus;
      TextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tvPassportStatus;
      TextView tvPassportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView, for example when bind is given
      // a nested view of the layout instead of its root.
      return new ActivityPickupBinding((ScrollView) rootView, actvNegaraAsal, actvPenerimaDesa,
          actvPenerimaKabupaten, actvPenerimaKecamatan, actvPenerimaProvinsi, btnGetLocation,
          btnSubmitPickup, cbUseProfileReceiver, cbUseProfileSender, etAlamatPengirim,
          etNamaPengirim, etNomorPassport, etOrderId, etPenerimaAlamatDetail, etPenerimaKodepos,
          etPenerimaKtp, etPenerimaNama, etPenerimaPhone, etPhonePengirim, etPickupManifest,
          ivPassportPreview, llUploadPassport, tilDesa, tilKabupaten, tilKecamatan, tilProvinsi,
          tvGpsStatus, tvPassportStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; for
    // example, a layout lacking tilDesa but holding every view before it reports tilDesa and never
    // checks tilKabupaten or any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
