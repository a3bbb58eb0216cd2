/*
 * Draws a half-circle protractor whose centre is the bottom middle of the view. The background
 * bitmap is drawn centred on the bottom edge, a primary scale is drawn just inside its rim, and a
 * secondary scale is drawn on a smaller arc of `radius`. Each scale is ticked and labelled in the
 * angle unit read from default shared preferences on every draw. `onSizeChanged` fits the bitmap
 * to the view and multiplies every length by the same factor, so the tick geometry keeps its
 * proportion to the image. Labels are drawn along short arcs placed over their ticks.
 */
package com.solvevia.toolbox.protractor.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.solvevia.toolbox.R;
import com.solvevia.toolbox.utilities.AngleUnit;
import com.solvevia.toolbox.utilities.ImageUtility;
import com.solvevia.toolbox.utilities.MiscUtilsKt;

import java.util.Locale;

public class ProtractorView extends View {
    /**
     * Holds the unscaled resource bitmap after `init`, and a copy scaled to the view once
     * `onSizeChanged` has run. Its width sets the radius of the primary scale.
     */
    Bitmap protractorBitmap = null;

    Paint innerTickPaint = null;
    Paint outerTickPaint = null;
    /**
     * These starting values are replaced by dimension resources in `init`, and by scaled values in
     * `onSizeChanged`.
     */
    int innerTickLength = 13; 
    int outerTickLength = 27;
    int radius = 80;
    int labelOffset = 3;

    String labelText = "";
    TextPaint primaryLabelPaint = null;
    TextPaint secondaryLabelPaint = null;
    /**
     * Height of the digits and slash, measured once; it sets how far each label sits from its
     * tick.
     */
    Rect textBounds = null;
    /**
     * These four are scratch objects reused for every label, so they only hold meaning while a
     * single label is being drawn.
     */
    Rect labelBounds = new Rect();
    Path labelPath = new Path();
    RectF labelOval = new RectF();

    private int secondaryTickLength = 20;

    /**
     * Bitmap-to-view scale from the last size change; it stays 1 until the view has been laid out.
     */
    private float scaledFactor = 1.0f;

    /**
     * When true, `onDraw` leaves out the background bitmap and draws only the scales.
     */
    private boolean overlayingMode = false;

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // `getDimension` returns pixels for the current density. Casting to int drops the
        // fraction.
        innerTickLength     = (int)getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_inner);
        outerTickLength     = (int)getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_outer);
        secondaryTickLength = (int)getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_secondary);
        radius              = (int)getResources().getDimension(R.dimen.protractor_view_radius);
        labelOffset         = (int)getResources().getDimension(R.dimen.protractor_view_label_offset);

        // This unscaled bitmap stays in use until `onSizeChanged` swaps in the fitted copy.
        protractorBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.protractor_bitmap_low_resolution)).getBitmap();

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        innerTickPaint = new Paint();
        innerTickPaint.setColor(ContextCompat.getColor(getContext(), R.color.protractor_tick_color));
        // Stroke width grows with screen density, so ticks keep about the same physical thickness.
        innerTickPaint.setStrokeWidth(metrics.density + 0.5f);

        outerTickPaint = new Paint();
        outerTickPaint.setColor(ContextCompat.getColor(getContext(), R.color.protractor_tick_color));
        outerTickPaint.setStrokeWidth(metrics.density + 0.5f);

        primaryLabelPaint = new TextPaint();
        primaryLabelPaint.setSubpixelText(true);
        primaryLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.protractor_label_color));
        primaryLabelPaint.setTextAlign(Paint.Align.CENTER);
        primaryLabelPaint.setAntiAlias(true);
        primaryLabelPaint.setTextSize(getResources().getDimension(R.dimen.protractor_view_text_size));
        textBounds = new Rect();
        // Measuring every digit plus the slash gives one height for all labels, whatever number
        // they show.
        primaryLabelPaint.getTextBounds("0123456789/", 0, 11, textBounds);

        secondaryLabelPaint = new TextPaint();
        secondaryLabelPaint.setSubpixelText(true);
        secondaryLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.protractor_label_color));
        secondaryLabelPaint.setTextAlign(Paint.Align.CENTER);
        secondaryLabelPaint.setAntiAlias(true);
        secondaryLabelPaint.setTextSize(getResources().getDimension(R.dimen.protractor_view_text_size));
        // This overwrites `textBounds` with the secondary paint's measure. Both paints share the
        // same text size, so the height does not change.
        secondaryLabelPaint.getTextBounds("0123456789/", 0, 11, textBounds);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reloading the source image on each size change means scaling always starts from the
        // original, so the factor never compounds.
        Bitmap sourceBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.protractor_bitmap_low_resolution)).getBitmap();
        // Taking the smaller ratio fits the whole bitmap inside the view without distortion. For
        // example, a 400×200 bitmap in a 1000×300 view gives min(1.5, 2.5) = 1.5, which yields
        // 600×300.
        scaledFactor = Math.min((float)h/(float)sourceBitmap.getHeight(), (float)w/(float)sourceBitmap.getWidth());
        protractorBitmap = ImageUtility.scaleBitmap(sourceBitmap, (int)(scaledFactor * sourceBitmap.getWidth()), (int)(scaledFactor * sourceBitmap.getHeight()));

        // Lengths are scaled by the same factor as the image, so the ticks stay aligned with the
        // artwork.
        innerTickLength     = (int)(scaledFactor * getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_inner));
        outerTickLength     = (int)(scaledFactor * getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_outer));
        secondaryTickLength = (int)(scaledFactor * getResources().getDimension(R.dimen.protractor_view_labeled_tick_size_secondary));
        radius              = (int)(scaledFactor * getResources().getDimension(R.dimen.protractor_view_radius));
        labelOffset         = (int)(scaledFactor * getResources().getDimension(R.dimen.protractor_view_label_offset));

        invalidate();
    }

    /**
     * A tick at angle θ sits at (w/2 − r·cosθ, h − r·sinθ): 0 is on the left, 90 at the top and
     * 180 on the right. The secondary branch draws outward from `radius`, and the primary branch
     * draws inward from the bitmap rim.
     */
    void drawDegreeScale(Canvas c, boolean primaryScale, Bitmap protractorBitmap)
    {
        if (!primaryScale) {
            // This is the fixed inner end of every secondary tick. Each tick runs from here out to
            // `radius` plus its extra length.
            int outerTickLength_Tick = radius - outerTickLength;
            for (int i = 0; i <= 72; i++) {
                int tickLength_Tick = 0;
                // The steps are 2.5°, 72 of them covering 180°. Multiples of 10° (i % 4 == 0) get
                // the long extra length, 5° offsets (i % 4 == 2) get the short one, and odd steps
                // get none.
                if (i % 2 == 0) tickLength_Tick = outerTickLength;
                if (i % 4 == 2) tickLength_Tick = innerTickLength;

                double degree = i * 2.5;
                float radian = MiscUtilsKt.degreeToRadian((float) degree);
                c.drawLine((float) (getWidth() / 2 - (radius + tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (radius + tickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth() / 2 - outerTickLength_Tick * Math.cos(radian)), (float) (getHeight() - outerTickLength_Tick * Math.sin(radian)),
                        outerTickPaint);
                // Every 8th step is labelled, which gives 20° through 160°; the two ends are left
                // bare.
                if (i % 8 == 0 && i != 0 && i != 72) {
                    // The label sits outside the tick's outer end, one text height further out
                    // less the descent, so the baseline clears the tick.
                    float radius_Text = radius + tickLength_Tick + textBounds.height() - secondaryLabelPaint.descent();
                    labelOval.set((getWidth() / 2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth() / 2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    // Android arcs measure clockwise from the +x axis, and the tick direction is θ
                    // − 180 in that frame. The 20° arc therefore starts 10° before it. For θ = 90
                    // the arc runs from −100 to −80, centred straight up, so centre-aligned text
                    // lands over the tick.
                    labelPath.addArc(labelOval, i * 2.5f - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%.0f", degree), labelPath, 0, 0, secondaryLabelPaint);
                }
            }
        } else {
            // This is the outer end of the primary ticks, inset from the bitmap rim by
            // `innerTickLength`.
            float innerTickLength_Tick = protractorBitmap.getWidth()/2.0f - innerTickLength;
            // This is the base inner end. Each tick's length is `outerTickLength` plus its extra
            // length; for example, a multiple of 10° reaches twice `outerTickLength`.
            float outerTickLength_Tick = innerTickLength_Tick - outerTickLength;
            for (int i = 0; i <= 180; i ++) {
                int tickLength_Tick = 0;
                if (i % 10 == 0) tickLength_Tick = outerTickLength;
                else if (i % 5 == 0) tickLength_Tick = innerTickLength;

                float radian = MiscUtilsKt.degreeToRadian(i);
                c.drawLine((float) (getWidth()/2 - (innerTickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (innerTickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth()/2 - (outerTickLength_Tick - tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (outerTickLength_Tick - tickLength_Tick) * Math.sin(radian)),
                        innerTickPaint);

                if (i % 10 == 0 && i != 0 && i != 180) {
                    // Labels sit inside the tick's inner end, one text height plus `labelOffset`
                    // further toward the centre.
                    float radius_Text = outerTickLength_Tick - tickLength_Tick - textBounds.height() - labelOffset;
                    labelOval.set((getWidth()/2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth()/2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, i - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%d", i), labelPath, 0, 0, primaryLabelPaint);
                }
            }
        }
    }

    /**
     * Follows the same layout as `drawDegreeScale`, but with gradians: 200 of them span the half
     * circle.
     */
    void drawGradianScale(Canvas c, boolean primaryScale, Bitmap protractorBitmap)
    {
        if (!primaryScale) {
            int outerTickLength_Tick = radius - outerTickLength;
            // Steps are 2.5 gon, 80 of them. Labels every 8 steps show 20 through 180.
            for (int i = 0; i <= 80; i++) {
                int tickLength_Tick = 0;
                if (i % 2 == 0) tickLength_Tick = outerTickLength;
                if (i % 4 == 2) tickLength_Tick = innerTickLength;

                double gradian = 2.5 * i;
                float radian = MiscUtilsKt.gradianToRadian((float) gradian);
                c.drawLine((float) (getWidth() / 2 - (radius + tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (radius + tickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth() / 2 - outerTickLength_Tick * Math.cos(radian)), (float) (getHeight() - outerTickLength_Tick * Math.sin(radian)),
                        outerTickPaint);

                if (i % 8 == 0 && i != 0 && i != 80) {
                    float radius_Text = radius + tickLength_Tick + textBounds.height() - secondaryLabelPaint.descent();
                    labelOval.set((getWidth() / 2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth() / 2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    // The arc API takes degrees, so the gradian tick angle is converted back
                    // through radians before centring the 20° arc.
                    labelPath.addArc(labelOval, MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%.0f", gradian), labelPath, 0, 0, secondaryLabelPaint);
                }
            }
        } else {
            float innerTickLength_Tick = protractorBitmap.getWidth() / 2.0f - innerTickLength;
            float outerTickLength_Tick = innerTickLength_Tick - outerTickLength;
            for (int i = 0; i <= 200; i++) {
                int tickLength_Tick = 0;
                if (i % 10 == 0) tickLength_Tick = outerTickLength;
                else if (i % 5 == 0) tickLength_Tick = innerTickLength;

                float radian = MiscUtilsKt.gradianToRadian(i);
                c.drawLine((float) (getWidth() / 2 - (innerTickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (innerTickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth() / 2 - (outerTickLength_Tick - tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (outerTickLength_Tick - tickLength_Tick) * Math.sin(radian)),
                        innerTickPaint);

                // Only odd multiples of 10 are labelled, so the primary labels read 10, 30, 50 and
                // so on up to 190.
                if (i % 20 == 10 && i != 0 && i != 200) {
                    float radius_Text = outerTickLength_Tick - tickLength_Tick - textBounds.height() - labelOffset;
                    labelOval.set((getWidth() / 2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth() / 2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%d", i), labelPath, 0, 0, primaryLabelPaint);
                }
            }
        }
    }

    /**
     * Marks the half circle in radians with a fixed step, so the last tick falls a little before
     * π.
     */
    void drawRadianScale(Canvas c, boolean primaryScale, Bitmap protractorBitmap)
    {
        if (!primaryScale) {
            int outerTickLength_Tick = radius - outerTickLength;
            // The int counter stops at 62, so the secondary ticks step 0.05 rad from 0 to 3.1.
            // Even steps get `secondaryTickLength` and odd steps get none.
            for (int i = 0; i <= 62.8; i++) {
                int tickLength_Tick = 0;
                if (i % 2 == 0) tickLength_Tick = secondaryTickLength;

                float radian = (float)(i * 0.05d);

                c.drawLine((float) (getWidth() / 2 - (radius + tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (radius + tickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth() / 2 - outerTickLength_Tick * Math.cos(radian)), (float) (getHeight() - outerTickLength_Tick * Math.sin(radian)),
                        outerTickPaint);

                // Steps 4, 12, 20 and so on to 60 are labelled, showing 0.2, 0.6, 1.0 through 3.0
                // rad.
                if (i % 8 == 4 && i != 0 && i != 62.8) {
                    float radius_Text = radius + tickLength_Tick + textBounds.height() - secondaryLabelPaint.descent();
                    labelOval.set((getWidth() / 2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth() / 2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, (float)(MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f), 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%.1f", i*0.05), labelPath, 0, 0, secondaryLabelPaint);
                }
            }
        } else {
            float innerTickLength_Tick = protractorBitmap.getWidth()/2.0f - innerTickLength;
            float outerTickLength_Tick = innerTickLength_Tick - outerTickLength;
            // Primary ticks step 0.02 rad, and 157 steps reach 3.14 rad.
            for (int i = 0; i <= 157; i ++) {
                int tickLength_Tick = 0;
                if (i % 10 == 0) tickLength_Tick = outerTickLength;
                else if (i % 5 == 0) tickLength_Tick = innerTickLength;

                float radian = (float)(i * 0.02d);
                c.drawLine((float) (getWidth()/2 - (innerTickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (innerTickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth()/2 - (outerTickLength_Tick - tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (outerTickLength_Tick - tickLength_Tick) * Math.sin(radian)),
                        innerTickPaint);

                // Every 10th step (every 0.2 rad) is labelled, from 0.2 through 3.0.
                if (i % 10 == 0 && i != 0 && i != 157) {
                    radian = (float)(i * 0.02d);
                    float radius_Text = outerTickLength_Tick - tickLength_Tick - textBounds.height() - labelOffset;
                    labelOval.set((getWidth()/2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth()/2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath(String.format(Locale.getDefault(), "%.1f", i*0.02), labelPath, 0, 0, primaryLabelPaint);
                }
            }
        }
    }

    /**
     * Divides the half circle into 144 steps of π/144, which is 1/288 of a revolution each. Labels
     * are drawn as reduced fractions: a slash on the arc, the numerator above-left and the
     * denominator below-right.
     */
    void drawRevolutionScale(Canvas c, boolean primaryScale, Bitmap protractorBitmap)
    {
        if (!primaryScale) {
            int outerTickLength_Tick = radius - outerTickLength;
            for (int i = 0; i <= 144; i++) {
                int tickLength_Tick;
                // Every 8th step gets the long extra length, every 4th the short one, and even
                // steps the bare base tick. Odd steps are skipped before anything is drawn.
                if (i % 8 == 0) tickLength_Tick = outerTickLength;
                else if (i % 4 == 0) tickLength_Tick = innerTickLength;
                else if (i % 4 == 2) tickLength_Tick = 0;
                else continue; // odd steps have no tick on the secondary scale

                float radian = (float)(i * Math.PI / 144);
                c.drawLine((float) (getWidth() / 2 - (radius + tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (radius + tickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth() / 2 - outerTickLength_Tick * Math.cos(radian)), (float) (getHeight() - outerTickLength_Tick * Math.sin(radian)),
                        outerTickPaint);

                // Steps 16, 32 and so on to 128 are labelled. For example, i = 16 gives 16/288,
                // which reduces to 1/18.
                if (i % 16 == 0 && i != 0 && i != 144) {
                    float radius_Text = radius + tickLength_Tick + textBounds.height() - secondaryLabelPaint.descent();
                    labelOval.set((getWidth() / 2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth() / 2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, (float)(MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f), 20f);
                    c.drawTextOnPath("/", labelPath, 0, 0, secondaryLabelPaint);

                    // The array is reduced in place by `reduceFraction`, so both entries must be
                    // read after the call.
                    int[] fraction = new int[]{i,288};
                    reduceFraction(fraction);
                    labelText = String.format(Locale.getDefault(), "%d",fraction[0]);
                    secondaryLabelPaint.getTextBounds(labelText, 0, labelText.length(), labelBounds);

                    // The ascent is negative, so half of it lifts the numerator above the slash. A
                    // one-digit number shifts left by its full width; wider numbers shift by
                    // two-thirds of theirs, so they don't overlap the slash.
                    c.drawTextOnPath(labelText, labelPath,
                            fraction[0] < 10 ? - labelBounds.width() : -labelBounds.width()*2/3.0f,
                            secondaryLabelPaint.ascent()/2, secondaryLabelPaint);

                    labelText = String.format(Locale.getDefault(), "%d",fraction[1]);
                    secondaryLabelPaint.getTextBounds(labelText, 0, labelText.length(), labelBounds);

                    // Negating half the ascent drops the denominator below the slash, mirroring
                    // the numerator to the right. For 1/18, "18" is wider than 9 and so shifts
                    // two-thirds of its width.
                    c.drawTextOnPath(labelText, labelPath,
                            fraction[1] < 10 ? labelBounds.width(): labelBounds.width()*2/3.0f,
                            - secondaryLabelPaint.ascent()/2, secondaryLabelPaint);
                }
            }
        } else {
            // The shared primary paint is shrunk by 2 px for the wider fraction labels. It is
            // restored after the loop, so any later drawing uses the normal size.
            primaryLabelPaint.setTextSize(getResources().getDimension(R.dimen.protractor_view_text_size) - 2);

            float innerTickLength_Tick = protractorBitmap.getWidth()/2.0f - innerTickLength;
            float outerTickLength_Tick = innerTickLength_Tick - outerTickLength;
            for (int i = 0; i <= 144; i ++) {
                int tickLength_Tick = 0;
                if (i % 8 == 0) tickLength_Tick = outerTickLength;
                else if (i % 4 == 0) tickLength_Tick = innerTickLength;

                float radian = (float) (i * Math.PI / 144);
                c.drawLine((float) (getWidth()/2 - (innerTickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (innerTickLength_Tick) * Math.sin(radian)),
                        (float) (getWidth()/2 - (outerTickLength_Tick - tickLength_Tick) * Math.cos(radian)), (float) (getHeight() - (outerTickLength_Tick - tickLength_Tick) * Math.sin(radian)),
                        innerTickPaint);

                // Every 8th step is labelled here, so the first label is 8/288, which reduces to
                // 1/36.
                if (i % 8 == 0 && i != 0 && i != 144) {
                    float radius_Text = outerTickLength_Tick - tickLength_Tick - textBounds.height() - labelOffset;
                    labelOval.set((getWidth()/2.0f) - radius_Text, (getHeight()) - radius_Text, (getWidth()/2.0f) + radius_Text, (getHeight()) + radius_Text);
                    labelPath.reset();
                    labelPath.addArc(labelOval, MiscUtilsKt.radianToDegree(radian) - 180.0f - 10.0f, 20f);
                    c.drawTextOnPath("/", labelPath, 0, 0, primaryLabelPaint);

                    int[] fraction = new int[]{i,288};
                    reduceFraction(fraction);
                    labelText = String.format(Locale.getDefault(), "%d",fraction[0]);
                    primaryLabelPaint.getTextBounds(labelText, 0, labelText.length(), labelBounds);

                    c.drawTextOnPath(labelText, labelPath,
                            fraction[0] < 10 ? - labelBounds.width(): -labelBounds.width()*2/3.0f,
                            primaryLabelPaint.ascent()/2, primaryLabelPaint);

                    labelText = String.format(Locale.getDefault(), "%d",fraction[1]);
                    primaryLabelPaint.getTextBounds(labelText, 0, labelText.length(), labelBounds);

                    c.drawTextOnPath(labelText, labelPath,
                            fraction[1] < 10 ? labelBounds.width(): labelBounds.width()*2/3.0f,
                            - primaryLabelPaint.ascent()/2, primaryLabelPaint);
                }
            }

            primaryLabelPaint.setTextSize(getResources().getDimension(R.dimen.protractor_view_text_size));
        }
    }

    /**
     * Works by repeated subtraction until both values are equal. If either input is zero it
     * returns the other's absolute value, and 0 when both are zero. For example, gcd(8, 288) ends
     * at 8.
     */
    int gcd(int m, int n) {
        m = Math.abs(m);
        n = Math.abs(n);

        if (m == 0 || n == 0) return m + n;
        while (true) {
            if (m == n) break;
            if (m > n) {
                m = m - n;
            } else {
                n = n - m;
            }
        }
        return m;
    }

    void reduceFraction(int[] fraction) {
        int gcd = gcd(fraction[0], fraction[1]);
        // A zero divisor happens only when both parts are zero; returning here leaves the fraction
        // as it is and avoids division by zero.
        if (gcd == 0) return;
        fraction[0] = fraction[0] / gcd;
        fraction[1] = fraction[1] / gcd;
    }

    /**
     * Returns the fitted height after the first size change, and the unscaled resource height
     * before it.
     */
    public int getProtractorHeight() {
        return protractorBitmap.getHeight();
    }

    public float getScaledFactor() {
        return scaledFactor;
    }

    @Override
    protected void onDraw(Canvas c) {
        c.drawColor(Color.TRANSPARENT);

        // The bitmap is centred horizontally with its bottom on the view's bottom edge, which
        // matches the scale centre used by the draw methods.
        if (!overlayingMode) {
            c.drawBitmap(protractorBitmap, (getWidth() - protractorBitmap.getWidth())/2.0f, getHeight() - protractorBitmap.getHeight(), innerTickPaint);
        }

        // Units are stored as `AngleUnit` ordinals and reread on every frame, so a change in
        // settings shows on the next redraw. Without stored values, primary defaults to degrees
        // and secondary to radians. A value matching no branch draws no scale.
        int primaryDisplayScale = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("settingKeyProtractorPrimaryUnit", AngleUnit.Degree.ordinal());
        int secondaryDisplayScale = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("settingKeyProtractorSecondaryUnit", AngleUnit.Radian.ordinal());

        if (primaryDisplayScale == AngleUnit.Degree.ordinal()) drawDegreeScale(c, true, protractorBitmap);
        else if (primaryDisplayScale == AngleUnit.Radian.ordinal()) drawRadianScale(c, true, protractorBitmap);
        else if (primaryDisplayScale == AngleUnit.Gradian.ordinal()) drawGradianScale(c, true, protractorBitmap);
        else if (primaryDisplayScale == AngleUnit.Revolution.ordinal()) drawRevolutionScale(c, true, protractorBitmap);

        // The secondary scale is drawn after the primary one, so it paints over any overlap.
        if (secondaryDisplayScale == AngleUnit.Degree.ordinal()) drawDegreeScale(c, false, protractorBitmap);
        else if (secondaryDisplayScale == AngleUnit.Radian.ordinal()) drawRadianScale(c, false, protractorBitmap);
        else if (secondaryDisplayScale == AngleUnit.Gradian.ordinal()) drawGradianScale(c, false, protractorBitmap);
        else if (secondaryDisplayScale == AngleUnit.Revolution.ordinal()) drawRevolutionScale(c, false, protractorBitmap);

        setDrawingCacheEnabled(true);
    }

    public void setOverlayingMode(boolean _overlayingMode) {
        // Invalidating makes the bitmap appear or disappear right away, rather than on the next
        // unrelated redraw.
        overlayingMode = _overlayingMode;

        invalidate();
    }
}
