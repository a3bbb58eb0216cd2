/*
 * Text-button counterpart of the icon button: each setter turns one or two bitmaps into a
 * StateListDrawable with a pressed entry and a resting entry, then installs it through
 * setBackgroundBackwardCompatible. Unlike the icon version, these bitmap drawables keep their
 * default gravity, so each image is stretched to the button's bounds. The keypad creates these
 * buttons and gives each one a background through setBackgroundAutoTransparentBitmap. The label
 * text set on a button is the value its click reports.
 */
package com.solvevia.toolbox.custom_controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.solvevia.toolbox.utilities.ImageUtility;

public class KeyButton extends AppCompatButton
{
    boolean stateOn = false;

    public KeyButton(Context context)
    {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setSoundEffectsEnabled(false);
        setPadding(0, 0, 0, 0);
        // Starts with a 1 sp text size; callers such as the keypad set their own size after
        // construction.
        setTextSize(1.0f);
    }

    public void setBackgroundStateBitmaps(Bitmap off, Bitmap on)
    {
        StateListDrawable d2 = new StateListDrawable();
        // Pressed is added first because the empty state set on the next line matches every state
        // and the first match wins.
        d2.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), on));
        d2.addState(new int[] { }, new BitmapDrawable(getResources(), off));

        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoFlipBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();
        Bitmap flipped = ImageUtility.d(original);
        d2.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), flipped));
        d2.addState(new int[] {  }, new BitmapDrawable(getResources(), original));
        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoFlipNinePatchBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();
        Bitmap flipped = ImageUtility.d(original);
        d2.addState(new int[] { android.R.attr.state_pressed },
                new NinePatchDrawable(getResources(), flipped, original.getNinePatchChunk(), new Rect(), null));
        d2.addState(new int[] {  },
                new NinePatchDrawable(getResources(), original, original.getNinePatchChunk(), new Rect(), null));
        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoTransparentBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();
        // Only the pressed state goes through ImageUtility.a, with 100; the resting state shows
        // original unchanged. KeypadView uses this setter for every key.
        BitmapDrawable transparentDrawable = new BitmapDrawable(getResources(), ImageUtility.a(original, 100));
        d2.addState(new int[] { android.R.attr.state_pressed }, transparentDrawable);
        d2.addState(new int[] {  }, new BitmapDrawable(getResources(), original));
        setBackgroundBackwardCompatible(d2);
    }

    public void setBackgroundAutoTransparentNinePatchBitmap(Bitmap original)
    {
        StateListDrawable d2 = new StateListDrawable();

        Bitmap transparent1 = ImageUtility.a(original, 100);
        NinePatchDrawable transparentDrawable = new NinePatchDrawable(this.getResources(), transparent1, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] { android.R.attr.state_pressed }, transparentDrawable);

        // The resting state is also derived here, with 200, whereas the plain-bitmap variant uses
        // original directly.
        Bitmap transparent2 = ImageUtility.a(original, 200);
        NinePatchDrawable transparentDrawable2 = new NinePatchDrawable(this.getResources(), transparent2, original.getNinePatchChunk(), new Rect(), null);
        d2.addState(new int[] {  }, transparentDrawable2);

        setBackgroundBackwardCompatible(d2);
    }

    protected void setBackgroundBackwardCompatible(StateListDrawable d2)
    {
        setBackground(d2);
    }

    public void setBackgroundBitmap(Bitmap original)
    {
        // Top half is the resting image, bottom half the pressed one; with an odd height such as
        // 81, each slice is 40 rows and the last row is unused.
        Bitmap stateOff = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight() / 2);
        Bitmap stateOn = Bitmap.createBitmap(original, 0, original.getHeight() / 2, original.getWidth(), original.getHeight() / 2);
        setBackgroundStateBitmaps(stateOff, stateOn);
    }

    public void setBackgroundBitmapId(int resId)
    {
        // Throws ClassCastException if the resource is not a BitmapDrawable.
        BitmapDrawable buttonDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), resId);
        Bitmap buttonBitmap = buttonDrawable.getBitmap();
        setBackgroundBitmap(buttonBitmap);
    }

    public void setStateOn(boolean value)
    {
        stateOn = value;
    }
}
