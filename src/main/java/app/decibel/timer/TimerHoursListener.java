/*
 * Passes each hours-picker change, with its old and new values, to TimerController's static hours
 * handler along with the controller given at construction.
 */
package app.decibel.timer;

import android.widget.NumberPicker;

public final class TimerHoursListener implements NumberPicker.OnValueChangeListener {
   public final TimerController owner;

   public TimerHoursListener(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      TimerController.onHoursChange(this.owner, picker, oldValue, newValue);
   }
}
