package app.decibel.timer;

import android.view.View;

/**
 * Sends clicks on its view to the owner's V click handler along with the clicked view.
 */
public final class TimerClickListenerV implements View.OnClickListener {
   public final TimerController owner;

   public TimerClickListenerV(TimerController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      TimerController.onClickV(this.owner, view);
   }
}
