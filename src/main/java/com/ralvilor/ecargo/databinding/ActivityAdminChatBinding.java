/*
 * Binds the admin chat layout: inflate builds the view tree from R.layout.activity_admin_chat and
 * passes the root to bind. bind finds the seven required children by id and stores them in public
 * final fields on a new instance. A missing id ends bind with a NullPointerException naming it.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityAdminChatBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final TextView tvHeaderId;

  @NonNull
  public final TextView tvHeaderSubject;

  private ActivityAdminChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnSend, @NonNull EditText etMessage, @NonNull RecyclerView rvChat,
      @NonNull Spinner spinnerStatus, @NonNull TextView tvHeaderId,
      @NonNull TextView tvHeaderSubject) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.rvChat = rvChat;
    this.spinnerStatus = spinnerStatus;
    this.tvHeaderId = tvHeaderId;
    this.tvHeaderSubject = tvHeaderSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view; parent is
    // passed only so LayoutParams can be built for it.
    View root = inflater.inflate(R.layout.activity_admin_chat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      // Checked in listed order. For example, if btnBack and btnSend are found but etMessage is
      // not, id holds R.id.etMessage and later views are never looked up.
      id = R.id.btnBack;
      // The lookup result is cast to ImageView; a view of another class with this id throws
      // ClassCastException instead of returning null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.tvHeaderId;
      TextView tvHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderId == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubject;
      TextView tvHeaderSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubject == null) {
        break missingId;
      }

      // tvHeaderId and tvHeaderSubject share a type, so swapping their order would still compile
      // but wire each field to the other view.
      return new ActivityAdminChatBinding((LinearLayout) rootView, btnBack, btnSend, etMessage,
          rvChat, spinnerStatus, tvHeaderId, tvHeaderSubject);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
