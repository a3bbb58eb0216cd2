/*
 * Passes each seconds-picker change, with its old and new values, to TimerController's static
 * seconds handler along with the controller given at construction.
 */
package app.decibel.timer;

import android.widget.NumberPicker;

public final class TimerSecondsListener implements NumberPicker.OnValueChangeListener {
   public final TimerController owner;

   public TimerSecondsListener(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
      TimerController.onSecondsChange(this.owner, picker, oldValue, newValue);
   }
}
