package app.ads;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

/** Basic facility for gluing strings together. */
public abstract class Joiner {

  /** Returns {@code o} as a CharSequence, converting other objects with toString(); null is rejected. */
  static final CharSequence toCharSequence(Object o) {
    // Null elements throw NullPointerException, so a join stops partway with some output already
    // appended.
    Objects.requireNonNull(o);
    return o instanceof CharSequence ? (CharSequence) o : o.toString();
  }

  /**
   * Appends the elements of {@code iterable} to {@code builder}, separated by {@code separator},
   * and returns {@code builder}.
   */
  public static final StringBuilder joinTo(
      StringBuilder builder,
      Iterable<?> iterable,
      String separator) {
    // An empty iterable leaves the builder unchanged.
    Iterator<?> iterator = iterable.iterator();
    return joinIterator(builder, iterator, separator);
  }

  /**
   * Appends the remaining elements of {@code iterator} to {@code buffer}, separated by
   * {@code separator}, and returns {@code buffer}.
   */
  public static final StringBuilder joinIterator(StringBuilder buffer, Iterator<?> iterator, String separator) {
    try {
      // Appending through Appendable keeps the IOException path declared; a StringBuilder never throws it.
      Appendable out = buffer;
      // The separator only goes between elements: "a", "b" and "c" with ", " give "a, b, c", and a
      // single element gives no separator.
      if (iterator.hasNext()) {
        out.append(toCharSequence(iterator.next()));
        while (iterator.hasNext()) {
          out.append(separator);
          out.append(toCharSequence(iterator.next()));
        }
      }
      return buffer;
    } catch (IOException ex) {
      throw new AssertionError(ex);
    }
  }
}
