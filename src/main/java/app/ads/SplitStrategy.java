/*
 * Produces the iterator that yields an input's pieces for a given Splitter.
 */
package app.ads;

import java.util.Iterator;

interface SplitStrategy {
   Iterator iterate(Splitter splitter, CharSequence input);
}
