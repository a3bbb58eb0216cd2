package ranges

import o7.H_2

/**
 * A progression of values of type `Long`.
 */
public abstract class LongProgression
internal constructor(
    start: Long,
    endInclusive: Long,
    step: Long
) : Iterable<Long> {
    // The step is checked before first and last are initialised, so an invalid step never reaches
    // the computation of last.
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Long = start

    /**
     * The last element in the progression.
     */
    public val last: Long = w7.c_2.d(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Long = step

    // Each call creates a new iterator, so the progression can be iterated more than once.
    override fun iterator(): H_2 = LongProgressionIterator(first, last, step)

    companion object {

    }
}
