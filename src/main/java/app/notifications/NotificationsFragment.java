/*
 * Adds a notifications item to the host's options menu. Its icon reflects the notification store's
 * state, and tapping it opens the notifications list. The fragment is registered as a store
 * listener only between onStart and onStop. Each change posts an icon update to the UI thread, and
 * onPrepareOptionsMenu refreshes the icon whenever the menu is prepared.
 */
package app.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.agenda.TimeIndicatorUpdater;

import com.selratia.base.R;
import com.selratia.base.ui.notifications.NotificationsListActivity;

import javax.inject.Inject;

import notifications.NotificationStateStore;

public class NotificationsFragment extends HiltBaseFragment implements NotificationStateStore.StateListener {

	/**
	 * Filled in by the Hilt base class during onAttach, so it is set before onCreate and onStart
	 * use it.
	 */
	@Inject public NotificationStateStore alertsManager;

	/**
	 * Null until onCreateOptionsMenu runs; updateMenuIcon does nothing while it is null or the
	 * fragment has no activity.
	 */
	public MenuItem notificationsMenuItem;

	public final void updateMenuIcon() {
		if(notificationsMenuItem == null || getActivity() == null)
			return;

		NotificationStateStore.NotificationState state = alertsManager.getNotificationState();

		// Unseen alerts take priority over merely existing ones, which take priority over none.
		// For example, hasUnseen true together with hasAny true shows the active icon.
		if (state.hasUnseen) {
			notificationsMenuItem.setIcon(R.drawable.ic_material_alert_active_alt_inverse);
		} else if (state.hasAny) {
			notificationsMenuItem.setIcon(R.drawable.ic_material_alert_fill_inverse);
		} else {
			notificationsMenuItem.setIcon(R.drawable.ic_material_alert_inverse);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.notifications, menu);

		notificationsMenuItem = menu.findItem(R.id.notifications);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.notifications)
		{
			startActivity(new Intent(getActivity(), NotificationsListActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		updateMenuIcon();
	}

	@Override
	public final void onStart() {
		super.onStart();

		// We need to register at this point to get the current icon
		NotificationStateStore store = alertsManager;
		// Registers and then calls onChanged under the store's lock, so the icon shows the current
		// state at once instead of waiting for the next change.
		synchronized (store) {
			store.listeners.add(this);
			store.getNotificationState();
			onChanged();
		}
	}

	@Override
	public final void onStop() {
		NotificationStateStore store = alertsManager;
		synchronized (store) {
			// Pairs with the registration in onStart, so changes are only received while the
			// fragment is started.
			store.listeners.remove(this);
		}
		super.onStop();
	}

	@Override
	public final void onChanged() {
		// Menu icons are changed on the UI thread, so the update is posted there instead of
		// running on the caller's thread.
		getActivity().runOnUiThread(new TimeIndicatorUpdater(18, this));
	}
}
