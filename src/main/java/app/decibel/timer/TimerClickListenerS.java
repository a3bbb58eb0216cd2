package app.decibel.timer;

import android.view.View;

/**
 * Sends clicks on its view to the owner's S click handler along with the clicked view.
 */
public final class TimerClickListenerS implements View.OnClickListener {
   public final TimerController owner;

   public TimerClickListenerS(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TimerController.onClickS(this.owner, view);
   }
}
