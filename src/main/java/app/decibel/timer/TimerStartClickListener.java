/*
 * Passes a click on its view to TimerController's static start handler, together with the
 * controller it was built with.
 */
package app.decibel.timer;

import android.view.View;

public final class TimerStartClickListener implements View.OnClickListener {
   public final TimerController owner;

   public TimerStartClickListener(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TimerController.onStartClick(this.owner, view);
   }
}
