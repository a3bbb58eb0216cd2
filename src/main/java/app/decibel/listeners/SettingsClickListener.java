/*
 * Dialog button handler that forwards the fragment, two booleans, a histogram view binding, the
 * dialog and the button index to SplFragment.exportPdfConfirmedForwarder.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import app.databinding.HistogramScreenBinding;

import com.solvevia.toolbox.decibel.SplFragment;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final boolean enabled;
    public final boolean forced;
    public final SplFragment fragment;
    public final HistogramScreenBinding settings;

    /**
     * The two booleans share a type, so swapping them at the call site compiles silently; the
     * forwarder receives enabled before forced, matching this parameter order.
     */
    public SettingsClickListener(SplFragment splFragment, boolean enabled, HistogramScreenBinding histogramScreenBinding, boolean forced) {
        this.fragment = splFragment;
        this.enabled = enabled;
        this.settings = histogramScreenBinding;
        this.forced = forced;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // All four captured values are fixed at construction and reused on every click.
        SplFragment.exportPdfConfirmedForwarder(fragment, enabled, settings, forced, dialogInterface, i);
    }
}
