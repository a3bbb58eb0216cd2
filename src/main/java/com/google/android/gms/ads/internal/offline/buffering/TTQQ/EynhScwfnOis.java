/*
 * Holds string constants as public static, non-final fields: keys, labels, message fragments, a
 * charset name and a SQL query. Callers read the fields directly. Any of them can be reassigned at
 * runtime, which affects every later reader.
 */
package com.google.android.gms.ads.internal.offline.buffering.TTQQ;

public class EynhScwfnOis {

    public static String BjBtqcnozXvEv = "notnull";
    public static String DsTsWHchKYyZYE = "backendError";
    public static String FYkqFQctf = "AccountAccessor";
    /**
     * Leading comma and trailing equals sign let this sit between a preceding text and a
     * concatenated value.
     */
    public static String GWCvxctutqLn = ", isDefaultProcess=";
    public static String GxoPt = "eTagData";
    public static String HnHJm = "getDeclaredClasses(...)";
    public static String Hxg = "serialName";
    public static String IrlXJfPPnAk = "legacyHash";
    public static String JUoNhYsrgWkKJ = "privacyContext";
    public static String KarPUdBeMXAGm = "<this>";
    public static String LPO = "List<Long>";
    public static String TAYl = ".onResult().execute()";
    public static String UJyXA = "filter";
    public static String UlH = "FragmentManager";
    public static String VApYOcmmTyExWQQ = "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE";
    public static String VKiE = ".mp3";
    public static String VKjqkuAEuTIP = ", overflowCount=";
    public static String VnQke = "Tmp detached view should be removed from RecyclerView before it can be recycled: ";
    public static String agxQCPBKTOe = "pss";
    public static String azPt = "settingDecibelFrequencyWeighting";
    public static String buQtBCQet = "badhash";
    /**
     * SQL with one ? placeholder that must be bound to a name. It returns workspec ids that appear
     * in workname rows with that name and whose state is outside the listed set.
     */
    public static String czp = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
    /**
     * Standard charset name, accepted by Charset.forName and String.getBytes(String).
     */
    public static String eFIiSxhzrwXj = "ISO-8859-1";
    public static String fRgQmoCUkhE = ", totalBytesToDownload=";
    public static String gZgrBs = "owner";
    public static String gzWBmmorHs = "";
    public static String iVo = "java.lang.String.format(format, *args)";
    public static String kdYlH = "storeTxn";
    public static String loN = "id";
    public static String lrQxwogrpcsikf = "parcel";
    public static String mumH = "MESSAGE";
    /**
     * Begins with a space so it can follow a subject directly, as in name plus this text.
     */
    public static String oiRSP = " is null.";
    public static String uownxYyiNH = " or ";
    public static String vzyeJUjtZooeomT = "zzh";
}
