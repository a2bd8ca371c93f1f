/*
 * Binds the complaint form layout: inflate builds R.layout.activity_aduan and passes the root to
 * bind, which finds the submit button and the three text fields by id. It keeps them as public
 * final fields next to the NestedScrollView root. A missing id makes bind throw a
 * NullPointerException naming it.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityAduanBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmitAduan;

  @NonNull
  public final EditText etAduanMessage;

  @NonNull
  public final EditText etAduanPhone;

  @NonNull
  public final EditText etAduanSubject;

  private ActivityAduanBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmitAduan,
      @NonNull EditText etAduanMessage, @NonNull EditText etAduanPhone,
      @NonNull EditText etAduanSubject) {
    this.rootView = rootView;
    this.btnSubmitAduan = btnSubmitAduan;
    this.etAduanMessage = etAduanMessage;
    this.etAduanPhone = etAduanPhone;
    this.etAduanSubject = etAduanSubject;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAduanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_aduan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAduanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by return on success or by break on the first missing view, with
    // id set to that view's id.
    missingId: {
      // For example, if btnSubmitAduan is found but etAduanMessage is not, bind reports
      // etAduanMessage and skips the two remaining lookups.
      id = R.id.btnSubmitAduan;
      Button btnSubmitAduan = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAduan == null) {
        break missingId;
      }

      id = R.id.etAduanMessage;
      EditText etAduanMessage = ViewBindings.findChildViewById(rootView, id);
      if (etAduanMessage == null) {
        break missingId;
      }

      id = R.id.etAduanPhone;
      EditText etAduanPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAduanPhone == null) {
        break missingId;
      }

      id = R.id.etAduanSubject;
      EditText etAduanSubject = ViewBindings.findChildViewById(rootView, id);
      if (etAduanSubject == null) {
        break missingId;
      }

      // Three EditText arguments share a type, so their order must match the constructor exactly
      // or fields would point at the wrong fields on screen.
      return new ActivityAduanBinding((NestedScrollView) rootView, btnSubmitAduan, etAduanMessage,
          etAduanPhone, etAduanSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
