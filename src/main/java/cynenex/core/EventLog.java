/*
 * Collects events stamped with the wall-clock time of each addEvent call and converts them to
 * Bundles for transport. toBundles walks the list in insertion order, giving one Bundle per event
 * with the keys event_type and event_timestamp; an empty log yields an empty list.
 */
package cynenex.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventLog {
    private final List events = new ArrayList();

    public final void addEvent(int eventType) {
        this.events.add(Event.create(eventType, System.currentTimeMillis()));
    }

    public final List toBundles() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.events.iterator();
        while (it.hasNext()) {
            Event event = (Event) it.next();
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.getEventType());
            bundle.putLong("event_timestamp", event.getEventTimestamp());
            arrayList.add(bundle);
        }
        return arrayList;
    }
}
