/*
 * Picks appointment invitees across three tabs in a ViewPager, while the activity owns the one
 * shared set of selected URIs. Tab fragments register as SelectionListener, call toggleSelection
 * on clicks and read getSelectedUris to mark rows; each change invalidates the action mode and
 * notifies every listener. The leads and contacts tabs receive arguments built from a
 * PICK_MULTIPLE intent plus a permission request derived from the appointment owner and the
 * current user. The selection is saved across recreation, may be seeded from the intent on first
 * creation, and is returned as the result when the action mode closes.
 */
package com.selratia.base.ui.appointments.pickers;

import app.loaders.VisitNotifier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.SessionPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import app.appointments.ui.AppointmentInvitablesFragment;

import app.filtering.loaders.DispatchPredicate;

import app.hilt.InjectedBaseActivity;

import app.leads2.LeadsFragment;

import app.onboarding.OnboardingPagerAdapter;

import app.tabs.TabRegistry;

import java.util.HashMap;
import java.util.HashSet;

import com.google.common.primitives.Longs;

public class AppointmentInvitablesPickActivity extends InjectedBaseActivity implements AppointmentInvitablesPicker {

    public ViewPager viewPager;
    public VisitNotifier offlineHelper;

    /**
     * The only selection store; getSelectedUris returns this same set, so callers see later
     * changes and any edit they make lands directly in it.
     */
    public final HashSet<Uri> selectedUris = new HashSet<>();
    /**
     * Its keys are subtracted from the picked list, and its values supply the removed ids in the
     * result.
     */
    public final HashMap<Uri, Long> selectedContactMap = new HashMap<>();
    public final HashSet<SelectionListener> listeners = new HashSet<>();

    public ActionMode actionMode;
    public boolean actionModeActive;
    public boolean offlineMessageShown = false;

    @Override
    public final HashSet<Uri> getSelectedUris() {
        return selectedUris;
    }

    @Override
    public final void toggleSelection(Uri uri) {
        // Present URIs are removed and absent ones added; invalidate reruns onPrepareActionMode to
        // refresh the title count, and listeners such as ContactsPickFragment redraw their rows.
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
        } else {
            selectedUris.add(uri);
        }
        if (actionModeActive) {
            actionMode.invalidate();
        }
        for (SelectionListener listener : listeners) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public final void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void showOfflineMessage() {
        // Shows one snackbar per activity instance, anchored to viewPager, which is only assigned
        // in onCreate; the flag is not saved, so it resets on recreation.
        if (!offlineMessageShown) {
            String message = offlineHelper.context.getString(R.string.offline_invitables_picker);
            VisitNotifier.showSnackbar(viewPager, message, null);
            offlineMessageShown = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_invitables);
        inflateTabs(R.layout.filtering_tabs);

        // The saved selection is restored only when the bundle carries the key.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_selected_invitees")) {
            selectedUris.addAll(savedInstanceState.<Uri>getParcelableArrayList("state_selected_invitees"));
        }

        SessionPreferences.Provider.get();
        // The current user id goes to buildRequestIntent, which uses it to decide whether a
        // permission request for the appointment owner is needed.
        final long currentUserId = SessionPreferences.getCurrentUserId();

        Long ownerId = null;
        // The owner id is read only when the extra exists, so the 0 default is never used and a
        // missing extra stays null, which buildRequestIntent treats as no owner.
        if (getIntent().hasExtra("extra_appointment_owner_id")) {
            ownerId = getIntent().getLongExtra("extra_appointment_owner_id", 0);
        }
        Bundle arguments = new Bundle();
        // The first tab gets owner_id only when an owner was given.
        if (ownerId != null) {
            arguments.putLong("owner_id", ownerId);
        }

        // Tabs in order: all, leads, contacts. Leads and contacts each get a PICK_MULTIPLE intent
        // carrying their content URI, passed through the permission builder and converted to
        // fragment arguments; ContactsPickFragment reads that URI back as its data.
        final ImmutableList<TabRegistry.TabInfo> tabsInfo = ImmutableList.of(
                new TabRegistry.TabInfo(getString(R.string.title_all), AppointmentInvitablesFragment.class, arguments, null, ImmutableSet.of(), null),
                new TabRegistry.TabInfo(getString(R.string.title_leads), LeadsFragment.class,
                        BaseActivity.intentToFragmentArguments(buildRequestIntent(PermissionsHelper.createIntentBuilder(new Intent("intent.action.PICK_MULTIPLE", ProviderContract.LeadUris2.CONTENT_URI)), currentUserId, ownerId)), null, ImmutableSet.of(), null),
                new TabRegistry.TabInfo(getString(R.string.title_contacts), ContactsPickFragment.class,
                        BaseActivity.intentToFragmentArguments(buildRequestIntent(PermissionsHelper.createIntentBuilder(new Intent("intent.action.PICK_MULTIPLE", ProviderContract.ContactUris.CONTENT_URI)), currentUserId, ownerId)), null, ImmutableSet.of(), null)
        );
        TabRegistry tabRegistry = new TabRegistry(tabsInfo);
        final OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this, tabRegistry);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.requestTransparentRegion(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // onCreateActionMode sets actionModeActive here, which the preselection step below checks
        // before invalidating.
        actionMode = startActionMode(actionModeCallback);

        // Intent preselection is added on first creation only, and listeners are notified only
        // when the set grew.
        if (savedInstanceState == null && getIntent().hasExtra("extra_selected_invitees") && selectedUris.addAll(getIntent().<Uri>getParcelableArrayListExtra("extra_selected_invitees"))) {
            if (actionModeActive) {
                actionMode.invalidate();
            }
            for (SelectionListener listener : listeners) {
                listener.onSelectionChanged();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundles hold ArrayList values, so the set is copied into one.
        outState.putParcelableArrayList("state_selected_invitees", Lists.newArrayList(selectedUris.iterator()));
    }

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionModeActive = true;
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle(getResources().getQuantityString(R.plurals.multiselection_action_bar_title_v2, selectedUris.size(), selectedUris.size()));
            return true;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            actionModeActive = false;
            // Ending the action mode completes the pick. The result holds the selected URIs not
            // among the map keys, plus a long array of map values whose keys pass the
            // DispatchPredicate built with this activity.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra("picked_items_extra", Lists.newArrayList(Sets.difference(selectedUris, selectedContactMap.keySet())))
                    .putExtra("removed_ids_extra", Longs.toArray(Lists.newArrayList(Maps.filterKeys(selectedContactMap, new DispatchPredicate(17, AppointmentInvitablesPickActivity.this)).values())))
            );
            finish();
        }

    };

    /**
     * Builds a tab request intent whose checked set always holds only UPDATE; the ownerId
     * parameter receives the current user id. Example: current user 5 with owner null or 5
     * attaches no requested permission, while owner 7 attaches RequestedPermission(7, UPDATE).
     */
    public static Intent buildRequestIntent(final PermissionsHelper.IntentBuilder intentBuilder, long ownerId, Long appointmentOwnerId) {
        final PermissionAction permissionToCheck = PermissionAction.UPDATE;
        final ImmutableSet<PermissionAction> permissionsToCheck = ImmutableSet.of(permissionToCheck);

        // no appointment owner given, or the appointment owner is the current user
        if (appointmentOwnerId == null || appointmentOwnerId.equals(ownerId)) {
            return intentBuilder.buildIntent(permissionsToCheck, null);
        }

        final PermissionsHelper.RequestedPermission requestedPermission = new PermissionsHelper.RequestedPermission(appointmentOwnerId, permissionToCheck);
        return intentBuilder.buildIntent(permissionsToCheck, requestedPermission);
    }

    public static final int DEFAULT_FLAGS = 0;
}
