package com.solvevia.toolbox.utilities;

import kotlin.jvm.functions.Function0;

/**
 * Adapts NotificationHelper.supplyLargeIcon into a Kotlin Function0. Each invoke calls it again,
 * so nothing is cached.
 */
public final class NotificationLargeIconSupplier implements Function0 {
    public NotificationLargeIconSupplier(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return NotificationHelper.supplyLargeIcon(this.helper);
    }

    public final NotificationHelper helper;
}
