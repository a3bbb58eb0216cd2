package com.solvevia.toolbox.utilities;

import kotlin.jvm.functions.Function0;

/**
 * Adapts NotificationHelper.supplySecondValue into a Kotlin Function0. Each invoke calls it again,
 * so nothing is cached.
 */
public final class NotificationHelperSecondSupplier implements Function0 {
    public NotificationHelperSecondSupplier(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return NotificationHelper.supplySecondValue(this.helper);
    }

    public final NotificationHelper helper;
}
