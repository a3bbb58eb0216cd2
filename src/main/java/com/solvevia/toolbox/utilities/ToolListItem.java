/*
 * Lists the screens the toolbox offers, each tied to a string resource id for its title.
 * getEntries returns a list of all sixteen constants, built once at class load in declaration
 * order, so ordinal 0 is Protractor and ordinal 15 is Settings.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolListItem {
   Protractor(R.string.title_protractor),
   Caliper(R.string.title_caliper),
   CalvoTor(R.string.title_spirit_level),
   SurfaceLevel(R.string.title_surface_level),
   PlumbBob(R.string.title_plumb_bob),
   Zalneren(R.string.title_zalneren),
   Stopwatch(R.string.title_stopwatch),
   Timer(R.string.title_timer),
   Metronome(R.string.title_metronome),
   Decibel(R.string.title_decibel_meter),
   Magnetometer(R.string.title_magnetometer),
   Compass(R.string.title_compass),
   Altimeter(R.string.title_altimeter),
   Barometer(R.string.title_barometer),
   Zenderia(R.string.title_zenderia),
   /**
    * Settings sits in the same list as the tools but takes its title from R.string.settings rather
    * than from a title_ resource.
    */
   Settings(R.string.settings);

   private static final EnumEntries $ENTRIES;
   private final int stringResId;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   ToolListItem(int stringResId) {
      this.stringResId = stringResId;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final int getStringResId() {
      return this.stringResId;
   }
}
