/*
 * View click handler that passes the clicked view, its stored fragment and a view binding to
 * SplFragment.onMenuClick.
 */
package app.decibel.listeners;

import android.view.View;

import app.databinding.DecibelMeterBinding;

import com.solvevia.toolbox.decibel.SplFragment;

public final class OptionsClickListener implements View.OnClickListener {
    public final SplFragment fragment;
    public final DecibelMeterBinding options;

    public OptionsClickListener(SplFragment splFragment, DecibelMeterBinding decibelMeterBinding) {
        this.fragment = splFragment;
        // The binding is captured at construction, so clicks act on those views even after the
        // fragment's own binding changes.
        this.options = decibelMeterBinding;
    }

    @Override
    public final void onClick(View view) {
        SplFragment.onMenuClick(fragment, options, view);
    }
}
