/*
 * A single shared comparator that casts both arguments to Comparable and returns a.compareTo(b).
 */
package app.sortedmap;

import java.util.Comparator;

/**
 * Comparator that orders instances of Comparable by their natural order.
 *
 */
public class NaturalOrder implements Comparator{
    
    private static NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {
    }

    /**
     * The class argument is ignored; every caller gets the same instance.
     */
    public static NaturalOrder getInstance(Class c) {
        return INSTANCE;
    }

    public int compareNatural(Comparable a, Comparable b){
        return a.compareTo(b);
    }

    @Override
    public int compare(Object a, Object b) {
        // Throws ClassCastException for a non-Comparable argument, and NullPointerException when a
        // is null.
        return compareNatural((Comparable)a, (Comparable)b);
    }
}
