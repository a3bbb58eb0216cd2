/*
 * Immutable Event implementation holding an int type and long timestamp, with value-based equals,
 * hashCode and toString.
 */
package cynenex.core;

import com.google.android.material.progressindicator.zxs.NKoEBMNEyJk;

final class TimestampedEvent extends Event {
    private final int eventType;
    private final long eventTimestamp;

    TimestampedEvent(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override // cynenex.core.Event
    public final int getEventType() {
        return this.eventType;
    }

    @Override // cynenex.core.Event
    public final long getEventTimestamp() {
        return this.eventTimestamp;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Event, not only this class, comparing the type and timestamp returned by its
        // getters.
        if (obj instanceof Event) {
            Event event = (Event) obj;
            if (this.eventType == event.getEventType() && this.eventTimestamp == event.getEventTimestamp()) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int type = this.eventType;
        long timestamp = this.eventTimestamp;
        // The timestamp is folded by XOR-ing its high and low 32-bit words; for example 2^32 + 5
        // gives 1 ^ 5 = 4 before being XOR-ed with the scaled type.
        return ((type ^ 1000003) * 1000003) ^ ((int) (timestamp ^ (timestamp >>> 32)));
    }

    public final String toString() {
        int type = this.eventType;
        long timestamp = this.eventTimestamp;
        // 81 is only the builder's initial capacity; longer text still grows it.
        StringBuilder sb = new StringBuilder(81);
        sb.append(NKoEBMNEyJk.tFJMHyHM);
        sb.append(type);
        sb.append(", eventTimestamp=");
        sb.append(timestamp);
        sb.append("}");
        return sb.toString();
    }
}
