/*
 * Lists the phone numbers from an UnmatchedIdsLoader and routes card actions to a
 * PhoneNumberActionFragment. The loader on id 0 yields the numbers; onLoadFinished passes them to
 * completeWith, and handleResult builds a header with the total of calls and texts plus one sorted
 * card per number. This fragment is handed to each card as its CommunicationActionListener, so the
 * five action callbacks at the end arrive here.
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
import communication.empty.CommunicationActionListener;
import communication.empty.EmptyRowAdapter;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.communication.cards.UnknownNumberCard;
import com.google.common.collect.Lists;
import app.contacts.dialog.PhoneNumberActionFragment;
import app.loaders2.UnmatchedIdsLoader;
import app.tabs.ProgressAwareListFragment;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnknownLogsFragment extends ProgressAwareListFragment implements LoaderManager.LoaderCallbacks<List<GsmPhoneNumber>>, CommunicationActionListener {
    public EmptyViewController emptyState;
    public EmptyRowAdapter<UnknownNumberCard> adapter;

    public final class UnknownLogsHeader extends EmptyRowAdapter.EmptyRowItem {
        /**
         * Sum of calls and text messages over all numbers, not the count of numbers.
         */
        public final int count;

        public UnknownLogsHeader(FragmentActivity activity, int count) {
            super(activity, R.layout.importer_header_unknown);
            this.count = count;
        }

        @Override
        public final void bindView(View view) {
            TextView total = (TextView) view.findViewById(R.id.total_calls_and_texts);
            // count selects the plural form and also fills the format argument.
            total.setText(UnknownLogsFragment.this.getResources().getQuantityString(R.plurals.unknown_calls_and_messages, count, count));
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);

        EmptyRowAdapter<UnknownNumberCard> adapter = new EmptyRowAdapter<>(getActivity());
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
        emptyState = new EmptyViewController(getActivity(), view, R.drawable.ic_material_communication_center_72dp, R.string.empty_unknown_logs_subtitle, 0);
    }

    @Override
    public final Loader<List<GsmPhoneNumber>> onCreateLoader(int id, Bundle args) {
        return new UnmatchedIdsLoader(getActivity(), false);
    }

    @Override
    public final void onLoadFinished(Loader<List<GsmPhoneNumber>> loader, List<GsmPhoneNumber> data) {
        completeWith(data);
    }

    @Override
    public final void handleResult(Object data) {
        final List<GsmPhoneNumber> entries = (List<GsmPhoneNumber>) data;
        int total = 0;
        for (GsmPhoneNumber item : entries) {
            // Example: one number with 3 calls and 1 text and another with 0 calls and 2 texts
            // give a total of 6; an empty list gives 0.
            total += item.callsCount + item.textMessagesCount;
        }

        EmptyRowAdapter<UnknownNumberCard> adapter = this.adapter;
        UnknownLogsHeader header = new UnknownLogsHeader(getActivity(), total);
        // Sorting a copy leaves the loader's list unchanged.
        ArrayList<GsmPhoneNumber> arrayList = Lists.newArrayList(entries);
        Collections.sort(arrayList, new SortComparator(5));
        // Lists.transform is a lazy view, so a card is built anew each time a position is read;
        // each card reports its actions back to this fragment.
        AbstractList cards = (AbstractList) Lists.transform(arrayList, number -> new UnknownNumberCard(getActivity(), number, this));
        adapter.emptyRow = header;
        adapter.items = cards;
        // The change notice comes last so the adapter sees header and items already in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader<List<GsmPhoneNumber>> loader) {
        // Nothing to do here
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyState;
    }

    @Override
    public final void onCallRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        // Each callback gets or creates the PhoneNumberActionFragment for this fragment and
        // forwards the number; a call request leads to insertLeadFromPhone.
        PhoneNumberActionFragment.getOrCreate(this).insertLeadFromPhone(gsmPhoneNumber, info);
    }

    @Override
    public final void onSmsRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        // An SMS request leads to insertCompany with the number and its contact info.
        PhoneNumberActionFragment.getOrCreate(this).insertCompany(gsmPhoneNumber, info);
    }

    @Override
    public final void onMessageRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        // A message request leads to insertContact.
        PhoneNumberActionFragment.getOrCreate(this).insertContact(gsmPhoneNumber, info);
    }

    @Override
    public final void onEmailRequested(GsmPhoneNumber gsmPhoneNumber) {
        // An email request picks a contact for the phone number.
        PhoneNumberActionFragment.getOrCreate(this).pickContactForPhone(gsmPhoneNumber);
    }

    @Override
    public final void onContactSelected(GsmPhoneNumber gsmPhoneNumber) {
        // Selecting a contact picks one to update with this number.
        PhoneNumberActionFragment.getOrCreate(this).pickContactForUpdate(gsmPhoneNumber);
    }

}
