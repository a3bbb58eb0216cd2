/*
 * Makes new bitmaps from a source without changing it: a faded copy, an upside-down copy and a
 * smoothly scaled one.
 */
package com.solvevia.toolbox.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap helpers for the key buttons, the keypad and the protractor image.
 */
public final class ImageUtility {
    private ImageUtility() {
    }

    /**
     * A copy of the bitmap drawn with the given alpha (0..255), for a button's pressed or faded
     * state.
     */
    public static Bitmap a(Bitmap original, int alpha) {
        // ARGB_8888 keeps an alpha channel, so drawing with the paint's alpha leaves a see-through
        // copy; alpha 128 draws the source at about half opacity.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(original, 0, 0, paint);
        return result;
    }

    /**
     * A copy of the bitmap flipped upside down, so a lit-from-above button looks pressed.
     */
    public static Bitmap d(Bitmap original) {
        Matrix flip = new Matrix();
        // A y scale of -1 mirrors the rows; createBitmap places the mirrored result in the new
        // bitmap, and true smooths the transformed pixels.
        flip.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), flip, true);
    }

    public static Bitmap scaleBitmap(Bitmap original, int width, int height) {
        return Bitmap.createScaledBitmap(original, width, height, true);
    }
}
