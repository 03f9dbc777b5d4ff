/*
 * Runs a multi-selection picker that hosts a DealsPickerFragment, while the activity keeps the set
 * of selected URIs that the fragment reads and toggles through the ReassignView methods. The
 * selection survives recreation through the saved-instance bundle and can be seeded from the
 * launching intent on first creation. An action mode started in onCreate shows the selected count
 * in its title. Every selection change refreshes that title and notifies each registered listener.
 * Closing the action mode returns the picked URIs and removed ids as the activity result and
 * finishes the activity.
 */
package com.selratia.base.ui.appointments.pickers;

import app.loaders.VisitNotifier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import app.appointments.ui.ReassignView;

import app.filtering.loaders.DispatchPredicate;

import app.hilt.DealsPickerFragment;
import app.hilt.InjectedActivity;

import java.util.HashMap;
import java.util.HashSet;

import com.google.common.primitives.Longs;

public class AppointmentContextablesPickActivity extends InjectedActivity implements ReassignView {

    public VisitNotifier offlineHelper;

    /**
     * Selected items as BookingInsertUri URIs; isCalendarEnabled and onCalendarRemoved both
     * rebuild the URI from the id, so lookups match the entries added there.
     */
    public final HashSet<Uri> selectedUris = new HashSet<>();
    /**
     * Its keys are subtracted from the picked list, and its values supply the removed ids in the
     * result.
     */
    public final HashMap<Uri, Long> selectedContextMap = new HashMap<>();
    public final HashSet<ReassignViewListener> listeners = new HashSet<>();

    public ActionMode actionMode;
    /**
     * Set by onCreateActionMode and cleared by onDestroyActionMode; it guards invalidate so that
     * call only reaches a live action mode.
     */
    public boolean actionModeActive;
    /**
     * Limits the offline snackbar to one per activity instance; it is not saved in the bundle, so
     * it resets on recreation.
     */
    public boolean offlineMessageShown = false;

    @Override
    public final boolean isCalendarEnabled(long id) {
        return selectedUris.contains(ProviderContract.BookingInsertUri.buildUri(id));
    }

    @Override
    public final void onCalendarRemoved(long id) {
        // Toggles membership, so a second call with the same id undoes the first; invalidating
        // reruns onPrepareActionMode, which refreshes the count in the title.
        Uri uri = ProviderContract.BookingInsertUri.buildUri(id);
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
        } else {
            selectedUris.add(uri);
        }
        if (actionModeActive) {
            actionMode.invalidate();
        }
        for (ReassignViewListener listener : listeners) {
            listener.onSelectionDone();
        }
    }

    @Override
    public final void addListener(ReassignViewListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(ReassignViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onDismiss() {
        if (!offlineMessageShown) {
            View rootView = findViewById(R.id.deals_pick_root);
            String message = offlineHelper.context.getString(R.string.offline_deals_picker);
            VisitNotifier.showSnackbar(rootView, message, null);
            offlineMessageShown = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_contexts);

        // The fragment is added only on first creation because the fragment manager restores it
        // after recreation, and adding it again would stack a second copy; on recreation the saved
        // URIs are restored instead.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new DealsPickerFragment();
            fragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
            transaction.add(R.id.deals_pick_fragment, fragment);
            transaction.commit();
        } else if (savedInstanceState.containsKey("state_selected_contexts")) {
            selectedUris.addAll(savedInstanceState.<Uri>getParcelableArrayList("state_selected_contexts"));
        }

        // onCreateActionMode sets actionModeActive here, which the preselection step below checks
        // before refreshing the title.
        actionMode = startActionMode(actionModeCallback);

        // Preselected URIs from the intent are merged in on first creation only; listeners are told
        // only if the set actually grew.
        if (savedInstanceState == null && getIntent().hasExtra("extra_selected_context") && selectedUris.addAll(getIntent().<Uri>getParcelableArrayListExtra("extra_selected_context"))) {
            if (actionModeActive) {
                actionMode.invalidate();
            }
            for (ReassignViewListener listener : listeners) {
                listener.onSelectionDone();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundles hold ArrayList values, so the set is copied into one.
        outState.putParcelableArrayList("state_selected_contexts", Lists.newArrayList(selectedUris.iterator()));
    }

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionModeActive = true;
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The quantity string chooses the plural form for the count and also fills the count
            // in as its format argument.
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
            // Ending the action mode completes the pick. Example: selected {A, B, C} with map keys
            // {B} gives picked [A, C]. Removed ids are the map values whose keys pass the
            // DispatchPredicate built with this activity, unboxed into a long array.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra("picked_items_extra", Lists.newArrayList(Sets.difference(selectedUris, selectedContextMap.keySet())))
                    .putExtra("removed_ids_extra", Longs.toArray(Lists.newArrayList(Maps.filterKeys(selectedContextMap, new DispatchPredicate(16, AppointmentContextablesPickActivity.this)).values())))
            );
            finish();
        }
    };

    public static final int DEFAULT_FLAGS = 0;
}
