/*
 * Passes any event name, working list and count straight to the working-list base event.
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;

public final class ListActionEvent extends BaseWorkingListEvent {
    public ListActionEvent(String eventName, WorkingList list, int count) {
        super(eventName, list, count);
    }
}
