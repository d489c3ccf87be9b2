package shadows;

import android.net.Uri;
import android.widget.ImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (a Robolectric shadow) for the tests and the app's start under Robolectric; not app code.
 * android-gif-drawable decodes GIFs with a native library built for Android (bionic), which cannot
 * load in a JVM. A GifImageView whose src/background is a drawable or raw resource (GIF or not)
 * creates a GifDrawable while it is inflated, and that fails with ExceptionInInitializerError.
 * This shadow makes GifImageView behave like a plain ImageView (the GIF shows as a still image).
 * Enabled for every test in robolectric.properties (shadows=..., instrumentedPackages=pl.droidsonroids.gif).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false; // "not handled": callers fall back to ImageView's own handling
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView view, Uri uri) {
        return false;
    }
}
