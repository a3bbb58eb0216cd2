/*
 * The iterator core for splitting. Each computeNext finds the next separator from the current
 * offset using the subclass's separatorStart and separatorEnd, and returns the text before it as a
 * String. offset is where the next piece starts, or -1 once the input is used up. limit counts how
 * many more pieces may be cut before the rest of the input is returned whole.
 */
package app.ads;

abstract class SplitterBase extends BaseIterator {
   int limit;
   int offset = 0;
   final CharSequence input;

   protected SplitterBase(Splitter splitter, CharSequence input) {
      this.limit = Integer.MAX_VALUE;
      this.input = input;
   }

   @Override
   protected final Object computeNext() {
      int start = this.offset;
      int next;
      int end;
      int current;
      while(true) {
         current = this.offset;
         if (current != -1) {
            // separatorStart returns -1 when no separator remains. The piece then runs to the end
            // of the input, and offset becomes -1 so the next call ends iteration.
            end = this.separatorStart(current);
            if (end == -1) {
               end = this.input.length();
               this.offset = -1;
               next = -1;
            } else {
               next = this.separatorEnd(end);
               this.offset = next;
            }

            // an empty piece at the start position is skipped
            if (next == start) {
               // Stepping one past the start keeps a zero-width match from repeating forever.
               // start is not changed, so the piece still begins at start. Moving past the input's
               // end sets offset to -1, which ends iteration on the next loop turn.
               next = next + 1;
               this.offset = next;
               if (next > this.input.length()) {
                  this.offset = -1;
               }
               continue;
            }

            if (start < end) {
               this.input.charAt(start);
            }

            if (start < end) {
               this.input.charAt(end - 1);
            }

            // limit starts at Integer.MAX_VALUE, so the whole-remainder branch below runs only
            // after that many pieces have been cut.
            next = this.limit;
            if (next != 1) {
               this.limit = next - 1;
               break;
            }

            // When limit is down to 1, this piece runs to the end of the input, ignoring any
            // further separators, and iteration ends after it.
            end = this.input.length();
            this.offset = -1;
            if (end > start) {
               this.input.charAt(end - 1);
            }
            break;
         }

         // Reached only when offset was already -1 on entry, meaning no pieces remain.
         this.endOfData();
         return null;
      }

      // Example: for input "a,b", with separatorStart(0) giving 1 and separatorEnd(1) giving 2,
      // the first call returns "a" and sets offset to 2. The second call finds no separator and
      // returns "b" with offset -1. The third call ends the data.
      return this.input.subSequence(start, end).toString();
   }

   abstract int separatorEnd(int separatorPosition);

   abstract int separatorStart(int startPosition);
}
