/*
 * Dialog button listener that forwards a click to MetronomeFragment.onSaveConfirm, along with a
 * fragment, a text-input binding and a string captured at construction.
 */
package app.metronome.listeners;

import android.content.DialogInterface;

import app.databinding.TextInputEditBinding;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class DialogItemDelegate implements DialogInterface.OnClickListener {
    public final MetronomeFragment fragment;
    public final TextInputEditBinding binding;
    /**
     * All three fields are final, so every click hands the handler the same fragment, binding and
     * string that were captured when this listener was built.
     */
    public final String name;

    public DialogItemDelegate(MetronomeFragment metronomeFragment, TextInputEditBinding textInputEditBinding, String str) {
        this.fragment = metronomeFragment;
        this.binding = textInputEditBinding;
        this.name = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MetronomeFragment.onSaveConfirm(this.fragment, this.binding, this.name, dialogInterface, i);
    }
}
