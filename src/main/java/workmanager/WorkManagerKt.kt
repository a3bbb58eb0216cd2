/*
 * Gives every IAnalyticsProvider a workManager property that returns WorkManager.getInstance() on
 * each read, without using the receiver.
 */
package workmanager

val IAnalyticsProvider.workManager: WorkManager
    get() = WorkManager.getInstance()
