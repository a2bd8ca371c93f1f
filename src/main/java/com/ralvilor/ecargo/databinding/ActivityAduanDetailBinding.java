/*
 * Binds the complaint detail layout: inflate builds R.layout.activity_aduan_detail and passes the
 * root to bind. bind finds thirteen required descendants by id, including the scroll area, the
 * replies container and the reply input, and stores them in public final fields. The root is a
 * RelativeLayout returned by getRoot. The first id not found stops bind with a
 * NullPointerException naming it, so no instance ever has a missing view.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityAduanDetailBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSendReply;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final EditText etReplyMessage;

  @NonNull
  public final LinearLayout layoutInputReply;

  @NonNull
  public final LinearLayout layoutRepliesContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Found through findChildViewById even though it sits below the root, because that lookup
   * searches all descendants and not only direct children.
   */
  @NonNull
  public final NestedScrollView scrollChat;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarDetail;

  @NonNull
  public final TextView tvAduanSubject;

  @NonNull
  public final TextView tvDateCreated;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicketId;

  /**
   * Private, so instances come only from bind after all thirteen lookups returned non-null views.
   */
  private ActivityAduanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSendReply, @NonNull CardView cardHeader,
      @NonNull EditText etReplyMessage, @NonNull LinearLayout layoutInputReply,
      @NonNull LinearLayout layoutRepliesContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull NestedScrollView scrollChat, @NonNull Toolbar toolbarDetail,
      @NonNull TextView tvAduanSubject, @NonNull TextView tvDateCreated,
      @NonNull TextView tvMessage, @NonNull TextView tvStatus, @NonNull TextView tvTicketId) {
    this.rootView = rootView;
    this.btnSendReply = btnSendReply;
    this.cardHeader = cardHeader;
    this.etReplyMessage = etReplyMessage;
    this.layoutInputReply = layoutInputReply;
    this.layoutRepliesContainer = layoutRepliesContainer;
    this.loadingIndicator = loadingIndicator;
    this.scrollChat = scrollChat;
    this.toolbarDetail = toolbarDetail;
    this.tvAduanSubject = tvAduanSubject;
    this.tvDateCreated = tvDateCreated;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.tvTicketId = tvTicketId;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAduanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAduanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams while
    // still returning the layout root itself. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_aduan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAduanDetailBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of the failed lookup is still in scope after a
    // break.
    int id;
    // Each lookup updates id and then checks for null; the first null breaks out, and a full pass
    // returns from inside the block.
    missingId: {
      // The order is fixed. For example, if btnSendReply, cardHeader and etReplyMessage are found
      // but layoutInputReply is not, id holds R.id.layoutInputReply, and loadingIndicator and
      // every later view are never looked up.
      id = R.id.btnSendReply;
      // The result is cast to ImageButton; a view of another class with this id throws
      // ClassCastException instead of being reported as missing.
      ImageButton btnSendReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReply == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      CardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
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

      id = R.id.tvAduanSubject;
      TextView tvAduanSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAduanSubject == null) {
        break missingId;
      }

      id = R.id.tvDateCreated;
      TextView tvDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreated == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      // Five TextViews and two LinearLayouts share types, so an argument swapped within either
      // group would still compile but wire the wrong view to a field.
      return new ActivityAduanDetailBinding((RelativeLayout) rootView, btnSendReply, cardHeader,
          etReplyMessage, layoutInputReply, layoutRepliesContainer, loadingIndicator, scrollChat,
          toolbarDetail, tvAduanSubject, tvDateCreated, tvMessage, tvStatus, tvTicketId);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, for example one ending in id/tvTicketId when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
