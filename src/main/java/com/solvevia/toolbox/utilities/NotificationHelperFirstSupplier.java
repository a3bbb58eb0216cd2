package com.solvevia.toolbox.utilities;

import kotlin.jvm.functions.Function0;

/**
 * Adapts NotificationHelper.supplyFirstValue into a Kotlin Function0. Each invoke calls it again,
 * so nothing is cached.
 */
public final class NotificationHelperFirstSupplier implements Function0 {
    public NotificationHelperFirstSupplier(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return NotificationHelper.supplyFirstValue(this.helper);
    }

    public final NotificationHelper helper;
}
