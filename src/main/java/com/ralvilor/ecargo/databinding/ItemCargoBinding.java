/*
 * Binds the cargo item card, holding a process button and four text views under a CardView root.
 * Both inflate methods inflate the layout and delegate to bind. bind verifies each child in a
 * fixed order and either returns a complete binding or throws on the first absent id. Callers then
 * fill the text views and wire the button through the public fields.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemCargoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only a reference is stored; no click handling is set in this class, so callers must attach
   * listeners after binding.
   */
  @NonNull
  public final Button btnProcessCargo;

  @NonNull
  public final TextView tvCargoAddress;

  @NonNull
  public final TextView tvCargoReceiver;

  @NonNull
  public final TextView tvCargoResi;

  @NonNull
  public final TextView tvCargoStatus;

  private ItemCargoBinding(@NonNull CardView rootView, @NonNull Button btnProcessCargo,
      @NonNull TextView tvCargoAddress, @NonNull TextView tvCargoReceiver,
      @NonNull TextView tvCargoResi, @NonNull TextView tvCargoStatus) {
    this.rootView = rootView;
    this.btnProcessCargo = btnProcessCargo;
    this.tvCargoAddress = tvCargoAddress;
    this.tvCargoReceiver = tvCargoReceiver;
    this.tvCargoResi = tvCargoResi;
    this.tvCargoStatus = tvCargoStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only contributes layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCargoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null: with btnProcessCargo and tvCargoStatus both absent, the
      // message names btnProcessCargo.
      id = R.id.btnProcessCargo;
      Button btnProcessCargo = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessCargo == null) {
        break missingId;
      }

      id = R.id.tvCargoAddress;
      TextView tvCargoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoAddress == null) {
        break missingId;
      }

      id = R.id.tvCargoReceiver;
      TextView tvCargoReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoReceiver == null) {
        break missingId;
      }

      id = R.id.tvCargoResi;
      TextView tvCargoResi = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoResi == null) {
        break missingId;
      }

      id = R.id.tvCargoStatus;
      TextView tvCargoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoStatus == null) {
        break missingId;
      }

      // Every child is non-null at this point; the cast requires the root to be a CardView.
      return new ItemCargoBinding((CardView) rootView, btnProcessCargo, tvCargoAddress,
          tvCargoReceiver, tvCargoResi, tvCargoStatus);
    }
    // The id still holds the value set just before the failed lookup, so its resource name
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
