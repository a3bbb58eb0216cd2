package app.decibel.timer;

import android.widget.NumberPicker;

/**
 * Routes picker value changes to the owner's T handler, passing the picker and both old and new
 * values.
 */
public final class TimerValueListenerT implements NumberPicker.OnValueChangeListener {
   public final TimerController owner;

   public TimerValueListenerT(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      TimerController.onValueChangeT(this.owner, picker, oldValue, newValue);
   }
}
