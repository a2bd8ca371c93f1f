/*
 * Binds the bank account item card: a delete button and three text views beneath a CardView root.
 * inflate builds the view tree and forwards it to bind, and bind resolves every child before
 * constructing the binding. A missing child ends bind with an exception naming that id. The
 * binding only stores references; it sets no text and attaches no listeners, which is left to
 * callers.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ItemBankAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * findChildViewById is generic, so if the view under this id is not an ImageButton, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final ImageButton btnDeleteBank;

  @NonNull
  public final TextView tvAccountHolder;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBankName;

  private ItemBankAccountBinding(@NonNull CardView rootView, @NonNull ImageButton btnDeleteBank,
      @NonNull TextView tvAccountHolder, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.btnDeleteBank = btnDeleteBank;
    this.tvAccountHolder = tvAccountHolder;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params without adding the view;
    // addView below does the adding, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnDeleteBank;
      // Checks run button first, then the three text views; the first null breaks out with that id
      // still held.
      ImageButton btnDeleteBank = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteBank == null) {
        break missingId;
      }

      id = R.id.tvAccountHolder;
      TextView tvAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolder == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // Constructed only after all four children exist; the root must be a CardView for this cast
      // to succeed.
      return new ItemBankAccountBinding((CardView) rootView, btnDeleteBank, tvAccountHolder,
          tvAccountNumber, tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
