/*
 * Binds the chat bubble item layout, whose LinearLayout root is exposed both through getRoot and
 * as rootChatLayout. Beneath it, bind resolves a bubble container and four text views. The inflate
 * overloads inflate the layout and forward it to bind, so every path runs the same checks. The
 * first missing child stops bind with an exception naming that id, so no binding is created with
 * null fields.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemChatBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBubble;

  @NonNull
  public final LinearLayout rootChatLayout;

  @NonNull
  public final TextView tvDateHeader;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvTimestamp;

  private ItemChatBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBubble, @NonNull LinearLayout rootChatLayout,
      @NonNull TextView tvDateHeader, @NonNull TextView tvMessageBody,
      @NonNull TextView tvSenderName, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.containerBubble = containerBubble;
    this.rootChatLayout = rootChatLayout;
    this.tvDateHeader = tvDateHeader;
    this.tvMessageBody = tvMessageBody;
    this.tvSenderName = tvSenderName;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the root elsewhere if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens only via addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBubbleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.containerBubble;
      LinearLayout containerBubble = ViewBindings.findChildViewById(rootView, id);
      if (containerBubble == null) {
        break missingId;
      }

      // The cast comes after the containerBubble lookup, so when that child is missing the
      // NullPointerException is thrown before a wrong root type could cause ClassCastException.
      LinearLayout rootChatLayout = (LinearLayout) rootView;

      id = R.id.tvDateHeader;
      TextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      id = R.id.tvMessageBody;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Reached only when all four text views and the container exist; the root is cast again for
      // the rootView parameter.
      return new ItemChatBubbleBinding((LinearLayout) rootView, containerBubble, rootChatLayout,
          tvDateHeader, tvMessageBody, tvSenderName, tvTimestamp);
    }
    // Turns the last id tried into a readable name, e.g. com.ralvilor.ecargo:id/tvTimestamp, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
