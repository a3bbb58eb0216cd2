/*
 * Splits character sequences lazily. split only wraps the input in an iterable. Each iteration
 * then asks the stored strategy for a new iterator over that input, so no work is done until
 * iteration starts.
 */
package app.ads;

import java.util.Iterator;

public final class Splitter {
   private final SplitStrategy strategy;

   private Splitter(SplitStrategy strategy) {
      SplitterCheck check = SplitterDefaults.DEFAULT;
      this.strategy = strategy;
   }

   public static Splitter create(int chunkSize) {
      chunkSize = 4000;
      SplitStrategy strategy = new ChunkIteratorFactory(chunkSize);
      Splitter splitter = new Splitter(strategy);
      return splitter;
   }

   /**
    * A static bridge that lets SplitIterable reach the private iterator method.
    */
   static Iterator iterate(Splitter splitter, CharSequence input) {
      return splitter.iterator(input);
   }

   private final Iterator iterator(CharSequence input) {
      return this.strategy.iterate(this, input);
   }

   public final Iterable split(CharSequence input) {
      // Calling getClass throws NullPointerException for a null input, so a null fails here rather
      // than at the first iteration.
      input.getClass();
      SplitIterable iterable = new SplitIterable(this, input);
      return iterable;
   }
}
