/*
 * Lets ListenerSubscribe attach a DelegatingCallback, and clear it again with null.
 */
package app.appointments.ui;

import app.visits.minimap.DelegatingCallback;

public interface ListenerHolder<T> {
	void setListener(DelegatingCallback listener);
}
