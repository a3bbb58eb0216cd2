/*
 * Abstract int type and long timestamp pair; create returns the TimestampedEvent implementation
 * holding both values.
 */
package cynenex.core;

public abstract class Event {
    public abstract long getEventTimestamp();

    public abstract int getEventType();

    public static Event create(int eventType, long eventTimestamp) {
        return new TimestampedEvent(eventType, eventTimestamp);
    }
}
