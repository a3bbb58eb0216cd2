package androidx.recyclerview.selection;

/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): which
 * keys may be selected.
 */
public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }
        };
    }
}
