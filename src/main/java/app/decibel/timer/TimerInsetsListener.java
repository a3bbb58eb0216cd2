package app.decibel.timer;

import insets.InsetsCompat;
import insets.InsetsListener;

import android.view.View;

/**
 * Stateless insets listener; delegates entirely to the controller's insets handler and returns
 * whatever insets it produces.
 */
public final class TimerInsetsListener implements InsetsListener {
   public TimerInsetsListener() {
   }

   @Override
   public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
      return TimerController.InsetsHandler.applyInsets(view, insets);
   }
}
