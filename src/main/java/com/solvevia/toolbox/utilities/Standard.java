/*
 * Enum of three constants; a private static list is built from values() at class load.
 */
package com.solvevia.toolbox.utilities;

import enums.EntryList;
import enums.EntryLists;

public enum Standard {
  NIOSH,
  OSHA,
  Custom;

  private static final EntryList entries = EntryLists.of(values());
}
