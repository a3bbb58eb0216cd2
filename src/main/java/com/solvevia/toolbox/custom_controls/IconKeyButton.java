/*
 * Builds image-button backgrounds as two-state StateListDrawables. Each public setter derives a
 * pressed image and a resting image from the bitmaps it is given, adds the pressed state before
 * the catch-all empty state, and passes the result to setBackgroundBackwardCompatible.
 * setBackgroundBitmapId and setBackgroundBitmap take a single stacked image, split it into halves
 * and feed those to setBackgroundStateBitmaps. The foreground icon is set separately through
 * setIconBitmapId, so it sits above whichever background state is showing.
 */
package com.solvevia.toolbox.custom_controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.solvevia.toolbox.utilities.ImageUtility;

public class IconKeyButton extends AppCompatImageButton
{
    boolean stateOn = false;

    /**
     * Clears the default button background and padding so the state images set later fill the
     * whole view, and turns off the click sound.
     */
    public IconKeyButton(Context context)
    {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setSoundEffectsEnabled(false);
        setPadding(0, 0, 0, 0);
    }

    public void setBackgroundStateBitmaps(Bitmap off, Bitmap on)
    {
        StateListDrawable d2 = new StateListDrawable();

        BitmapDrawable down = new BitmapDrawable(getResources(), on);
        // A StateListDrawable picks the first state set that matches, and an empty set matches
        // every state, so the pressed entry must be added before the resting one or it would never
        // show.
        d2.addState(new int[] { android.R.attr.state_pressed }, down);

        BitmapDrawable up = new BitmapDrawable(getResources(), off);
        d2.addState(new int[] {  }, up);

        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoFlipBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();

        Bitmap flipped = ImageUtility.d(original);
        BitmapDrawable down = new BitmapDrawable(getResources(), flipped);
        // Centre gravity draws the bitmap at its own size in the middle of the view instead of
        // stretching it to the button bounds.
        down.setGravity(Gravity.CENTER);
        d2.addState(new int[] { android.R.attr.state_pressed }, down);

        BitmapDrawable up = new BitmapDrawable(getResources(), original);
        up.setGravity(Gravity.CENTER);
        d2.addState(new int[] {  }, up);

        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoFlipNinePatchBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();

        Bitmap flipped = ImageUtility.d(original);
        // Both states reuse the nine-patch chunk read from original, so the bitmap from
        // ImageUtility.d only stretches correctly if it has the same pixel size as original; new
        // Rect() gives zero padding.
        NinePatchDrawable down = new NinePatchDrawable(this.getResources(), flipped, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] { android.R.attr.state_pressed }, down);

        NinePatchDrawable up = new NinePatchDrawable(this.getResources(), original, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] {  }, up);

        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoTransparentBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();

        BitmapDrawable transparentDrawable = new BitmapDrawable(getResources(), ImageUtility.a(original, 100));
        transparentDrawable.setGravity(Gravity.CENTER);
        d2.addState(new int[] { android.R.attr.state_pressed }, transparentDrawable);

        BitmapDrawable standard = new BitmapDrawable(getResources(), original);
        standard.setGravity(Gravity.CENTER);
        d2.addState(new int[] {  }, standard);

        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoTransparentNinePatchBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();

        Bitmap transparent1 = ImageUtility.a(original, 100);
        NinePatchDrawable transparentDrawable = new NinePatchDrawable(this.getResources(), transparent1, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] { android.R.attr.state_pressed }, transparentDrawable);

        // Unlike setBackgroundAutoTransparentBitmap, the resting state here is also passed through
        // ImageUtility.a, with 200 instead of the pressed state's 100, rather than using original
        // as is.
        Bitmap transparent2 = ImageUtility.a(original, 200);
        NinePatchDrawable transparentDrawable2 = new NinePatchDrawable(this.getResources(), transparent2, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] {  }, transparentDrawable2);

        setBackgroundBackwardCompatible(d2);
    }

    /**
     * Every background setter installs its drawable through this one method, so a subclass can
     * override it to change how the drawable is applied.
     */
    protected void setBackgroundBackwardCompatible(StateListDrawable d2)
    {
        setBackground(d2);
    }

    public void setBackgroundBitmap(Bitmap original)
    {
        // The source holds both states stacked vertically: the top half becomes the resting image
        // and the bottom half the pressed one. Heights are halved with integer division, so a
        // 101-pixel-high image gives two 50-row slices starting at rows 0 and 50, and the last row
        // is dropped.
        Bitmap stateOff = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight() / 2);
        Bitmap stateOn = Bitmap.createBitmap(original, 0, original.getHeight() / 2, original.getWidth(), original.getHeight() / 2);
        setBackgroundStateBitmaps(stateOff, stateOn);
    }

    public void setBackgroundBitmapId(int resId)
    {
        // The resource must decode to a BitmapDrawable, otherwise the cast throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), resId);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        setBackgroundBitmap(bitmap);
    }

    public void setIconBitmapId(int resId)
    {
        // Sets the foreground image, drawn above the background states.
        this.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setStateOn(boolean value)
    {
        stateOn = value;
    }
}
