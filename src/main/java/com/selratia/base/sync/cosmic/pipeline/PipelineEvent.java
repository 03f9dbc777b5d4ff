/*
 * Carries an event type through Android Message objects as a Parcelable that holds only two
 * strings, the type and a random UUID. Any payload object is not parceled; the constructor puts it
 * in a static list keyed by the UUID, and the receiving side gets it back with takeObject after
 * unwrap. Because the UUID survives parceling, the copy made on the receiving end finds the same
 * entry. All access to the shared list is synchronized on the list, and takeObject removes the
 * entry, so a payload can be taken once and a second call returns null.
 */
package com.selratia.base.sync.cosmic.pipeline;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import cache.CachedObject;

import com.selratia.base.util.ListHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public class PipelineEvent implements Parcelable {
    public static final Creator<PipelineEvent> CREATOR = new Creator<PipelineEvent>() {
        public final PipelineEvent createFromParcel(Parcel in) {
            return new PipelineEvent(in);
        }

        public final PipelineEvent[] newArray(int size) {
            return new PipelineEvent[size];
        }
    };
    // Objects attached to events stay in memory, keyed by the event's uuid
    private static final ListHolder<String, Object> sCachedObjects = new ListHolder();
    private final String mEventType;
    private final String mUuid;

    static {
        // Creates the backing list when the class loads, before any constructor can add to it.
        sCachedObjects.entries = new ArrayList<>();
    }

    /**
     * Reads the type and then the UUID, the same order writeToParcel writes them; changing one
     * order without the other swaps the fields.
     */
    private PipelineEvent(Parcel parcel) {
        this.mEventType = parcel.readString();
        this.mUuid = parcel.readString();
    }

    public PipelineEvent(String eventType) {
        this(eventType, null);
    }

    public PipelineEvent(String eventType, Object object) {
        this.mEventType = eventType;
        // Every new event gets a fresh UUID, which is the only link between the event and its
        // cached payload.
        this.mUuid = UUID.randomUUID().toString();
        // A null payload is not stored, so takeObject on such an event finds nothing and returns
        // null.
        if (object != null) {
            ListHolder list = sCachedObjects;
            synchronized (list) {
                list.entries.add(new CachedObject(this.mUuid, object));
            }
        }
    }

    public static PipelineEvent unwrap(Message msg) {
        // Relies on the same "internal_event" key that getMessage uses to put the event into the
        // bundle.
        return (PipelineEvent) msg.getData().getParcelable("internal_event");
    }

    public int describeContents() {
        return 0;
    }

    public String getEventType() {
        return this.mEventType;
    }

    public Message getMessage() {
        // Message.obtain takes a message from the platform pool instead of allocating one.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putParcelable("internal_event", this);
        msg.setData(bundle);
        return msg;
    }

    public Object takeObject() {
        ListHolder list = sCachedObjects;
        String uuid = this.mUuid;
        Object object;
        synchronized (list) {
            ArrayList entries = list.entries;
            Iterator iterator = entries.iterator();
            int index = 0;
            // Walks the list and stops at the first entry whose key matches; index then holds its
            // position. With entries [a, b, c] and a match on b, index is 1; with no match it ends
            // at 3, the list size.
            while (iterator.hasNext() && !((CachedObject) iterator.next()).key.equals(uuid)) {
                index++;
            }
            Optional firstMatching;
            // An index equal to the size means the scan found no match.
            if (index == entries.size()) {
                firstMatching = Absent.INSTANCE;
            } else {
                Integer boxedIndex = index;
                firstMatching = new PresentOptional<>(boxedIndex);
            }
            if (firstMatching.isPresent()) {
                // Removing the entry as it is returned makes the payload available to only one
                // caller.
                object = ((CachedObject) list.entries.remove(((Integer) firstMatching.get()).intValue())).object;
            } else {
                object = null;
            }
        }
        return object;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mEventType);
        dest.writeString(this.mUuid);
    }
}
