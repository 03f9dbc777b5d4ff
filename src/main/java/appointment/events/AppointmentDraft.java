/*
 * Per-appointment analytics state. The Analytics target, the optional reporter session and the
 * optional appointment id are fixed at construction; status starts null and the saved, notified
 * and sent flags start false until set.
 */
package appointment.events;

import analytics.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.GatheringReporter;
import app.analytics.events.LocationChoice;

public final class AppointmentDraft {
	public final GatheringReporter
			session;

	public LocationChoice
			status;

	public boolean
			saved,
			notified,
			sent;

	public final Long
			appointmentId;

	public final Analytics target;

	public AppointmentDraft(@Nullable GatheringReporter session, @NonNull Analytics target, @Nullable Long appointmentId) {
		this.session = session;
		this.target = target;
		this.appointmentId = appointmentId;
	}
}
