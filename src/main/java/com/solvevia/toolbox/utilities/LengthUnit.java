/*
 * Pairs each length unit with a string resource id for its display name and with a short symbol.
 * getEntries returns a list built once at class load from values(), in declaration order:
 * Centimeter, Inch, Pixel, Pica.
 */
package com.solvevia.toolbox.utilities;

import com.amazon.a.b.a.utx.rGmqaoZMhP;
import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LengthUnit {
   Centimeter(R.string.unit_centimeters, "cm"),
   Inch(R.string.unit_inches, "in"),
   /**
    * The symbol comes from another class's field, not from a literal like the other three units.
    */
   Pixel(R.string.unit_pixels, rGmqaoZMhP.NcbkESAkJGlbb),
   Pica(R.string.unit_pica, "pc");

   private static final EnumEntries $ENTRIES;
   private final int stringResId;
   private final String unit;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   LengthUnit(int stringResId, String unit) {
      this.stringResId = stringResId;
      this.unit = unit;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final int getStringResId() {
      return this.stringResId;
   }

   public final String getUnit() {
      return this.unit;
   }
}
