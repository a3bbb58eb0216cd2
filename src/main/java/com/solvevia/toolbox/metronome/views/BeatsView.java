package com.solvevia.toolbox.metronome.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvevia.toolbox.R;

import java.util.ArrayList;
import java.util.List;

import app.metronome.listeners.Accent;
import app.metronome.listeners.MusicBeat;

/**
 * One bar of beats in a row, each as wide as its share of the bar's duration: accented beats
 * full height, normal beats two thirds, rests as an outline. While the metronome plays, the
 * playing beat is lit. Before the first advance the last beat counts as playing, so the first
 * advance starts the bar.
 */
public class BeatsView extends View {
    private final List<MusicBeat> beats = new ArrayList<>();
    private int playingBeatIndex = 0;
    private boolean started = false;
    private float beatHeight;
    private final float beatGap;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public BeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        beatHeight = 20 * density;
        beatGap = 2 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
    }

    public float getBeatHeight() {
        return beatHeight;
    }

    public void setBeatHeight(float height) {
        beatHeight = height;
        invalidate();
    }

    /** Shows a new bar and starts it over. */
    public void setBeatList(List<MusicBeat> list) {
        beats.clear();
        beats.addAll(list);
        playingBeatIndex = beats.size() - 1;
        started = false;
        invalidate();
    }

    public MusicBeat getPlayingBeat() {
        return beats.get(playingBeatIndex);
    }

    public int getPlayingBeatIndex() {
        return playingBeatIndex;
    }

    /** The bar's length, in the same unit as the beats' durations. */
    public double getTotalBeatsDuration() {
        double total = 0;
        for (MusicBeat beat : beats) {
            total += beat.getBeatDuration();
        }
        return total;
    }

    public boolean isLastBeat() {
        return playingBeatIndex == beats.size() - 1;
    }

    /** Moves on to the next beat, wrapping to the first at the end of the bar. */
    public void advancePlayingBeat() {
        playingBeatIndex = (playingBeatIndex + 1) % beats.size();
        started = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = getTotalBeatsDuration();
        if (beats.isEmpty() || total <= 0) {
            return;
        }
        float bottom = (getHeight() + beatHeight) / 2.0f;
        float x = 0;
        for (int i = 0; i < beats.size(); i++) {
            MusicBeat beat = beats.get(i);
            float width = (float) (getWidth() * beat.getBeatDuration() / total);
            float height = beat.getBeatType() == Accent.Accented ? beatHeight : beatHeight * 2 / 3;
            cell.set(x + beatGap / 2, bottom - height, x + width - beatGap / 2, bottom);
            boolean playing = started && i == playingBeatIndex;
            if (beat.getBeatType() == Accent.Silent) {
                outlinePaint.setColor(ContextCompat.getColor(getContext(), playing ? R.color.beat_playing : R.color.beat_silent));
                canvas.drawRect(cell, outlinePaint);
            } else {
                int colorRes = playing ? R.color.beat_playing
                        : beat.getBeatType() == Accent.Accented ? R.color.beat_accented : R.color.beat_normal;
                fillPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
                canvas.drawRect(cell, fillPaint);
            }
            x += width;
        }
    }
}
