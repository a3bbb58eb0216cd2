/*
 * Passes each minutes-picker change, with its old and new values, to TimerController's static
 * minutes handler along with the controller given at construction.
 */
package app.decibel.timer;

import android.widget.NumberPicker;

public final class TimerMinutesListener implements NumberPicker.OnValueChangeListener {
   public final TimerController owner;

   public TimerMinutesListener(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      TimerController.onMinutesChange(this.owner, picker, oldValue, newValue);
   }
}
