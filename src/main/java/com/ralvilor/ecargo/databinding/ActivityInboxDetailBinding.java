/*
 * Holds typed references to the inbox detail layout's toolbar, scroll view, reply containers,
 * reply field, send button, loading indicator and btnAiAssistant view under a ConstraintLayout
 * root. inflate builds R.layout.activity_inbox_detail and passes its root to bind. bind looks up
 * the eight IDs in order and throws a NullPointerException naming the first missing one.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityInboxDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix this is a LinearLayout, so it has no Button methods; click handling
   * goes through View methods such as setOnClickListener.
   */
  @NonNull
  public final LinearLayout btnAiAssistant;

  @NonNull
  public final ImageButton btnSendReply;

  @NonNull
  public final EditText etReplyMessage;

  @NonNull
  public final LinearLayout layoutInputReply;

  @NonNull
  public final LinearLayout layoutRepliesContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final NestedScrollView scrollChat;

  @NonNull
  public final Toolbar toolbarDetail;

  /**
   * btnAiAssistant, layoutInputReply and layoutRepliesContainer share the LinearLayout type, so
   * swapping their order here or in bind would compile but wire the wrong views.
   */
  private ActivityInboxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAiAssistant, @NonNull ImageButton btnSendReply,
      @NonNull EditText etReplyMessage, @NonNull LinearLayout layoutInputReply,
      @NonNull LinearLayout layoutRepliesContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull NestedScrollView scrollChat, @NonNull Toolbar toolbarDetail) {
    this.rootView = rootView;
    this.btnAiAssistant = btnAiAssistant;
    this.btnSendReply = btnSendReply;
    this.etReplyMessage = etReplyMessage;
    this.layoutInputReply = layoutInputReply;
    this.layoutRepliesContainer = layoutRepliesContainer;
    this.loadingIndicator = loadingIndicator;
    this.scrollChat = scrollChat;
    this.toolbarDetail = toolbarDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts, even when attaching;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_inbox_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the failing lookup. For example, if scrollChat is absent, id is
    // R.id.scrollChat when control reaches getResourceName, and the six views found before it are
    // discarded.
    missingId: {
      id = R.id.btnAiAssistant;
      LinearLayout btnAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (btnAiAssistant == null) {
        break missingId;
      }

      id = R.id.btnSendReply;
      ImageButton btnSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.etReplyMessage;
      EditText etReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (etReplyMessage == null) {
        break missingId;
      }

      id = R.id.layoutInputReply;
      LinearLayout layoutInputReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputReply == null) {
        break missingId;
      }

      id = R.id.layoutRepliesContainer;
      LinearLayout layoutRepliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepliesContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.scrollChat;
      NestedScrollView scrollChat = ViewBindings.findChildViewById(rootView, id);
      if (scrollChat == null) {
        break missingId;
      }

      id = R.id.toolbarDetail;
      Toolbar toolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetail == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a ConstraintLayout; otherwise it
      // throws ClassCastException, not the missing-ID exception.
      return new ActivityInboxDetailBinding((ConstraintLayout) rootView, btnAiAssistant,
          btnSendReply, etReplyMessage, layoutInputReply, layoutRepliesContainer, loadingIndicator,
          scrollChat, toolbarDetail);
    }
    // getResourceName gives a form such as "com.ralvilor.ecargo:id/scrollChat", so the message
    // shows the XML ID rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a mismatched layout fails at binding rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
