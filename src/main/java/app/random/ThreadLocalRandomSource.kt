/*
 * Serves random numbers from the calling thread's ThreadLocalRandom, fetched fresh on each call,
 * so threads never share generator state.
 */
package app.random

import app.randombase.BaseRandom
import java.util.Random

class ThreadLocalRandomSource : BaseRandom() {
    override fun asJavaRandom(): Random {
        return java.util.concurrent.ThreadLocalRandom.current()

    }
    override fun nextLong2(from: Long, until: Long): Long {
        // Bounds are half-open, and from >= until throws IllegalArgumentException.
        return java.util.concurrent.ThreadLocalRandom.current().nextLong(from, until)
    }
    override fun nextInt2(from: Int, until: Int): Int {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    }
}
