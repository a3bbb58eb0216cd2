/*
 * Splitter that cuts the input at fixed 4000-character steps, using zero-width separators so no
 * characters are removed between chunks.
 */
package app.ads;

final class ChunkIterator extends ChunkSplitterBase {

  ChunkIterator(ChunkIteratorFactory factory, SplitterContext context, CharSequence input, int chunkSize) {
    super(context, input);
  }

  @Override
  public final int separatorStart(int startPosition) {
    CharSequence text = this.input;
    // For example, on a 9000-character input, separatorStart(0) returns 4000, while
    // separatorStart(8000) returns -1 because 12000 is past the end. A cut that lands exactly on
    // the length also returns -1.
    int separator = 4000;
    startPosition += separator;
    if (startPosition < text.length()) {
      return startPosition;
    }
    return -1;
  }

  @Override
  public final int separatorEnd(int separatorStart) {
    return separatorStart;
  }
}
