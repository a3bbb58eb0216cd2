/*
 * Any scope is accepted here; the library rejects values other than SCOPE_MAPPED and SCOPE_CACHED.
 */
package androidx.recyclerview.selection;

/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): the
 * members the app calls, doing the same work. Maps selection keys to adapter positions.
 */
public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
