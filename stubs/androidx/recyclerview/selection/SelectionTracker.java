/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: keeps
 * the selected keys of a RecyclerView, rebinds the rows whose selection changes and tells its
 * observers. Touch gestures do not select here; the app selects through select().
 */
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
    }

    public boolean select(K key) {
        if (!selection.keys.add(key)) {
            return false;
        }
        changed(key);
        return true;
    }

    public boolean deselect(K key) {
        if (!selection.keys.remove(key)) {
            return false;
        }
        changed(key);
        return true;
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        for (K key : new ArrayList<>(selection.keys)) {
            deselect(key);
        }
        return true;
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    private void changed(K key) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
        for (SelectionObserver<K> observer : observers) {
            observer.onItemStateChanged(key, selection.contains(key));
            observer.onSelectionChanged();
        }
    }

    /** Told of every change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider);
        }
    }
}
