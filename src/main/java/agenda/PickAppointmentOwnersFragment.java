/*
 * Shows which users can own an appointment in one availability slot. onCreate reads the slot and
 * the owners spec from the intent extras. onViewCreated builds the empty-state toolbar, the slot
 * title and the participants list. onActivityCreated then sets the activity title to the slot's
 * date and starts loader 1, whose callbacks toggle the loading state and merge the loaded owners
 * and their labels into the adapter. The loader uses the presenter and adapter, which exist only
 * after the view is created.
 */
package agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.loaders.AppointmentAvailabilityLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersSpec;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.util.DateFormatter;
import com.selratia.base.util.DateTimeUtils;
import com.google.common.collect.FluentIterable;

import app.contacts.details.EmptyStateObserver;

import app.tabs.ProgressAwareBaseFragment;

import app.ui.main.LongRunningOperationToolbar;

import java.text.DateFormat;
import java.util.Map;
import java.util.Set;

import org.joda.time.Interval;

import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;

public class PickAppointmentOwnersFragment extends ProgressAwareBaseFragment<Map<UserInfo, String>> implements LoaderManager.LoaderCallbacks {

    private static final int LOADER_ID = 1;
    public Interval availabilitySlot;
    public ParticipantsAdapter adapter;
    public AppointmentPotentialOwnersSpec ownersSpec;

    /**
     * Returns the toolbar controller as its empty-view type; it is null until onViewCreated runs.
     */
    public final EmptyViewController getPresenter() {
        return this.presenter;
    }

    public LongRunningOperationToolbar presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title shows only the date of the slot start, in the default locale's date style.
        getActivity().setTitle(DateFormat.getDateInstance().format((availabilitySlot.getStart().toLocalDate().toDate())));
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required: availabilitySlot is dereferenced without a null check in
        // onViewCreated and onActivityCreated.
        availabilitySlot = (Interval) intent.getSerializableExtra("availability_slot_extra");
        ownersSpec = (AppointmentPotentialOwnersSpec) intent.getParcelableExtra("potential_owners_spec_extra");
    }

    @Override
    public Loader<Map<UserInfo, String>> onCreateLoader(int id, Bundle args) {
        // Relies on presenter having been set in onViewCreated, which runs before
        // onActivityCreated starts the loader.
        this.presenter.setLoading(true);
        return new AppointmentAvailabilityLoader(getContext(), ownersSpec, availabilitySlot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pick_appointment_owner, container, false);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        Map<UserInfo, String> potentialOwners = (Map<UserInfo, String>) o;
        if (getPresenter() != null) {
            getPresenter().setLoading(false);
        }
        ParticipantsAdapter adapter = this.adapter;
        // Every loaded owner starts selected; the previous selection is replaced, not merged.
        adapter.selected = potentialOwners.keySet();
        FluentIterable currentOwners = FluentIterable.from(adapter.items);
        Set<UserInfo> ownerSet = potentialOwners.keySet();
        // Existing items come first, followed by loaded owners not already present, with
        // duplicates removed: items A and B plus loaded B and C give A, B, C.
        adapter.items = FluentIterable.concat(currentOwners.toSet(), ownerSet).toSet().asList();
        // Labels for owners already present are overwritten by the loaded ones.
        adapter.labels.putAll(potentialOwners);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // ignore
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        presenter = new LongRunningOperationToolbar(activity, view, null, R.string.empty_title_appointment_owner_picker, 0);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerList);
        TextView slotTitle = view.findViewById(R.id.slot_title);
        DateFormatter dateFormatter = DateTimeUtils.createTimeFormatter();
        slotTitle.setText(getActivity().getString(R.string.time_slot_picker_time_range,
                dateFormatter.formatDate(availabilitySlot.getStart().toLocalDateTime().toDate()),
                dateFormatter.formatDate(availabilitySlot.getEnd().toLocalDateTime().toDate())));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ParticipantsAdapter(getActivity(), this);
        adapter.setHasStableIds(true);
        adapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, presenter) {
            @Override
            public final boolean isEmpty2() {
                // The empty state follows the adapter's item list, so it shows while no owners are
                // listed.
                return adapter.items.isEmpty();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
