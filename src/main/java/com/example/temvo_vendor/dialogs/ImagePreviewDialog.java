/*
 * Builds a full-screen dialog from DialogImagePreviewBinding and starts one Glide load of the
 * given URL into the preview image as soon as the dialog is created. The listener only switches
 * the progress bar and the error text. Both callbacks return false, so Glide still sets the loaded
 * or error drawable on the view itself. The close icon is the only control, and it dismisses the
 * dialog.
 */
package com.example.temvo_vendor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.temvo_vendor.databinding.DialogImagePreviewBinding;
import com.example.temvo_vendor.utils.GlideApp;

/**
 * Full-screen preview of a student photo. Shows a progress bar while the image loads and an
 * error text if it cannot be loaded; the close button dismisses the dialog.
 */
public class ImagePreviewDialog extends Dialog {

    private final String imageUrl;

    public ImagePreviewDialog(@NonNull Context context, String imageUrl) {
        // The fullscreen no-title theme makes the dialog cover the whole screen instead of showing
        // as a framed window.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogImagePreviewBinding binding = DialogImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivClose.setOnClickListener(v -> dismiss());
        // Set explicitly in onCreate, so the dialog starts in the loading state whatever the
        // layout's defaults are.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);

        // A null URL fails at once and lands in onLoadFailed like any other failed download.
        GlideApp.with(getContext())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                @NonNull Target<Drawable> target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvError.setText("Failed to load image");
                        binding.tvError.setVisibility(View.VISIBLE);
                        // Returning false lets Glide carry on and apply any error drawable to the
                        // target; true would mean the listener handled the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                   Target<Drawable> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvError.setVisibility(View.GONE);
                        // false lets Glide put the drawable into ivPreviewImage; the listener only
                        // updates the surrounding views.
                        return false;
                    }
                })
                .into(binding.ivPreviewImage);
    }
}
