package i.xoYt

/**
 * A string pool that the code reads but the sources lack; each value is chosen from its use.
 */
object IYQjzUSBNXYern {
    // The lux timeline's time format for spans of a day or more.
    @JvmField var aKTyEADKQwXqbvG: String = "d:HH:mm:ss"

    // The recording report template's placeholder for the peak level.
    @JvmField var jsllu: String = "IDS_PEAK_VALUE@"
}
