/*
 * Supplies the client id, service name and API scopes for a Google Calendar integration setup, and
 * handles the result. onAuthTokenReceived stores the returned integration, enqueues
 * CalendarIntegrationWorker and opens an activity carrying the stored row. If that activity comes
 * back cancelled, onActivityResult updates the same row as disconnected.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.work.BackgroundJobType;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.appointments.CalendarIntegrationWorker;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.ImmutableList;

import org.json.JSONObject;

public class GoogleCalendarIntegrationFragment extends HiltGoogleIntegrationSetupFragment {

	private static final String EXTRA_INTEGRATION_ACCOUNT_NAME = "extra_integration_account_name";
	private static final int REQUEST_ENABLE_CALENDAR_SYNC = 0;

	@Override
	public final String getClientId() {
		return integrationHelper.getEnvironment().getGoogleCalendarClientId();
	}

	@Override
	public final String getServiceName() {
		return "google_calendar";
	}

	@Override
	public final ImmutableList getApiScopes() {
		final ImmutableList apiScopes = ImmutableList.of("https://www.googleapis.com/auth/calendar",
				"https://www.googleapis.com/auth/userinfo.email");
		return apiScopes;
	}

	@Override
	public final void onAuthTokenReceived(String code) {
		try {
			// The code argument is parsed as JSON, and Gson converts its calendars_integration
			// object into a CalendarsIntegration; a missing key or bad JSON ends in the catch
			// block.
			final CalendarsIntegration calendarsIntegration = ApiGsonProvider.gson
					.fromJson(new JSONObject(code).getJSONObject("calendars_integration")
							.toString(), CalendarsIntegration.class);
			// The insert targets the calendar integrations URI wrapped by withDontSync, and
			// execute returns the new row's URI, which the activity below receives.
			final ContentInsertBuilder insert = ContentBuilderFactory
					.forUri(UriQueryUtils.withDontSync(ProviderContract.CalendarIntegrations.uri));
			final ContentValues values = ModelRegistry.adapters.toContentValues(calendarsIntegration);
			insert.values.putAll(values);
			final Uri uri = insert.execute(getActivity());

			// REPLACE swaps any pending CALENDAR_INTEGRATION work for this new request, so at most
			// one such unique job stays queued.
			BaseApplication.instance.appComponent.workScheduler()
					.enqueueUniqueWork(BackgroundJobType.CALENDAR_INTEGRATION, androidx.work.ExistingWorkPolicy.REPLACE, CalendarIntegrationWorker.buildWorkRequest());

			// Request code 0 lets onActivityResult recognise the reply; the intent carries the row
			// URI and the account name.
			startActivityForResult(
					new Intent().setAction(Intent.ACTION_INSERT).setData(uri)
					.putExtra(EXTRA_INTEGRATION_ACCOUNT_NAME, calendarsIntegration.accountName),
					REQUEST_ENABLE_CALENDAR_SYNC);
		} catch (Exception e) {
			Log.e("t", "", e);
			showPermanentError(e);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ENABLE_CALENDAR_SYNC) {
			if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled reply updates the row at the returned URI, writing "disconnected"
				// and 1 under the status and modified_flag names, then shows a toast; other result
				// codes for this request do nothing.
				final ContentUpdate update = new ContentUpdate(data.getData());
				ContentValuesHelper.put(update.values, "disconnected", "status");
				ContentValuesHelper.put(update.values, 1, "modified_flag");
				update.update(getActivity());
				Toast.makeText(getActivity(), R.string.calendar_integration_cancelled, Toast.LENGTH_LONG).show();
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
