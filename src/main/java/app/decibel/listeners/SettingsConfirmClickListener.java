/*
 * Dialog button handler that passes the fragment, a histogram view binding captured at
 * construction, the dialog and the button index to SplFragment.exportRecordingPdfForwarder.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import app.databinding.HistogramScreenBinding;

import com.solvevia.toolbox.decibel.SplFragment;

public final class SettingsConfirmClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;
    public final HistogramScreenBinding settings;

    public SettingsConfirmClickListener(SplFragment splFragment, HistogramScreenBinding histogramScreenBinding) {
        this.fragment = splFragment;
        // The binding is kept for the listener's lifetime, so the export reads whatever those
        // views hold when the button is pressed, not when the listener was built.
        this.settings = histogramScreenBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.exportRecordingPdfForwarder(fragment, settings, dialogInterface, i);
    }
}
