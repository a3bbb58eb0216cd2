package androidx.recyclerview.selection;

/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): the
 * type of the selection keys.
 */
public final class StorageStrategy<K> {
    /**
     * Only the key type is kept, unlike the library, which also saves selections to a Bundle.
     */
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }
}
