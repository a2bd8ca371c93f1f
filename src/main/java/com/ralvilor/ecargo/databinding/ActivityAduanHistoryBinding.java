/*
 * Gives typed access to the views of the activity_aduan_history layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by id, stops at the first one that is absent and throws,
 * and otherwise packs all five views and the root into one immutable instance.
 */
package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAduanHistoryBinding implements ViewBinding {
    /**
     * Exposed only through getRoot and typed as RelativeLayout because bind casts the given view
     * to that class; a layout whose root is another type fails with ClassCastException in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton fabAddAduan;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final RecyclerView rvAduanList;

    @NonNull
    public final Toolbar toolbarHistory;

    @NonNull
    public final TextView tvEmptyState;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup returned a view.
     */
    private ActivityAduanHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton fabAddAduan, @NonNull ProgressBar loadingIndicator,
            @NonNull RecyclerView rvAduanList, @NonNull Toolbar toolbarHistory,
            @NonNull TextView tvEmptyState) {
        this.rootView = rootView;
        this.fabAddAduan = fabAddAduan;
        this.loadingIndicator = loadingIndicator;
        this.rvAduanList = rvAduanList;
        this.toolbarHistory = toolbarHistory;
        this.tvEmptyState = tvEmptyState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAduanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflated root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAduanHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so parent only
        // supplies layout params here; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_aduan_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAduanHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        // The labelled block lets any failed lookup jump straight past the return to the error
        // path, with id still holding the id that was not found.
        missingId: {
            id = R.id.fabAddAduan;
            FloatingActionButton fabAddAduan = ViewBindings.findChildViewById(rootView, id);
            if (fabAddAduan == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.rvAduanList;
            RecyclerView rvAduanList = ViewBindings.findChildViewById(rootView, id);
            if (rvAduanList == null) {
                break missingId;
            }

            id = R.id.toolbarHistory;
            Toolbar toolbarHistory = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHistory == null) {
                break missingId;
            }

            id = R.id.tvEmptyState;
            TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyState == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new ActivityAduanHistoryBinding((RelativeLayout) rootView, fabAddAduan,
                    loadingIndicator, rvAduanList, toolbarHistory, tvEmptyState);
        }
        // Turns the id into its full resource name, for example
        // com.ralvilor.ecargo:id/rvAduanList. If several views are missing, only the first in
        // lookup order is reported; with loadingIndicator and tvEmptyState both absent, the
        // message names loadingIndicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
