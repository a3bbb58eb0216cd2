/*
 * Keeps key-value pairs in a red-black tree of TreeNode objects and answers lookups, ordered
 * queries and iteration using a fixed comparator. TreeBuilder sorts a key list once and builds the
 * whole tree bottom-up. LevelSequence turns the key count into chunk sizes, append makes one chunk
 * per size, and buildSubtree fills each chunk's balanced black subtree. put and remove leave this
 * instance unchanged and return a new map around the root that TreeNode.insert or remove yields.
 */
package app.sortedmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Immutable LLRB Tree Map implemented using 2-3 trees.
 *
 */
public class PersistentTreeMap extends PersistentSortedMap {

    private TreeNode _root;
    private Comparator _comparator;

    private PersistentTreeMap(TreeNode root, Comparator comparator) {
        this._root = root;
        this._comparator = comparator;
    }

    private static class TreeBuilder {
        private MutableNode _firstNode;
        private MutableNode _lastNode;
        private final List _keys;
        private final Map _counts;
        private final KeyAccessor.Extractor _valueLookup;

        private TreeBuilder(List keys, Map counts, KeyAccessor.Extractor valueLookup) {
            this._keys = keys;
            this._counts = counts;
            this._valueLookup = valueLookup;
        }

        /**
         * Builds a balanced all-black subtree over keys[start .. start+length-1]. It is called
         * with lengths of the form 2^k-1, which split evenly; for example, length 7 puts
         * keys[start+3] at the top with three keys on each side.
         */
        private TreeNode buildSubtree(int start, int length) {
            if (length == 0) {
                return NilNode.instance();
            } else if (length == 1) {
                Object key = _keys.get(start);
                return new BlackNode(key, valueFor(key), null, null);
            } else {
                int halfLength = length / 2;
                int middle = start + halfLength;
                TreeNode left = buildSubtree(start, halfLength);
                TreeNode right = buildSubtree(middle + 1, halfLength);
                Object key = _keys.get(middle);
                return new BlackNode(key, valueFor(key), left, right);
            }
        }

        static class LevelStep {
            public boolean isFull;
            public int size;
        }

        static class LevelSequence implements Iterable {
            private final int levelCount;
            private long bits;

            public LevelSequence(int size) {
                size += 1; // levels and bits are computed for one element more than the key count
                // levelCount = floor(log2(n+1)); for n = 5 that is floor(log2 6) = 2.
                this.levelCount = (int) Math.floor((Math.log(size) / Math.log(2)));
                // Keeps the bits of n+1 below its highest set bit; for n = 5 this is 6 & 3 = 2,
                // binary 10.
                this.bits = size & (((long) Math.pow(2, levelCount)) - 1);
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    private int level = levelCount - 1;

                    @Override
                    public boolean hasNext() {
                        return level >= 0;
                    }

                    @Override
                    public LevelStep next() {
                        long flag = bits & 1 << level;
                        LevelStep step = new LevelStep();
                        // A clear bit yields one black chunk of 2^level keys; a set bit yields a
                        // black chunk and a red chunk of that size.
                        step.isFull = (flag == 0);
                        step.size = (int) Math.pow(2, level);
                        level--;
                        return step;
                    }

                    @Override
                    public void remove() {

                    }
                };
            }
        }

        /**
         * Worked case, n = 5: index starts at 5. Level 1 has its bit set, so it makes a black
         * chunk at 3 with keys[4] below it and a red chunk at 1 with keys[2] below it. Level 0 has
         * a clear bit and makes a black chunk at 0 with nothing below, covering all five keys.
         * With n = 0 no level runs.
         */
        public static PersistentTreeMap build(List keys, Map values, KeyAccessor.Extractor keyAccessor, Comparator comparator) {
            TreeBuilder builder = new TreeBuilder(keys, values, keyAccessor);
            // Sorts the caller's list in place, so fromSortedList also reorders it; the index
            // arithmetic below relies on this order.
            Collections.sort(keys, comparator);
            Iterator levels = new LevelSequence(keys.size()).iterator();
            // Chunks are carved from the high end downward, so each appended chunk holds smaller
            // keys than the one before it.
            int index = keys.size();
            while (levels.hasNext()) {
                LevelStep level = (LevelStep) levels.next();
                index -= level.size;
                if (level.isFull) {
                    builder.append(TreeNode.Color.BLACK, level.size, index);
                } else {
                    builder.append(TreeNode.Color.BLACK, level.size, index);
                    index -= level.size;
                    builder.append(TreeNode.Color.RED, level.size, index);
                }
            }

            // An empty key list produces no chunk, so the root falls back to NilNode.
            TreeNode root = builder._firstNode == null ? NilNode.instance() : builder._firstNode;
            return new PersistentTreeMap(root, comparator);
        }

        /**
         * Makes one chunk: the key at middle, in the requested color, with a balanced subtree of
         * the nodeCount-1 keys after middle as its fourth constructor argument. The chunk is then
         * chained to the previous one through link.
         */
        private void append(TreeNode.Color nodeColor, int nodeCount, int middle) {
            TreeNode left = buildSubtree(middle + 1, nodeCount - 1);
            Object key = _keys.get(middle);
            final MutableNode parent;
            if (nodeColor == TreeNode.Color.RED) {
                parent = new RedNode(key, valueFor(key), null, left);
            } else {
                parent = new BlackNode(key, valueFor(key), null, left);
            }

            if (_firstNode == null) {
                _firstNode = parent;
                _lastNode = parent;
            } else {
                _lastNode.link(parent);
                _lastNode = parent;
            }
        }

        private Object valueFor(Object key) {
            // Values are fetched by the extractor's output rather than the key itself; fromMap
            // passes KeyAccessor.identity() with the map's own keys.
            return _counts.get(_valueLookup.extract(key));
        }
    }

    public static PersistentTreeMap fromSortedList(List keys, Map sourceMap, KeyAccessor.Extractor valueLookup, Comparator comparator) {
        return TreeBuilder.build(keys, sourceMap, valueLookup, comparator);
    }

    public static PersistentTreeMap fromMap(Map sourceMap, Comparator comparator) {
        return TreeBuilder.build(new ArrayList(sourceMap.keySet()), sourceMap, KeyAccessor.identity(), comparator);
    }

    /**
     * Binary search from the root; returns null only when the key is absent, so a key mapped to
     * null is still found.
     */
    private TreeNode findNode(Object key) {
        TreeNode curr = _root;

        while (!curr.isEmpty()) {
            int c = _comparator.compare(key, curr.getKey());

            if (c < 0) {
                curr = curr.left();
            } else if (c == 0) {
                return curr;
            } else {
                curr = curr.right();
            }
        }

        return null;
    }

    @Override
    public boolean containsKey(Object key) {
        return findNode(key) != null;
    }

    @Override
    public Object get(Object key) {
        TreeNode found = findNode(key);
        // Returns null both for a missing key and for a key stored with null; containsKey tells
        // the two apart.
        return found != null ? found.getValue() : null;
    }

    @Override
    public Iterator iterator() {
        return new NodeIterator(_root, null, _comparator, false);
    }

    @Override
    public Iterator descendingIterator() {
        return new NodeIterator(_root, null, _comparator, true);
    }

    @Override
    public boolean isEmpty() {
        return _root.isEmpty();
    }

    @Override
    public Comparator comparator() {
        return _comparator;
    }

    @Override
    public Object firstKey() {
        return _root.first().getKey();
    }

    @Override
    public Object lastKey() {
        return _root.last().getKey();
    }

    @Override
    public Object lowerKey(Object key) {
        TreeNode curr = _root;
        // Tracks the last node where the search went right; that node is the predecessor when the
        // matched node has no left subtree.
        TreeNode lastLeft = null;

        while (!curr.isEmpty()) {
            int c = _comparator.compare(key, curr.getKey());

            if (c == 0) {
                // Example with 20 at the root and children 10 and 30: lowerKey(20) takes the
                // largest key in the left subtree, 10; lowerKey(30) returns the saved 20;
                // lowerKey(10) returns null.
                if (!curr.left().isEmpty()) {
                    curr = curr.left();

                    while (!curr.right().isEmpty()) {
                        curr = curr.right();
                    }

                    return curr.getKey();
                } else {
                    if (lastLeft != null) {
                        return lastLeft.getKey();
                    } else {
                        return null;
                    }
                }
            } else if (c < 0) {
                curr = curr.left();
            } else {
                lastLeft = curr;
                curr = curr.right();
            }
        }

        // Reached only for an absent key, so this method answers for present keys only.
        throw new IllegalArgumentException("Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public int size() {
        return _root.size();
    }

    @Override
    public void forEachNode(TreeNode.Visitor visitor) {
        _root.forEach(visitor);
    }

    @Override
    public PersistentSortedMap put(Object key, Object value) {
        // The root returned by insert is copied with color BLACK, as a red-black root must be
        // black; this instance keeps its old root.
        TreeNode newRoot = _root.
                insert(key, value, _comparator).
                copy(null, null, TreeNode.Color.BLACK, null, null);
        return new PersistentTreeMap(newRoot, _comparator);
    }

    @Override
    public PersistentSortedMap remove(Object key) {
        // An absent key returns this same instance, and no new tree is built.
        if (!containsKey(key)) {
            return this;
        } else {
            TreeNode newRoot = _root.
                    remove(key, _comparator).
                    copy(null, null, TreeNode.Color.BLACK, null, null);
            return new PersistentTreeMap(newRoot, _comparator);
        }
    }
}
