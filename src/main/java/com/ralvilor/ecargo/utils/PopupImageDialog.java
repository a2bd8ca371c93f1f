/*
 * Shows a dialog with one remote image, loaded by Glide, under a caption. The constructor only
 * stores the URL and title. onCreate then inflates the layout, sizes the window and wires the
 * close button. It shows a spinner and starts the load. The request's listener hides the spinner
 * whether the load succeeds or fails, and on failure also shows a toast.
 */
package com.ralvilor.ecargo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ralvilor.ecargo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows one proof photo full width with its title. The image is loaded by Glide when the dialog is
 * first shown; btn_close dismisses it.
 */
public class PopupImageDialog extends Dialog {

    private final String imageUrl;
    private final String title;

    public PopupImageDialog(Context context, String imageUrl, String title) {
        super(context);
        this.imageUrl = imageUrl;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup_image);
        if (getWindow() != null) {
            // With the window's default background replaced by a transparent one, only the
            // layout's own drawing shows around the content.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Applied after setContentView so the dialog spans the full screen width while its
            // height follows the loaded image and caption.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ImageView photoView = findViewById(R.id.photo_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        ProgressBar loadingProgress = findViewById(R.id.loading_progress);

        tvTitle.setText(title);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());

        // The spinner is shown before the request starts because the listener callbacks are the
        // only place it is hidden again.
        loadingProgress.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(imageUrl)
                .error(android.R.drawable.ic_menu_report_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingProgress.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Gagal memuat gambar", Toast.LENGTH_SHORT).show();
                        // Returning false lets Glide carry on with its own failure handling, so
                        // the error icon set above still lands in photoView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingProgress.setVisibility(View.GONE);
                        // Returning false leaves it to Glide to put the drawable into photoView;
                        // the listener only hides the spinner.
                        return false;
                    }
                })
                .into(photoView);
    }
}
