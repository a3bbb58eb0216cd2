/*
 * Draws a ruler with one scale along the top edge and one along the bottom edge, each chosen from
 * stored preferences among centimeter, inch, pixel and pica layouts. onDraw reads the two unit
 * choices and calls one scale routine per edge, passing a flag for the bottom edge and the stored
 * overlay flag; in overlay mode every tick and label is mirrored so the scale counts from the
 * right edge. Each scale routine turns the page index set by setRulerPage into a start position in
 * that unit's smallest step, moves back to the last labelled boundary, and walks ticks across the
 * view width plus a margin. Tick lengths, paints, the path and the bounds rectangle are set up
 * once by the constructor and reused by every routine. setRulerPage and setOverlayingMode only
 * change that state and schedule a redraw.
 */
package com.solvevia.toolbox.caliper.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.solvevia.toolbox.R;
import com.solvevia.toolbox.utilities.LengthUnit;

import java.util.Locale;

/**
 * Only the two-argument constructor is declared, the one the layout inflater calls, so every
 * instance goes through initialize before it can draw.
 */
public class CaliperView extends View {
    /**
     * Reassigned before every label is measured and drawn; it holds only the most recent label
     * text and carries nothing between frames.
     */
    private String label;
    /**
     * Index of the visible page. Each page spans one view width, so every scale starts rulerPage *
     * getWidth() pixels from the ruler's origin. Only page zero draws the "0 unit" label at the
     * origin tick.
     */
    private int rulerPage = 0;

    /**
     * Used for labels on the top scale, while secondaryTextPaint is used for the bottom scale.
     * initialize builds both with identical settings, and each label call sets the size again
     * before measuring.
     */
    private TextPaint primaryTextPaint = null;
    private TextPaint secondaryTextPaint = null;
    /**
     * Shared by every label. Each label resets it to one horizontal segment, and drawTextOnPath
     * lays the text along it. initialize replaces this instance with a new Path.
     */
    private Path scalePath = new Path();
    /**
     * Receives each label's measured extents from getTextBounds. Its width sets the length of the
     * text path, and on the top scale its height moves the baseline below the tick tips.
     */
    private final Rect textBounds = new Rect();
    /**
     * Stroke used for every tick mark and every full-width framing line; initialize sets its color
     * and width.
     */
    private Paint tickPaint = null;

    //region Class members
    int labelMargin = 7;
    /**
     * Distance in pixels from the top edge (top scale) or bottom edge (bottom scale) to the line
     * where every tick starts. initialize always replaces the literal defaults in this region with
     * dimension resources.
     */
    int baseOffset = 17;
    /**
     * Length of the finest centimeter tick, used for millimeter steps that are not on a half or
     * whole centimeter. inchTick, pixelTick and picaTick do the same job on their own scales.
     */
    int centimeterTick = 20;
    int inchTick = 17;
    int pixelTick = 13;
    int picaTick = 17;
    /**
     * Shared by all scales. mediumTick marks intermediate divisions, longTick the next level up
     * (whole centimeters, half inches, 50 px marks, pica half-way marks), and majorTick the
     * labelled whole units on the inch and pica scales only.
     */
    int mediumTick = 30;
    int longTick = 40;
    int majorTick = 53;

    /**
     * When true, every scale is drawn mirrored with x measured from the right edge.
     * setOverlayingMode sets it, and onDraw passes it as the overlaying argument to every scale
     * routine.
     */
    private boolean overlaying = false;
    //endregion

    //region Constructor
    public CaliperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Paints, tick sizes and the path must all exist before the first onDraw, and this
        // constructor is the only path into initialize.
        initialize(context, attrs, 0);
    }
    //endregion

    //region Private methods
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // Clears the flag that lets a view skip onDraw, so the ticks and labels are painted even
        // though the view also has a background drawable.
        setWillNotDraw(false);

        // Bind tick sizes to defined ones
        setBackground(ContextCompat.getDrawable(context, R.drawable.view_bg));
        // getDimension returns the resource size already converted to pixels for the current
        // density, and the int cast truncates it; for example 17.8 px becomes 17. Positions stay
        // float while these lengths stay whole pixels.
        labelMargin = (int) getResources().getDimension(R.dimen.rulerLabelMargin);
        baseOffset = (int) getResources().getDimension(R.dimen.rulerBaseOffset);
        centimeterTick = (int) getResources().getDimension(R.dimen.rulerCentimeterTick);
        inchTick = (int) getResources().getDimension(R.dimen.rulerInchTick);
        pixelTick = (int) getResources().getDimension(R.dimen.rulerPixelTick);
        picaTick = (int) getResources().getDimension(R.dimen.rulerPicaTick);
        mediumTick = (int) getResources().getDimension(R.dimen.rulerMediumTick);
        longTick = (int) getResources().getDimension(R.dimen.rulerLongTick);
        majorTick = (int) getResources().getDimension(R.dimen.rulerMajorTick);

        // A new view starts on the first page, so the origin label is shown.
        rulerPage = 0;

        tickPaint = new Paint();
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.ruler_tick));
        // The display metrics are read only to get the density factor for the tick stroke width.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Adds half a pixel to the density factor, so a density of 1.0 gives 1.5 px lines and a
        // density of 3.0 gives 3.5 px lines.
        float scale = dm.density + 0.5f;
        tickPaint.setStrokeWidth(scale);

        // Make text look nice.
        primaryTextPaint = new TextPaint();
        // Subpixel positioning and antialiasing smooth small labels. CENTER alignment makes
        // drawTextOnPath center each label on the midpoint of its path, which the scale routines
        // place on the tick.
        primaryTextPaint.setSubpixelText(true);
        primaryTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.ruler_text_primary));
        primaryTextPaint.setTextAlign(Paint.Align.CENTER);
        primaryTextPaint.setAntiAlias(true);
        primaryTextPaint.setTextSize(getResources().getDimension(R.dimen.scaleLabelTextSize));

        // Built exactly like the primary paint, with the same color resource and text size.
        secondaryTextPaint = new TextPaint();
        secondaryTextPaint.setSubpixelText(true);
        secondaryTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.ruler_text_primary));
        secondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        secondaryTextPaint.setAntiAlias(true);
        secondaryTextPaint.setTextSize(getResources().getDimension(R.dimen.scaleLabelTextSize));

        // Create path for text
        scalePath = new Path();

    }
    //endregion

    //region Scale drawing
    void drawInchScale(Canvas canvas, boolean secondary, boolean overlaying) {
        // A float stored under settingKeyCaliperDpi overrides the display's horizontal dots per
        // inch; if nothing is stored, xdpi from the display metrics is used. The value is read on
        // every draw, so a changed setting applies at the next redraw.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        float DPI = getContext().getResources().getDisplayMetrics().xdpi;
        DPI = prefs.getFloat("settingKeyCaliperDpi", DPI);
        // Converts the value to pixels per sixteenth of an inch, the spacing of the finest tick.
        // Each loop step i moves one sixteenth to the right.
        DPI /= 16.0f;
        // currentPageStart is the page's left edge in sixteenths, intPart the whole inches before
        // it, fracPart the sixteenths left over, and offset the x of the last whole-inch tick at
        // or before the edge, so step 0 always falls on an inch. Example: 160 dpi gives DPI 10,
        // and page 1 of a 1000 px view gives 100 sixteenths, intPart 6, fracPart 4 and offset -40.
        // Inch 6 then sits at x -40 and inch 7 at x 120. Math.floor keeps fracPart between 0 and
        // 16 on negative pages too.
        float currentPageStart = (rulerPage * getWidth()) / DPI,
                intPart = (float) Math.floor(currentPageStart / 16.0),
                fracPart = currentPageStart - ((float) 16.0 * intPart),
                offset = (float) 0.0 - fracPart * DPI;
        // longTick and majorTick are locals copied from the fields they shadow, and the code below
        // reads only the locals.
        float tickOffset = baseOffset;
        int tickHeight = inchTick,
                baseTick = mediumTick,
                longTick = this.longTick,
                majorTick = this.majorTick;
        // The label size is read from resources on every draw and set on the paint before each
        // label. This also clears any larger size the centimeter scale left on the shared paints.
        int textSize = (int) getResources().getDimension(R.dimen.scaleLabelTextSize);
        // Ticks continue up to 100 px past the right edge, so labels centered on ticks just beyond
        // the view are still drawn and can reach into the visible area.
        int limit = getWidth() + 100;

        // Holds the whole-inch count at step 0. It is incremented after each inch mark is handled,
        // so the mark at step i is labelled intPart + i / 16.
        int counter = (int) intPart;

        // There are four branches: overlaying or not, crossed with top (primary) or bottom
        // (secondary). They differ in x direction (getWidth() - current when overlaying), in the
        // edge ticks grow from, and in the paint used for labels.
        if (overlaying) {
            if (secondary) {
                int i = 0;
                // The loop continues while the next tick lies within limit. Because offset is
                // never positive, about (limit - offset) / DPI + 1 ticks are drawn; with DPI 10,
                // offset -40 and a 1000 px view that is 115 ticks.
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    // Step index sets the tick level: multiples of 16 are whole inches
                    // (majorTick), other multiples of 8 are half inches (longTick), and the
                    // remaining steps fall to the check below. Because step 0 is always an inch, i
                    // % 16 matches absolute inch positions on any page.
                    if (i % 16 == 0) {
                        tempHeight = majorTick;
                        // On the first page the origin tick gets the "0 unit" label further down
                        // instead of a bare number. On later pages step 0 is an ordinary numbered
                        // inch.
                        if (!(i == 0 && rulerPage == 0)) {
                            // Reverse bounds because we calculate from right hand side
                            float labelX = getWidth() - current;
                            secondaryTextPaint.setTextSize(textSize);
                            // Formats with the default locale, so digits follow the user's locale
                            // settings.
                            label = String.format(Locale.getDefault(), "%d", counter);
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            // On the bottom scale the baseline sits labelMargin above the tips of
                            // the major ticks, which grow upward from getHeight() - tickOffset.
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            // The path spans twice the text width around labelX, and CENTER
                            // alignment puts the label in its middle. For example, a 20 px wide
                            // "7" at x 500 lies on a path from 480 to 520 and renders across about
                            // 490 to 510.
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            // Zero offsets put the text baseline exactly on the path.
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                        // The count advances on every whole inch, including the origin and ticks
                        // that get no numeric label.
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            // The origin label's path ends 5 px inside the right edge and is as
                            // long as the text, so the whole label sits left of the mirrored
                            // origin instead of being centered on it half off screen.
                            float labelX = getWidth() - 5;
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Inch.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        if (i % 8 == 0) {
                            tempHeight = longTick;
                        } else {
                            // Every even step that is not a multiple of 8 gets baseTick, so
                            // quarter and eighth marks share one length; odd steps are sixteenths
                            // and get the short inchTick.
                            tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                        }
                    }

                    // A tick that would sit current px from the left is drawn current px from the
                    // right. On the bottom scale ticks run upward from the base line by
                    // tempHeight.
                    canvas.drawLine(getWidth() - current, getHeight() - tickOffset, getWidth() - current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }

                // Three full-width lines run at the base and at the inchTick and baseTick heights.
                // They do not depend on the page or on mirroring.
                canvas.drawLine(0, getHeight() - tickOffset, getWidth(), getHeight() - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - tickHeight - tickOffset, getWidth(), getHeight() - tickHeight - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - baseTick - tickOffset, getWidth(), getHeight() - baseTick - tickOffset, tickPaint);
            } else {
                // Top-scale mirrored branch: the step layout matches the bottom one, but ticks
                // hang down from tickOffset and labels go below them.
                int i = 0;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 16 == 0) {
                        // Full inch way off right hand side
                        tempHeight = majorTick;
                        // The same origin rule applies: on page zero step 0 is labelled "0 unit"
                        // instead of a number.
                        if (!(i == 0 && rulerPage == 0)) {
                            float labelX = getWidth() - current;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            // On the top scale the baseline is pushed down by the label's measured
                            // height, so the text's top edge ends up about labelMargin below the
                            // major tick tips.
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            // The right-aligned origin label sits 5 px inside the right edge,
                            // where the mirrored origin lies.
                            float labelX = getWidth() - 5;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Inch.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        if (i % 8 == 0) { // half inch tick
                            tempHeight = longTick;
                        } else {
                            tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                        }
                    }

                    // Reverse bounds because we calculate from right hand side
                    canvas.drawLine(getWidth() - current, 0.0f + tickOffset, getWidth() - current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }

                // Top-edge versions of the framing lines, measured down from tickOffset.
                canvas.drawLine(0, tickOffset, getWidth(), tickOffset, tickPaint);
                canvas.drawLine(0, tickHeight + tickOffset, getWidth(), tickHeight + tickOffset, tickPaint);
                canvas.drawLine(0, baseTick + tickOffset, getWidth(), baseTick + tickOffset, tickPaint);
            }
        } else {
            // The non-overlay branches use current directly, so the ruler counts left to right
            // from the view's left edge.
            if (secondary) {
                int i = 0;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 16 == 0) {
                        // Full inch
                        tempHeight = majorTick;
                        // Numeric labels are centered on the tick x; a label near x 0 can extend
                        // partly off the left edge.
                        if (!(i == 0 && rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter);
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            // Same bottom-edge baseline rule as the mirrored branch: labelMargin
                            // above the major tick tips.
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Inch.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            // The origin label starts 5 px from the left edge instead of centering
                            // on the tick at x 0, so it stays fully visible.
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        if (i % 8 == 0) { // half inch tick
                            tempHeight = longTick;
                        } else {
                            tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                        }
                    }

                    // Bottom ticks grow upward from getHeight() - tickOffset by tempHeight.
                    canvas.drawLine(current, getHeight() - tickOffset, current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }

                canvas.drawLine(0, getHeight() - tickOffset, getWidth(), getHeight() - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - tickHeight - tickOffset, getWidth(), getHeight() - tickHeight - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - baseTick - tickOffset, getWidth(), getHeight() - baseTick - tickOffset, tickPaint);
            } else {
                // Default layout when not overlaying: top edge, left to right, drawn with
                // primaryTextPaint.
                int i = 0;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 16 == 0) {
                        // Full inch
                        tempHeight = majorTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            // The baseline is pushed below the tick tips by the text height plus
                            // labelMargin, as on the mirrored top scale.
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Inch.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            // The path starts 5 px from the left edge and is as long as the text,
                            // so the origin label is left-aligned.
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        if (i % 8 == 0) { // half inch tick
                            tempHeight = longTick;
                        } else {
                            tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                        }
                    }

                    // Top ticks hang down from tickOffset to tickOffset + tempHeight.
                    canvas.drawLine(current, 0.0f + tickOffset, current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }

                // Framing lines for the top edge at the base, inchTick and baseTick heights.
                canvas.drawLine(0, tickOffset, getWidth(), tickOffset, tickPaint);
                canvas.drawLine(0, tickHeight + tickOffset, getWidth(), tickHeight + tickOffset, tickPaint);
                canvas.drawLine(0, baseTick + tickOffset, getWidth(), baseTick + tickOffset, tickPaint);
            }
        }
    }

    /**
     * Centimeter scale: same structure as the inch scale, with one-millimeter steps, whole
     * centimeters every ten steps, and thinner labelling at large counts.
     */
    void drawCentimeterScale(Canvas canvas, boolean secondary, boolean overlaying) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        float DPI = getContext().getResources().getDisplayMetrics().xdpi;
        DPI = prefs.getFloat("settingKeyCaliperDpi", DPI);
        // Dividing by 25.4 mm per inch gives pixels per millimeter; 254 dpi gives 10 px per step.
        DPI /= 25.4f;
        // Groups of 10 steps are whole centimeters. Example with DPI 10 on a 1000 px view, page 2:
        // 200 mm, intPart 20, fracPart 0, offset 0, so the tick at x 0 is labelled 20. A 1080 px
        // view on page 1 gives 108 mm, intPart 10, fracPart 8 and offset -80.
        float currentPageStart = (rulerPage * getWidth()) / DPI,
                intPart = (float) Math.floor(currentPageStart / 10.0),
                fracPart = currentPageStart - ((float) 10.0 * intPart),
                offset = (float) 0.0 - fracPart * DPI;
        float tickOffset = baseOffset;
        // This scale has no majorTick; whole centimeters use longTick.
        int tickHeight = centimeterTick,
                baseTick = mediumTick,
                longTick = this.longTick;
        int textSize = (int) getResources().getDimension(R.dimen.scaleLabelTextSize);
        // From 1000 upward labels use this larger size, and it stays on the shared paint after the
        // call.
        int textSizeLarge = (int) getResources().getDimension(R.dimen.scaleLabelTextSizeLarge);

        // Holds the centimeter count at step 0 and advances once per whole centimeter.
        int counter = (int) intPart;

        // None of the four centimeter branches draws the full-width framing lines that the inch
        // and pica scales add; only ticks and labels appear.
        if (overlaying) {
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    // Multiples of 10 are whole centimeters (longTick), other multiples of 5 are
                    // half centimeters (baseTick), and the rest use centimeterTick.
                    if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            // Above 10000 only every other centimeter is labelled, chosen by step
                            // index relative to the page. Example: with 10000 at step 0, 10001 at
                            // step 10 is skipped and 10002 at step 20 is drawn.
                            if ((counter <= 10000) || ((counter > 10000) && (i % 20 == 0))) {
                                // Reverse bounds because we calculate from right hand side
                                float labelX = getWidth() - current;
                                // Four-digit and larger counts switch to the large label size;
                                // smaller counts go back to the normal size.
                                secondaryTextPaint.setTextSize((counter >= 1000) ? textSizeLarge : textSize);
                                label = String.format(Locale.getDefault(), "%d", counter);
                                secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // On the bottom scale the baseline sits labelMargin above the
                                // longTick tips, which are the labelled ticks here.
                                float heightOffset = getHeight() - (float) longTick - tickOffset - ((float) labelMargin);
                                scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                            }
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            // In this branch only, the origin label ends exactly at the right
                            // edge, without the 5 px inset used by the other mirrored origin
                            // labels.
                            float labelX = getWidth();
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Centimeter.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        // Any step that is not a multiple of 10 is a half centimeter if divisible
                        // by 5, otherwise a millimeter.
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Reverse bounds because we calculate from right hand side
                    canvas.drawLine(getWidth() - current, getHeight() - tickOffset, getWidth() - current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }
            } else {
                // Mirrored top-edge branch, drawing down from tickOffset with primaryTextPaint.
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if ((counter <= 10000) || ((counter > 10000) && (i % 20 == 0))) {
                                // Reverse bounds because we calculate from right hand side
                                float labelX = getWidth() - current;
                                primaryTextPaint.setTextSize((counter >= 1000) ? textSizeLarge : textSize);
                                label = String.format(Locale.getDefault(), "%d", counter);
                                primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // The baseline is pushed below the longTick tips by the measured
                                // text height plus labelMargin.
                                float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                                scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                            }
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            // The origin label ends 5 px inside the right edge, the mirrored
                            // origin.
                            float labelX = getWidth() - 5;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Centimeter.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Reverse bounds because we calculate from right hand side
                    canvas.drawLine(getWidth() - current, 0.0f + tickOffset, getWidth() - current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }
            }
        } else {
            // Non-mirrored bottom-edge branch, drawing up from getHeight() - tickOffset with
            // secondaryTextPaint.
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if ((counter <= 10000) || ((counter > 10000) && (i % 20 == 0))) {
                                secondaryTextPaint.setTextSize((counter >= 1000) ? textSizeLarge : textSize);
                                label = String.format(Locale.getDefault(), "%d", counter);
                                secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // The baseline sits labelMargin above the longTick tips.
                                float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                                scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                            }
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Centimeter.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            // The origin label is left-aligned 5 px from the left edge.
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Ticks grow upward from the bottom base line.
                    canvas.drawLine(current, getHeight() - tickOffset, current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }
            } else {
                // Non-mirrored top-edge branch, the default layout for the primary scale.
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if ((counter <= 10000) || ((counter > 10000) && (i % 20 == 0))) {
                                primaryTextPaint.setTextSize((counter >= 1000) ? textSizeLarge : textSize);
                                label = String.format(Locale.getDefault(), "%d", counter);
                                primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // The baseline is pushed below the longTick tips by the text
                                // height plus labelMargin.
                                float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                                scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                            }
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Centimeter.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Ticks hang down from tickOffset.
                    canvas.drawLine(current, 0.0f + tickOffset, current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }

            }
        }
    }

    /**
     * Pica scale: steps of one twelfth of the dpi value, major ticks every 20 steps labelled in
     * tens, and a half-way label between each pair of major ticks.
     */
    void drawPicaScale(Canvas canvas, boolean secondary, boolean overlaying) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        float DPI = getContext().getResources().getDisplayMetrics().xdpi;
        DPI = prefs.getFloat("settingKeyCaliperDpi", DPI);
        // Pixels per step, so 120 dpi gives DPI 10.
        DPI /= 12.0f;
        // Groups of 20 steps make one labelled major interval. Example with DPI 10, a 1000 px view
        // and page 1: 100 steps, intPart 5, fracPart 0, offset 0. Step 0 is labelled 50, step 10
        // is labelled 55 and step 20 is labelled 60.
        float currentPageStart = (rulerPage * getWidth()) / DPI,
                intPart = (float) Math.floor(currentPageStart / 20.0),
                fracPart = currentPageStart - ((float) 20.0 * intPart),
                offset = (float) 0.0 - fracPart * DPI;
        float tickOffset = baseOffset;
        // picaTick is used for odd steps and as the middle framing line's height.
        int tickHeight = picaTick,
                baseTick = mediumTick,
                longTick = this.longTick,
                majorTick = this.majorTick;
        int textSize = (int) getResources().getDimension(R.dimen.scaleLabelTextSize);

        int counter = (int) intPart;

        if (overlaying) {
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    // Multiples of 20 are major ticks labelled counter * 10. Other multiples of 10
                    // are longTick and carry the half-way label. Remaining even steps get baseTick
                    // and odd steps picaTick.
                    if (i % 20 == 0) {
                        // Full unit way off right hand side
                        tempHeight = majorTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            // Reverse bounds because we calculate from right hand side
                            float labelX = getWidth() - current;
                            secondaryTextPaint.setTextSize(textSize);
                            // counter counts major intervals, and each interval is labelled in
                            // tens.
                            label = String.format(Locale.getDefault(), "%d", counter * 10);
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = (float) getHeight() - (float) majorTick - tickOffset - ((float) labelMargin);
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                        // The increment comes before the next half-way tick, so counter * 10 - 5
                        // there gives the value midway between this major label and the next.
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            float labelX = getWidth() - 5;
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pica.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else if (i % 10 == 0) {
                        // Half-way tick; a multiple of 10 that is not a multiple of 20 can never
                        // be step 0, so the label is always drawn.
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            // Reverse bounds because we calculate from right hand side
                            float labelX = getWidth() - current;
                            primaryTextPaint.setTextSize(textSize);
                            // Example: after the major tick labelled 30, counter is 4, so this
                            // label reads 35.
                            label = String.format(Locale.getDefault(), "%d", counter * 10 - 5);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = (float) getHeight() - (float) majorTick - tickOffset - ((float) labelMargin);
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        // Even steps get the medium tick and odd steps the short picaTick.
                        tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                    }
                    canvas.drawLine(getWidth() - current, getHeight() - tickOffset, getWidth() - current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }

                // Bottom framing lines at the base, picaTick and baseTick heights.
                canvas.drawLine(0, getHeight() - tickOffset, getWidth(), getHeight() - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - tickHeight - tickOffset, getWidth(), getHeight() - tickHeight - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - baseTick - tickOffset, getWidth(), getHeight() - baseTick - tickOffset, tickPaint);
            } else {
                // Mirrored top-edge branch; major and half-way labels share the same baseline.
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 20 == 0) {
                        // Full unit way off right hand side
                        tempHeight = majorTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            // Reverse bounds because we calculate from right hand side
                            float labelX = getWidth() - current;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter * 10);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            // The baseline is pushed below the majorTick tips by the text height
                            // plus labelMargin, for both major and half-way labels.
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                        counter += 1;
                        if ((i == 0) && (rulerPage == 0)) {
                            float labelX = getWidth() - 5;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pica.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            // Reverse bounds because we calculate from right hand side
                            float labelX = getWidth() - current;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter * 10 - 5);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                    }
                    canvas.drawLine(getWidth() - current, 0.0f + tickOffset, getWidth() - current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }

                // Top framing lines measured down from tickOffset.
                canvas.drawLine(0, tickOffset, getWidth(), tickOffset, tickPaint);
                canvas.drawLine(0, tickHeight + tickOffset, getWidth(), tickHeight + tickOffset, tickPaint);
                canvas.drawLine(0, baseTick + tickOffset, getWidth(), baseTick + tickOffset, tickPaint);
            }
        } else {
            // Non-mirrored bottom-edge branch.
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 20 == 0) {
                        // Full unit
                        tempHeight = majorTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            // Major label in tens, centered on the tick.
                            label = String.format(Locale.getDefault(), "%d", counter * 10);
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                        counter += 1;

                        if ((i == 0) && (rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pica.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            // The half-way label uses the count already advanced at the preceding
                            // major tick.
                            label = String.format(Locale.getDefault(), "%d", counter * 10 - 5);
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = getHeight() - (majorTick + tickOffset) - ((float) labelMargin);
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                    }

                    // Ticks grow upward from the bottom base line.
                    canvas.drawLine(current, getHeight() - tickOffset, current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }

                canvas.drawLine(0, getHeight() - tickOffset, getWidth(), getHeight() - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - tickHeight - tickOffset, getWidth(), getHeight() - tickHeight - tickOffset, tickPaint);
                canvas.drawLine(0, getHeight() - baseTick - tickOffset, getWidth(), getHeight() - baseTick - tickOffset, tickPaint);
            } else {
                // Non-mirrored top-edge branch, the default layout when pica is the primary unit.
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 20 == 0) {
                        // Full unit
                        tempHeight = majorTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter * 10);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                        counter += 1;

                        if ((i == 0) && (rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            // The baseline is set from the height of "0" alone rather than the
                            // full label, so glyphs in the unit text that reach further do not
                            // shift it relative to the numeric labels.
                            primaryTextPaint.getTextBounds("0", 0, 1, textBounds);
                            int textHeight = textBounds.height();
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pica.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) majorTick + tickOffset + (float) textHeight + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else if (i % 10 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "%d", counter * 10 - 5);
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            scalePath.reset();
                            float heightOffset = (float) majorTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 2 == 0 ? baseTick : tickHeight;
                    }

                    // Ticks hang down from tickOffset.
                    canvas.drawLine(current, 0.0f + tickOffset, current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }

                // Top framing lines, independent of page and position.
                canvas.drawLine(0, tickOffset, getWidth(), tickOffset, tickPaint);
                canvas.drawLine(0, tickHeight + tickOffset, getWidth(), tickHeight + tickOffset, tickPaint);
                canvas.drawLine(0, baseTick + tickOffset, getWidth(), baseTick + tickOffset, tickPaint);
            }
        }
    }

    /**
     * Pixel scale: ignores the dpi preference and measures in screen pixels, with labels every 100
     * px.
     */
    void drawPixelScale(Canvas canvas, boolean secondary, boolean overlaying) {
        // Fixed at 2 screen pixels per step, so one tick every 2 pixels at any density.
        float DPI = 2.0f;
        // Groups of 50 steps are 100 px. Example on a 1080 px view, page 1: 540 steps, intPart 10,
        // fracPart 40, offset -80. Step 0 at x -80 is labelled 1000, and step 50 at x 20 is
        // labelled 1100, which matches 1080 + 20.
        float currentPageStart = (rulerPage * getWidth()) / DPI,
                intPart = (float) Math.floor(currentPageStart / 50.0),
                fracPart = currentPageStart - ((float) 50.0 * intPart),
                offset = (float) 0.0 - fracPart * DPI;
        float tickOffset = baseOffset;
        // No majorTick here; the 50 px and 100 px marks both use longTick.
        int tickHeight = pixelTick,
                baseTick = mediumTick,
                longTick = this.longTick;
        // Label size is set before every label, which also clears a larger size left on the shared
        // paints by the centimeter scale.
        int textSize = (int) getResources().getDimension(R.dimen.scaleLabelTextSize);

        // Counts 100 px groups from the origin and advances only on multiples of 50 steps.
        int counter = (int) intPart;

        if (overlaying) {
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    // Multiples of 25 (every 50 px) get longTick, but only multiples of 50 (every
                    // 100 px) get a label. Other multiples of 5 (every 10 px) get baseTick, and
                    // the rest get pixelTick.
                    if (i % 25 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if (i % 50 == 0) {
                                // Reverse bounds because we calculate from right hand side
                                float labelX = getWidth() - current;
                                secondaryTextPaint.setTextSize(textSize);
                                // Multiplying the group count by 100 gives the label's pixel
                                // distance from the origin.
                                label = String.format(Locale.getDefault(), "%d", counter * 100);
                                secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                float heightOffset = getHeight() - (float) longTick - tickOffset - ((float) labelMargin);
                                scalePath.moveTo(labelX - (textBounds.width()), heightOffset);
                                scalePath.lineTo(labelX + (textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                            }
                        }
                        // Guarded separately, so the 50 px ticks at odd multiples of 25 do not
                        // advance the count.
                        if (i % 50 == 0) {
                            counter += 1;
                        }
                        if ((i == 0) && (rulerPage == 0)) {
                            float labelX = getWidth() - 5;
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pixel.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Mirrored bottom tick, measured from the right edge and growing upward.
                    canvas.drawLine(getWidth() - current, getHeight() - tickOffset, getWidth() - current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }
            } else {
                // Mirrored top-edge branch with primaryTextPaint.
                int i = 0, limit = getWidth() + 100;
                while ((offset + (float) i * DPI) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 25 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if (i % 50 == 0) {
                                // Reverse bounds because we calculate from right hand side
                                float labelX = getWidth() - current;
                                primaryTextPaint.setTextSize(textSize);
                                label = String.format(Locale.getDefault(), "%d", counter * 100);
                                primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // The baseline is pushed below the longTick tips by the text
                                // height plus labelMargin.
                                float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                                scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(labelX + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                            }
                        }
                        if (i % 50 == 0) {
                            counter += 1;
                        }
                        if ((i == 0) && (rulerPage == 0)) {
                            float labelX = getWidth() - 5;
                            primaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pixel.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(labelX - ((float) textBounds.width()), heightOffset);
                            scalePath.lineTo(labelX, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Mirrored top tick hanging down from tickOffset.
                    canvas.drawLine(getWidth() - current, tickOffset, getWidth() - current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }
            }
        } else {
            // Non-mirrored bottom-edge branch.
            if (secondary) {
                int i = 0, limit = getWidth() + 100;
                while ((offset + ((float) i * DPI)) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 25 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if (i % 50 == 0) {
                                secondaryTextPaint.setTextSize(textSize);
                                label = String.format(Locale.getDefault(), "%d", counter * 100);
                                secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                // The baseline sits labelMargin above the longTick tips.
                                float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                                scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                            }
                        }
                        if (i % 50 == 0) {
                            counter += 1;
                        }
                        if ((i == 0) && (rulerPage == 0)) {
                            secondaryTextPaint.setTextSize(textSize);
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pixel.getUnit());
                            secondaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = getHeight() - (longTick + tickOffset) - ((float) labelMargin);
                            scalePath.reset();
                            // The origin label is left-aligned 5 px from the left edge.
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, secondaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    canvas.drawLine(current, getHeight() - tickOffset, current, getHeight() - tempHeight - tickOffset, tickPaint);

                    i++;
                }
            } else {
                // Non-mirrored top-edge branch.
                int i = 0, limit = getWidth() + 100;
                while ((offset + ((float) i * DPI)) <= limit) {
                    int tempHeight;
                    float current = offset + ((float) i * DPI);

                    if (i % 25 == 0) {
                        tempHeight = longTick;
                        if (!(i == 0 && rulerPage == 0)) {
                            if (i % 50 == 0) {
                                primaryTextPaint.setTextSize(textSize);
                                label = String.format(Locale.getDefault(), "%d", counter * 100);
                                primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                                scalePath.reset();
                                float heightOffset = (float) longTick + tickOffset + (float) textBounds.height() + (float) labelMargin;
                                scalePath.moveTo(current - ((float) textBounds.width()), heightOffset);
                                scalePath.lineTo(current + ((float) textBounds.width()), heightOffset);
                                canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                            }
                        }
                        // Only every second long tick advances the 100 px count.
                        if (i % 50 == 0) {
                            counter += 1;
                        }
                        if ((i == 0) && (rulerPage == 0)) {
                            primaryTextPaint.setTextSize(textSize);
                            // As on the pica scale, the baseline comes from the height of "0" so
                            // the unit text's glyph extents do not move the origin label.
                            primaryTextPaint.getTextBounds("0", 0, 1, textBounds);
                            int textHeight = textBounds.height();
                            label = String.format(Locale.getDefault(), "0 %s", LengthUnit.Pixel.getUnit());
                            primaryTextPaint.getTextBounds(label, 0, label.length(), textBounds);
                            float heightOffset = (float) longTick + tickOffset + (float) textHeight + (float) labelMargin;
                            scalePath.reset();
                            scalePath.moveTo(5, heightOffset);
                            scalePath.lineTo((float) textBounds.width() + 5, heightOffset);
                            canvas.drawTextOnPath(label, scalePath, 0, 0, primaryTextPaint);
                        }
                    } else {
                        tempHeight = i % 5 == 0 ? baseTick : tickHeight;
                    }

                    // Ticks hang down from tickOffset.
                    canvas.drawLine(current, tickOffset, current, (float) tempHeight + tickOffset, tickPaint);

                    i++;
                }
            }
        }
    }
    //endregion

    //region Drawing
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        // Unit choices are stored as LengthUnit ordinals; centimeters are the default for the top
        // edge and inches for the bottom edge.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int primaryScale = prefs.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal()),
                secondaryScale = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal());
        // Every call from onDraw passes the stored overlaying mode. The primary scale goes at the
        // top and the secondary at the bottom.
        if (primaryScale == LengthUnit.Centimeter.ordinal()) {
            // Any stored value other than the centimeter, inch or pixel ordinals, including an
            // unknown one, falls through to the pica scale.
            drawCentimeterScale(canvas, false, overlaying);
        } else if (primaryScale == LengthUnit.Inch.ordinal()) {
            drawInchScale(canvas, false, overlaying);
        } else if (primaryScale == LengthUnit.Pixel.ordinal()) {
            drawPixelScale(canvas, false, overlaying);
        } else {
            drawPicaScale(canvas, false, overlaying);
        }
        // The second pass draws on the bottom edge. Both passes read the same rulerPage and
        // overlaying state, so the two scales start at the same pixel and mirror together.
        if (secondaryScale == LengthUnit.Centimeter.ordinal()) {
            drawCentimeterScale(canvas, true, overlaying);
        } else if (secondaryScale == LengthUnit.Inch.ordinal()) {
            drawInchScale(canvas, true, overlaying);
        } else if (secondaryScale == LengthUnit.Pixel.ordinal()) {
            drawPixelScale(canvas, true, overlaying);
        } else {
            drawPicaScale(canvas, true, overlaying);
        }
        setDrawingCacheEnabled(true);
    }
    //endregion

    //region Overlay
    public void setOverlayingMode(boolean overlaying) {
        // Only stores the flag; invalidate schedules the redraw that shows the mirrored layout.
        this.overlaying = overlaying;
        invalidate();
    }
    //endregion

    //region Page changing
    void setRulerPage(int page) {
        // Any int is accepted. Negative pages give negative labels, and Math.floor keeps ticks on
        // whole-unit boundaries below the origin.
        rulerPage = page;
        // Schedules a redraw, so both scales are recomputed from the new start position.
        invalidate();
    }
    //endregion
}
