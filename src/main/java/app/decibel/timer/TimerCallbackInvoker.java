package app.decibel.timer;

import functions.ResultCallback;

import app.databinding.NumberPickerSettingsBinding;

/**
 * Carries the settings binding alongside the owner so the preset handler can update that binding;
 * the argument must be a TimerPreset.
 */
public final class TimerCallbackInvoker implements ResultCallback {
   public final NumberPickerSettingsBinding binding;
   public final TimerController owner;

   public TimerCallbackInvoker(NumberPickerSettingsBinding binding, TimerController owner) {
      this.binding = binding;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object preset) {
      return TimerController.onPresetSelected(this.binding, this.owner, (TimerPreset)preset);
   }
}
