/*
 * Two altitude source choices, each holding an Android string resource id for its label, which
 * getStringResId returns.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

public enum AltimeterRetrievalMethod {
    GPS(R.string.text_altimeter_retrieval_method_gps),
    PressureSensor(R.string.text_altimeter_retrieval_method_pressure_sensor);

    /**
     * Built once from values(), so it keeps declaration order: GPS at index 0 and PressureSensor
     * at 1.
     */
    private static final kotlin.enums.EnumEntries<AltimeterRetrievalMethod> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int stringResId;

    AltimeterRetrievalMethod(int string) {
        stringResId =  string;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public static kotlin.enums.EnumEntries<AltimeterRetrievalMethod> getEntries() {
        return entries;
    }
}
