package com.ralvilor.ecargo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvilor.ecargo.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvUpdateHistory;

    @NonNull
    public final TextView tvCopyright;

    private ActivityAboutBinding(@NonNull NestedScrollView rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvUpdateHistory,
            @NonNull TextView tvCopyright) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rvUpdateHistory = rvUpdateHistory;
        this.tvCopyright = tvCopyright;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflated root can take layout parameters from it;
        // attaching is done by hand on the next lines, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return and lands on the error path, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvUpdateHistory;
            RecyclerView rvUpdateHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvUpdateHistory == null) {
                break missingId;
            }

            id = R.id.tvCopyright;
            TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyright == null) {
                break missingId;
            }

            // The root itself must be a NestedScrollView, otherwise this cast throws
            // ClassCastException even when all three children were found.
            return new ActivityAboutBinding((NestedScrollView) rootView, progressBar,
                    rvUpdateHistory, tvCopyright);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
