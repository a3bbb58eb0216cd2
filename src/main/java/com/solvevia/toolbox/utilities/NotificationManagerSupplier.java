package com.solvevia.toolbox.utilities;

import kotlin.jvm.functions.Function0;

/**
 * Adapts NotificationHelper.supplyNotificationManager into a Kotlin Function0. Each invoke calls it again,
 * so nothing is cached.
 */
public final class NotificationManagerSupplier implements Function0 {
    public NotificationManagerSupplier(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return NotificationHelper.supplyNotificationManager(this.helper);
    }

    public final NotificationHelper helper;
}
