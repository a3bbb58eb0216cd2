/*
 * Enumerates three histogram drawing styles and exposes them as a cached entries list.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HistogramPlotType {
  LinesAndDots,
  Lines,
  Dots;

  /**
   * Built once from values() at class load, so getEntries returns the same list on every call.
   */
  private static final EnumEntries<HistogramPlotType> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<HistogramPlotType> getEntries() {
    return entries;
  }
}
