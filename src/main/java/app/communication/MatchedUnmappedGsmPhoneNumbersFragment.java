/*
 * Shows as cards the phone numbers that a MatchedExactlyLoader returns, each with the CallableInfo
 * it matched. Each card is built only from the activity, the number and that info. Data takes the
 * same path as in the known-numbers list: the loader's map goes to the base class's completeWith,
 * and handleResult rebuilds the card list.
 */
package app.communication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.cardlist.CardsAdapter;
import app.cards.CallableCard;
import app.loaders2.MatchedExactlyLoader;
import app.tabs.ProgressAwareListFragment;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.ui.EmptyViewController;
import com.google.common.collect.Lists;

import java.util.Map;

/**
 * Lists logged numbers that match exactly one record but are not saved on it yet; each card saves
 * its number to that record.
 */
public class MatchedUnmappedGsmPhoneNumbersFragment extends ProgressAwareListFragment implements LoaderManager.LoaderCallbacks<Map<GsmPhoneNumber, CallableInfo>> {
    public EmptyViewController emptyState;
    public CardsAdapter<CallableCard> adapter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 0 is the only loader, and initLoader reuses an existing one after a configuration
        // change.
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
        // Built with the view, so getProgressController returns null until onViewCreated has run.
        emptyState = new EmptyViewController(getActivity(), view, R.drawable.ic_material_communication_center_72dp, R.string.empty_matched_logs_subtitle, 0);
    }

    @Override
    public final Loader<Map<GsmPhoneNumber, CallableInfo>> onCreateLoader(int id, Bundle args) {
        return new MatchedExactlyLoader(getActivity(), false);
    }

    @Override
    public final void onLoadFinished(Loader<Map<GsmPhoneNumber, CallableInfo>> loader, Map<GsmPhoneNumber, CallableInfo> data) {
        completeWith(data);
    }

    @Override
    public final void handleResult(Object data) {
        // This cast is unchecked. Each entry becomes one card in entry-set order, and the outer
        // copy makes Lists.transform's lazy view build the cards only once.
        Map<GsmPhoneNumber, CallableInfo> entries = (Map<GsmPhoneNumber, CallableInfo>) data;
        adapter.items = Lists.newArrayList(Lists.transform(Lists.newArrayList(entries.entrySet()),
                entry -> new CallableCard(getActivity(), entry.getKey(), entry.getValue())));
        // The whole list is replaced, so cards for numbers that have left the map disappear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is cleared on reset, so the last cards stay shown.
     */
    @Override
    public final void onLoaderReset(Loader<Map<GsmPhoneNumber, CallableInfo>> loader) {
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyState;
    }
}
