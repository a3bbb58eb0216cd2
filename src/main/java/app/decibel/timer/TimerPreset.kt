/*
 * Holds timer preset durations in milliseconds, from 15 seconds to 6 hours; each is seconds ×
 * 1000, so Minute45 is 45 × 60 × 1000 = 2,700,000.
 */
package app.decibel.timer

/**
 * A duration offered as a timer preset.
 */
enum class TimerPreset(val millis: Long) {
    Second15(15_000L),
    Second30(30_000L),
    Minute1(60_000L),
    Minute2(120_000L),
    Minute3(180_000L),
    Minute4(240_000L),
    Minute5(300_000L),
    Minute10(600_000L),
    Minute15(900_000L),
    Minute20(1_200_000L),
    Minute30(1_800_000L),
    Minute45(2_700_000L),
    Hour1(3_600_000L),
    Hour2(7_200_000L),
    Hour3(10_800_000L),
    Hour6(21_600_000L)
}
