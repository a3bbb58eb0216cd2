package O5.xAkf;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * first line of the magnetometer's text export, above the recording's dates and levels.
 */
public class EbPDYYSiPTfsYN {

    public static String YMKJtKH = "Magnetic field recording\n";
}
