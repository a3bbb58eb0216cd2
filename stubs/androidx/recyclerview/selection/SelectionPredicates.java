/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: which
 * items may be selected (the tracker here lets every item be selected).
 */
package androidx.recyclerview.selection;

public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    /** Any item may be selected, and any number of them. */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
        };
    }
}
