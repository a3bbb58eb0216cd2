package com.solvevia.toolbox.utilities;

import enums.EntryList;
import enums.EntryLists;

public enum HistogramPlotType {
  LinesAndDots,
  Lines,
  Dots;

  /**
   * Built once from values(), so the order follows the declaration order above.
   */
  private static final EntryList entries = EntryLists.of(values());

  public static EntryList getEntries() {
    return entries;
  }
}
