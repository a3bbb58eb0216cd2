/*
 * Handles window insets for a view by delegating to TimerController.InsetsHandler; since it holds
 * no state, one instance can be attached to any number of views.
 */
package app.decibel.timer;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TimerInsetsListener implements OnApplyWindowInsetsListener {
   public TimerInsetsListener() {
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      return TimerController.InsetsHandler.applyInsets(view, insets);
   }
}
