package com.example.temvo_vendor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.example.temvo_vendor.R;

/**
 * Loads student photos through Glide. The default photo shows while loading, when the URL is
 * missing and when the download fails.
 */
public class ImageLoader {

    public static void loadStudentPhoto(Context context, String url, ImageView imageView) {
        if (url == null || url.trim().isEmpty()) {
            // Cancels a load still running for this view, so it cannot replace the default later.
            GlideApp.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.student_photo);
            return;
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.student_photo)
                .error(R.drawable.student_photo)
                .into(imageView);
    }
}
