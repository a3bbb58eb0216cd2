package i.xoYt

/**
 * A string pool that the code reads but the sources lack; each value is chosen from its use.
 */
object IYQjzUSBNXYern {
    // The lux timeline's time format for spans of a day or more.
    @JvmField var aKTyEADKQwXqbvG: String = "d:HH:mm:ss"
}
