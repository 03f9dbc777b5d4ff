/*
 * Lists phone numbers grouped with the CallableInfo entries they map to. A
 * MatchedAmbiguouslyLoader on loader id 0 yields a multimap from number to entries; onLoadFinished
 * passes it to completeWith, and handleResult turns it into a header counting the numbers plus one
 * sorted card per number. The adapter and list are wired in onActivityCreated, while emptyState,
 * made in onViewCreated, serves as the progress controller.
 */
package app.communication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.agenda.SortComparator;
import communication.empty.EmptyRowAdapter;
import app.cards.ConflictCard;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.ui.EmptyViewController;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import app.dataset.FunctionAdapter;
import app.loaders2.MatchedAmbiguouslyLoader;
import app.tabs.ProgressAwareListFragment;

import java.util.List;
import java.util.ArrayList;
import java.util.Collections;

public class ConflictLogsFragment extends ProgressAwareListFragment implements LoaderManager.LoaderCallbacks<Multimap<GsmPhoneNumber, CallableInfo>> {

    public EmptyViewController emptyState;
    public EmptyRowAdapter<ConflictCard> adapter;

    public final class ConflictLogsHeader extends EmptyRowAdapter.EmptyRowItem {

        /**
         * Number of distinct phone numbers, not of mapped entries.
         */
        public final int count;

        public ConflictLogsHeader(FragmentActivity activity, int count) {
            super(activity, R.layout.importer_header_conflict_contacts);
            this.count = count;
        }

        @Override
        public final void bindView(View view) {
            TextView total = (TextView) view.findViewById(R.id.total_conflict_contacts);
            // count is passed twice, once to pick the plural form and once as the format argument,
            // so 1 gives the singular text.
            total.setText(ConflictLogsFragment.this.getResources().getQuantityString(R.plurals.total_conflicted_contacts, count, count));
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);

        EmptyRowAdapter<ConflictCard> adapter = new EmptyRowAdapter<>(getActivity());
        // No header row until the first result arrives.
        adapter.emptyRow = null;
        this.adapter = adapter;

        // ensureList must run first so listView exists for attachTo.
        ensureList();
        adapter.attachTo(listView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cards, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyState = new EmptyViewController(getActivity(), view, R.drawable.ic_material_communication_center_72dp, R.string.empty_conflict_logs_subtitle, 0);
    }

    @Override
    public final Loader<Multimap<GsmPhoneNumber, CallableInfo>> onCreateLoader(int id, Bundle args) {
        return new MatchedAmbiguouslyLoader(getActivity(), false);
    }

    @Override
    public final void onLoadFinished(Loader<Multimap<GsmPhoneNumber, CallableInfo>> loader, Multimap<GsmPhoneNumber, CallableInfo> data) {
        completeWith(data);
    }

    @Override
    public final void handleResult(Object data) {
        // Any result that is not a Multimap fails here with a ClassCastException.
        final Multimap entries = (Multimap) data;
        EmptyRowAdapter<ConflictCard> adapter = this.adapter;
        // Example: three numbers each mapping to two entries give a header count of 3.
        ConflictLogsHeader header = new ConflictLogsHeader(getActivity(), entries.keySet().size());
        // Each entry pairs a number with the collection of its values; sorting this new list
        // leaves the loader's multimap unchanged.
        final ArrayList entryList = Lists.newArrayList(entries.asMap().entrySet());
        Collections.sort(entryList, new SortComparator(1));

        // Lists.transform is a lazy view, so a card is built anew each time the adapter reads a
        // position.
        final List cards = Lists.transform(entryList, new FunctionAdapter(25, this));
        // The change notice comes last so the adapter sees header and items already in place.
        adapter.emptyRow = header;
        adapter.items = cards;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader<Multimap<GsmPhoneNumber, CallableInfo>> loader) {
        // Nothing to do here
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyState;
    }

}
