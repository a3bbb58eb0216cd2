/*
 * Factory that creates a new ChunkIterator for each input, passing itself, the context, the input
 * and 4000.
 */
package app.ads;

import java.util.Iterator;

final class ChunkIteratorFactory implements ChunkSplitter {
  ChunkIteratorFactory(int param) {
  }
  @Override
  public final Iterator iterate(SplitterContext context, CharSequence input) {
    return new ChunkIterator(this, context, input, 4000);
  }
}
