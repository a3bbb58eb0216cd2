/*
 * This stub's ItemDetails lacks the library's hotspot and drag-region checks, which answer false
 * by default there.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): the
 * item under a touch, with its position and selection key.
 */
public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
