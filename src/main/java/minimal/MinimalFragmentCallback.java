/*
 * Wraps SplMinimalFragment's static reading handler as a Kotlin function, so each LevelReading
 * passed in reaches the fragment given at construction.
 */
package minimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.spectrum.LevelReading;

import com.solvevia.toolbox.decibel.minimal.SplMinimalFragment;

public final class MinimalFragmentCallback implements Function1<Object, Object> {
   public final com.solvevia.toolbox.decibel.minimal.SplMinimalFragment fragment;

   public MinimalFragmentCallback(com.solvevia.toolbox.decibel.minimal.SplMinimalFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object reading) {
      // An argument that is not a LevelReading fails this cast with ClassCastException; after the
      // handler runs, Unit is returned.
      SplMinimalFragment.handleReading(this.fragment, (LevelReading)reading);
        return Unit.INSTANCE;
   }
}
