/*
 * Wraps TimerController's static preset handler as a Kotlin one-argument function, carrying the
 * settings binding and the controller given at construction.
 */
package app.decibel.timer;

import app.databinding.NumberPickerSettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimerCallbackInvoker implements Function1<Object, Unit> {
   public final NumberPickerSettingsBinding binding;
   public final TimerController owner;

   public TimerCallbackInvoker(NumberPickerSettingsBinding binding, TimerController owner) {
      this.binding = binding;
      this.owner = owner;
   }

   @Override
   public final Unit invoke(Object preset) {
      // The cast means an argument that is not a TimerPreset throws ClassCastException.
      TimerController.onPresetSelected(this.binding, this.owner, (TimerPreset)preset);
      return Unit.INSTANCE;
   }
}
