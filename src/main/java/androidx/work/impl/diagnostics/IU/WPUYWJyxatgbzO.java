/*
 * Holds a flat table of string values as public static fields that other classes read by name,
 * with no methods and no state besides these fields. None of the fields is final, so each read
 * goes to the field at run time instead of being inlined as a constant. Any assignment made
 * elsewhere changes the value that every reader sees.
 */
package androidx.work.impl.diagnostics.IU;

public class WPUYWJyxatgbzO {
    public static String ByyhbXbvawTrFe = "INTEGER";
    public static String DsG = "context";
    public static String FMDxdocScuExX = "fb_city";
    public static String FOywzetkSEwRb = " [";
    public static String GrXoa = "EventStoreConfig{maxStorageSizeInBytes=";
    public static String JxVZJpsgAdHC = "id";
    public static String KrloPIp = "Fragment ";
    public static String LFivzZFR = "purchase_response";
    public static String LPgdkzyjMZYZby = "packageName";
    public static String LqVUryezEBiP = "com.google.android.gms.measurement.internal.IMeasurementService";
    public static String MCxRpej = "Invalid byte sequence";
    public static String OqYch = "setTime";
    public static String RJD = "Error in running cleaning job:";
    public static String SjiGkciw = "TEXT";
    public static String UPw = ", contentTriggerUpdateDelayMillis=";
    public static String WgphVsfYbUQ = "layout/fragment_settings_select_language_0";
    public static String XTRPxBOhyMwS = "BackendStoreProblem";
    /**
     * The value contains newline escapes and indentation, so printing it yields three lines of
     * text, not one.
     */
    public static String XeeuFnoR = "{\n            Collections.unmodifiableList(ArrayList(originalPermissions))\n          }";
    public static String YVabqLHcI = "";
    public static String bRSdxUhKupMbJO = "";
    public static String biIEBs = "There's more than one sku in the PurchaseHistoryRecord, but only one will be used.";
    public static String csVFRZNCXUtdKk = "source";
    /**
     * Format pattern for one floating-point argument with two decimals: String.format with 3.14159
     * yields 3.14, using the default locale's decimal separator.
     */
    public static String cvUiITaEjcPBznS = "%.2f";
    public static String duGD = "zze";
    public static String duOJqaR = " not recyclable(";
    /**
     * The IF NOT EXISTS clause lets this statement run against a database that already has the
     * index without failing.
     */
    public static String gox = "CREATE INDEX IF NOT EXISTS `index_WorkSpec_last_enqueue_time` ON `WorkSpec` (`last_enqueue_time`)";
    public static String gqc = ".sv";
    public static String hEcvlyJggxl = "<set-?>";
    public static String hazMTVSacWfgvq = "Not implemented.";
    public static String kEKSAZbHtJjG = "backgroundDispatcher";
    public static String nVqmFK = "LS";
    public static String pYoIfivLRdff = "onGetSplitsForAppUpdate";
    public static String pxcBUdRt = " len=";
    public static String uetJOOceRGEND = " has ended.";
    public static String wiAEaHTqEjrcEfG = "audience_filter_values";
}
