/*
 * Glide transformation that stretches a bitmap to exactly outWidth by outHeight, ignoring its
 * aspect ratio; for example, a 100x50 image for a 200x200 target becomes 200x200. It returns the
 * input itself when the size already matches. The fixed ID feeds the disk cache key, equals and
 * hashCode, so every instance counts as the same transformation for caching.
 */
package imaging;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that scales the image to the target's size, as a FIT_XY view shows it.
 */
public class MemberFragment extends BitmapTransformation {
    private static final String ID = "imaging.MemberFragment";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MemberFragment;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
