/*
 * Gives typed access to the fourteen views of the activity_assistant layout plus its root. Both
 * inflate overloads build the tree without attaching it, optionally add it to a parent, and then
 * call bind. bind looks each view up by id in a fixed order, and either returns a fully populated
 * immutable binding or throws naming the first id it could not find. No instance can exist with a
 * null field, because the constructor is reachable only from the success path of bind.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout defined in
 * res/layout/activity_assistant.xml
 */
public final class ActivityAssistantBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given view to that class; a layout root of any
   * other type causes a ClassCastException at the point of construction.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  /**
   * The four AppCompatButton fields are looked up consecutively in bind, so a layout missing
   * several of them reports btnChipInfo first, then btnChipPajak, and so on.
   */
  @NonNull public final AppCompatButton btnChipInfo;

  @NonNull public final AppCompatButton btnChipPajak;

  @NonNull public final AppCompatButton btnChipStatus;

  @NonNull public final AppCompatButton btnChipTarif;

  @NonNull public final ImageButton btnSendAi;

  /**
   * Typed as EditText; if the view with this id is of an incompatible class, the assignment from
   * the generic lookup fails with ClassCastException rather than returning null.
   */
  @NonNull public final EditText etMessageAi;

  @NonNull public final LinearLayout layoutInput;

  @NonNull public final HorizontalScrollView layoutSuggestions;

  @NonNull public final LinearLayout layoutTypingStatus;

  @NonNull public final ProgressBar loadingIndicatorAi;

  @NonNull public final RecyclerView rvChatAi;

  @NonNull public final Toolbar toolbarAssistant;

  @NonNull public final TextView tvTypingStatus;

  /**
   * Private and only called by bind after all fourteen lookups have returned non-null views, which
   * is what keeps every field non-null.
   */
  private ActivityAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnChipInfo,
      @NonNull AppCompatButton btnChipPajak, @NonNull AppCompatButton btnChipStatus,
      @NonNull AppCompatButton btnChipTarif, @NonNull ImageButton btnSendAi,
      @NonNull EditText etMessageAi, @NonNull LinearLayout layoutInput,
      @NonNull HorizontalScrollView layoutSuggestions, @NonNull LinearLayout layoutTypingStatus,
      @NonNull ProgressBar loadingIndicatorAi, @NonNull RecyclerView rvChatAi,
      @NonNull Toolbar toolbarAssistant, @NonNull TextView tvTypingStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChipInfo = btnChipInfo;
    this.btnChipPajak = btnChipPajak;
    this.btnChipStatus = btnChipStatus;
    this.btnChipTarif = btnChipTarif;
    this.btnSendAi = btnSendAi;
    this.etMessageAi = etMessageAi;
    this.layoutInput = layoutInput;
    this.layoutSuggestions = layoutSuggestions;
    this.layoutTypingStatus = layoutTypingStatus;
    this.loadingIndicatorAi = loadingIndicatorAi;
    this.rvChatAi = rvChatAi;
    this.toolbarAssistant = toolbarAssistant;
    this.tvTypingStatus = tvTypingStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only contributes layout params, and attaching
    // is done by the explicit addView below. Requesting attachment with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // A failed lookup leaves the block with id still set to the missing view's id, skipping the
    // return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnChipInfo;
      AppCompatButton btnChipInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnChipInfo == null) {
        break missingId;
      }

      id = R.id.btnChipPajak;
      AppCompatButton btnChipPajak = ViewBindings.findChildViewById(rootView, id);
      if (btnChipPajak == null) {
        break missingId;
      }

      id = R.id.btnChipStatus;
      AppCompatButton btnChipStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChipStatus == null) {
        break missingId;
      }

      id = R.id.btnChipTarif;
      AppCompatButton btnChipTarif = ViewBindings.findChildViewById(rootView, id);
      if (btnChipTarif == null) {
        break missingId;
      }

      id = R.id.btnSendAi;
      ImageButton btnSendAi = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAi == null) {
        break missingId;
      }

      id = R.id.etMessageAi;
      EditText etMessageAi = ViewBindings.findChildViewById(rootView, id);
      if (etMessageAi == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutSuggestions;
      HorizontalScrollView layoutSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestions == null) {
        break missingId;
      }

      id = R.id.layoutTypingStatus;
      LinearLayout layoutTypingStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypingStatus == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorAi;
      ProgressBar loadingIndicatorAi = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorAi == null) {
        break missingId;
      }

      id = R.id.rvChatAi;
      RecyclerView rvChatAi = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAi == null) {
        break missingId;
      }

      id = R.id.toolbarAssistant;
      Toolbar toolbarAssistant = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAssistant == null) {
        break missingId;
      }

      id = R.id.tvTypingStatus;
      TextView tvTypingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityAssistantBinding((RelativeLayout) rootView, appBarLayout, btnChipInfo,
          btnChipPajak, btnChipStatus, btnChipTarif, btnSendAi, etMessageAi, layoutInput,
          layoutSuggestions, layoutTypingStatus, loadingIndicatorAi, rvChatAi, toolbarAssistant,
          tvTypingStatus);
    }
    // Builds a readable name such as com.ralvilor.ecargo:id/etMessageAi from the id. Only the
    // first missing view in lookup order is named: if layoutInput and tvTypingStatus are both
    // absent, the message names layoutInput, and the rest are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
