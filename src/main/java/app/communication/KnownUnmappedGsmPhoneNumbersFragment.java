/*
 * Shows as cards the phone numbers that an UnmatchedLoader returns, each mapped to its device
 * contact info, and sends each card's action buttons to PhoneNumberActionFragment. The loader's
 * map goes to the base class's completeWith, and handleResult rebuilds the whole card list from
 * it. The empty-state controller built with the view is what getProgressController returns.
 */
package app.communication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.cardlist.CardsAdapter;
import app.contacts.dialog.PhoneNumberActionFragment;
import app.loaders2.UnmatchedLoader;
import app.tabs.ProgressAwareListFragment;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.communication.cards.KnownNumberCard;
import com.google.common.collect.Lists;

import communication.empty.CommunicationActionListener;

import java.util.Map;

/**
 * Lists logged numbers that match no record but are in the phone's contacts, each with the
 * actions that turn it into a record.
 */
public class KnownUnmappedGsmPhoneNumbersFragment extends ProgressAwareListFragment implements LoaderManager.LoaderCallbacks<Map<GsmPhoneNumber, ContactInfo>>, CommunicationActionListener {
    public EmptyViewController emptyState;
    public CardsAdapter<KnownNumberCard> adapter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 0 is this fragment's only loader, and initLoader reconnects to an existing loader
        // after a configuration change instead of creating a new one.
        getLoaderManager().initLoader(0, null, this);
        adapter = new CardsAdapter<>(getActivity());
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
        // Created only once the view exists, so getProgressController returns null before
        // onViewCreated has run.
        emptyState = new EmptyViewController(getActivity(), view, R.drawable.ic_material_communication_center_72dp, R.string.empty_known_logs_subtitle, 0);
    }

    @Override
    public final Loader<Map<GsmPhoneNumber, ContactInfo>> onCreateLoader(int id, Bundle args) {
        return new UnmatchedLoader(getActivity(), false);
    }

    @Override
    public final void onLoadFinished(Loader<Map<GsmPhoneNumber, ContactInfo>> loader, Map<GsmPhoneNumber, ContactInfo> data) {
        // The map is not bound here; the base class's completeWith takes it.
        completeWith(data);
    }

    @Override
    public final void handleResult(Object data) {
        // The cast is unchecked and relies on the loader's map type. Each entry becomes one card
        // in entry-set order, so two numbers give two cards. Lists.transform only returns a lazy
        // view, so the outer copy builds each card once.
        Map<GsmPhoneNumber, ContactInfo> entries = (Map<GsmPhoneNumber, ContactInfo>) data;
        adapter.items = Lists.newArrayList(Lists.transform(Lists.newArrayList(entries.entrySet()),
                entry -> new KnownNumberCard(getActivity(), entry.getKey(), entry.getValue(), this)));
        // The whole list is replaced, so cards for numbers that are no longer in the map
        // disappear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is cleared on reset, so the last cards stay until the next result.
     */
    @Override
    public final void onLoaderReset(Loader<Map<GsmPhoneNumber, ContactInfo>> loader) {
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyState;
    }

    /**
     * Every callback goes to the PhoneNumberActionFragment got or created for this fragment. A
     * call request inserts a lead, an SMS request a company, a message request a contact, and an
     * e-mail request picks a contact for the number.
     */
    @Override
    public final void onCallRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        PhoneNumberActionFragment.getOrCreate(this).insertLeadFromPhone(gsmPhoneNumber, info);
    }

    @Override
    public final void onSmsRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        PhoneNumberActionFragment.getOrCreate(this).insertCompany(gsmPhoneNumber, info);
    }

    @Override
    public final void onMessageRequested(GsmPhoneNumber gsmPhoneNumber, ContactInfo info) {
        PhoneNumberActionFragment.getOrCreate(this).insertContact(gsmPhoneNumber, info);
    }

    @Override
    public final void onEmailRequested(GsmPhoneNumber gsmPhoneNumber) {
        PhoneNumberActionFragment.getOrCreate(this).pickContactForPhone(gsmPhoneNumber);
    }

    @Override
    public final void onContactSelected(GsmPhoneNumber gsmPhoneNumber) {
        PhoneNumberActionFragment.getOrCreate(this).pickContactForUpdate(gsmPhoneNumber);
    }
}
