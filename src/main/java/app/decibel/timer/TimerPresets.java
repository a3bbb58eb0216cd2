/*
 * Holds the fixed list of timer presets in a singleton; the static initializer builds the list
 * once, and getPresets returns that same shared list on every call.
 */
package app.decibel.timer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TimerPresets {
   public static final TimerPresets INSTANCE = new TimerPresets();
   // Durations offered as timer presets, shortest first.
   private static final List<TimerPreset> presets;

   static {
      // The list has sixteen entries, and listOf over an array gives a fixed-size list, so callers
      // of getPresets cannot add or remove entries.
      presets = CollectionsKt.listOf(new TimerPreset[]{TimerPreset.Second15, TimerPreset.Second30, TimerPreset.Minute1, TimerPreset.Minute2, TimerPreset.Minute3, TimerPreset.Minute4, TimerPreset.Minute5, TimerPreset.Minute10, TimerPreset.Minute15, TimerPreset.Minute20, TimerPreset.Minute30, TimerPreset.Minute45, TimerPreset.Hour1, TimerPreset.Hour2, TimerPreset.Hour3, TimerPreset.Hour6});
   }

   private TimerPresets() {
   }

   public final List<TimerPreset> getPresets() {
      return presets;
   }
}
