/*
 * A lazy iterable over the pieces a Splitter cuts from one input; each iterator call starts a
 * fresh pass over the input.
 */
package app.ads;

import java.util.Iterator;

final class SplitIterable implements Iterable {
   final CharSequence input;
   final Splitter splitter;

   SplitIterable(Splitter splitter, CharSequence input) {
      this.input = input;
      this.splitter = splitter;
   }

   @Override
   public final Iterator iterator() {
      return Splitter.iterate(this.splitter, this.input);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append('[');
      // toString runs a full iteration and joins the pieces with a comma and a space inside square
      // brackets.
      Joiner.joinTo(builder, this, ", ");
      builder.append(']');
      return builder.toString();
   }
}
