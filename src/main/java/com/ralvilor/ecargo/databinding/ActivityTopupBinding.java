/*
 * Gives callers typed references to the views of the activity_topup layout, so they need no
 * lookups of their own. inflate builds the view tree and passes it to bind, and bind can also be
 * called directly on a tree that is already inflated. bind looks up fifteen child views by id, one
 * after another. It constructs the object only when every one is found; otherwise it throws with
 * the resource name of the first missing one. All references are final, so a binding cannot be
 * pointed at another tree after creation.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelDraft;

  @NonNull
  public final Button btnCopyRek;

  @NonNull
  public final Button btnSelectProof;

  @NonNull
  public final Button btnSubmitTopUp;

  @NonNull
  public final Button btnUploadProof;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView imgProofPreview;

  @NonNull
  public final LinearLayout layoutStepInput;

  @NonNull
  public final LinearLayout layoutStepUpload;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProofPlaceholder;

  @NonNull
  public final TextView tvRekNumber;

  @NonNull
  public final TextView tvTagihanInfo;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; instances come only from bind, after all fifteen views were found non-null, which is
   * why each parameter can be marked NonNull.
   */
  private ActivityTopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelDraft,
      @NonNull Button btnCopyRek, @NonNull Button btnSelectProof, @NonNull Button btnSubmitTopUp,
      @NonNull Button btnUploadProof, @NonNull EditText etAmount,
      @NonNull ImageView imgProofPreview, @NonNull LinearLayout layoutStepInput,
      @NonNull LinearLayout layoutStepUpload, @NonNull Toolbar toolbar,
      @NonNull TextView tvProofPlaceholder, @NonNull TextView tvRekNumber,
      @NonNull TextView tvTagihanInfo, @NonNull TextView tvTimer,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnCancelDraft = btnCancelDraft;
    this.btnCopyRek = btnCopyRek;
    this.btnSelectProof = btnSelectProof;
    this.btnSubmitTopUp = btnSubmitTopUp;
    this.btnUploadProof = btnUploadProof;
    this.etAmount = etAmount;
    this.imgProofPreview = imgProofPreview;
    this.layoutStepInput = layoutStepInput;
    this.layoutStepUpload = layoutStepUpload;
    this.toolbar = toolbar;
    this.tvProofPlaceholder = tvProofPlaceholder;
    this.tvRekNumber = tvRekNumber;
    this.tvTagihanInfo = tvTagihanInfo;
    this.tvTimer = tvTimer;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root itself, which is what bind needs. The
    // parent, if given, still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_topup, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookups run in declaration order and stop at the first miss, leaving that view's id in
    // id. For example, if tvTimer and tvToolbarTitle were both absent, the loop would stop at
    // tvTimer and only tvTimer would be named.
    missingId: {
      id = R.id.btnCancelDraft;
      Button btnCancelDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDraft == null) {
        break missingId;
      }

      id = R.id.btnCopyRek;
      Button btnCopyRek = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRek == null) {
        break missingId;
      }

      id = R.id.btnSelectProof;
      Button btnSelectProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProof == null) {
        break missingId;
      }

      id = R.id.btnSubmitTopUp;
      Button btnSubmitTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTopUp == null) {
        break missingId;
      }

      id = R.id.btnUploadProof;
      Button btnUploadProof = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadProof == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imgProofPreview;
      ImageView imgProofPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgProofPreview == null) {
        break missingId;
      }

      id = R.id.layoutStepInput;
      // A LinearLayout looked up by id like any other child; it is distinct from the root
      // LinearLayout passed in.
      LinearLayout layoutStepInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepInput == null) {
        break missingId;
      }

      id = R.id.layoutStepUpload;
      LinearLayout layoutStepUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepUpload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProofPlaceholder;
      TextView tvProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvProofPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRekNumber;
      TextView tvRekNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRekNumber == null) {
        break missingId;
      }

      id = R.id.tvTagihanInfo;
      TextView tvTagihanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTagihanInfo == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Only reached once all fifteen views are non-null; if rootView is not a LinearLayout, the
      // cast throws ClassCastException.
      return new ActivityTopupBinding((LinearLayout) rootView, btnCancelDraft, btnCopyRek,
          btnSelectProof, btnSubmitTopUp, btnUploadProof, etAmount, imgProofPreview,
          layoutStepInput, layoutStepUpload, toolbar, tvProofPlaceholder, tvRekNumber, tvTagihanInfo,
          tvTimer, tvToolbarTitle);
    }
    // Only a break reaches here; the numeric id is mapped to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
