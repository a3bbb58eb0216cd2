/*
 * Passes a click on its view to SplMinimalFragment's static click handler, together with the
 * fragment given at construction; the listener keeps no other state.
 */
package minimal;

import android.view.View;

import com.solvevia.toolbox.decibel.minimal.SplMinimalFragment;

public final class MinimalFragmentClickListener implements View.OnClickListener {
   public final com.solvevia.toolbox.decibel.minimal.SplMinimalFragment fragment;

   public MinimalFragmentClickListener(com.solvevia.toolbox.decibel.minimal.SplMinimalFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SplMinimalFragment.handleClick(this.fragment, view);
   }
}
