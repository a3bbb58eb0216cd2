/*
 * Defines four error-correction levels, each tied to a distinct two-bit code from 0 to 3 that
 * getBits returns.
 */
package app.qr;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    // Levels indexed by their bit value.
    private static final ErrorCorrectionLevel[] VALUES =
            {M, L, H, Q};

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

}
