/*
 * Each time run() is called, it invokes SettingsFragment.onResumeSlide with the fragment captured
 * at construction.
 */
package app.settings.listeners;

import com.solvevia.toolbox.settings.SettingsFragment;

public final class SettingsFragmentRunnable implements Runnable {
    public final SettingsFragment fragment;

    public SettingsFragmentRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SettingsFragment.onResumeSlide(fragment);
    }
}
