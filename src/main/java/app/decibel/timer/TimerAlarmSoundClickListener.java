/*
 * Passes a click on its view to TimerController's static alarm-sound handler, together with the
 * controller it was built with.
 */
package app.decibel.timer;

import android.view.View;

public final class TimerAlarmSoundClickListener implements View.OnClickListener {
   public final TimerController owner;

   public TimerAlarmSoundClickListener(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TimerController.onAlarmSoundClick(this.owner, view);
   }
}
