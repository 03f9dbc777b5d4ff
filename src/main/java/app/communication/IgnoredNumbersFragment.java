/*
 * Shows the phone numbers marked as ignored as one sorted list of cards merged from four loaders.
 * onActivityCreated starts loaders 0 to 3. Each loader marks itself loading in a shared
 * LoaderCardsState when created, and when it finishes it swaps its own class of card in the
 * state's sorted set. The state hands the merged list to completeWith only once no loader is
 * marked loading, and handleResult installs a list into the adapter. A card's action runs
 * markModified, which clears the ignored column on that number's row.
 */
package app.communication;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.agenda.SortComparator;
import app.cardlist.Card;
import app.cardlist.CardsAdapter;
import app.cards.CallableCard;
import app.cards.ConflictCard;
import app.contacts.dialog.PhoneNumberActionFragment;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.dataset.FunctionAdapter;
import com.google.common.collect.Iterables;
import app.loaders2.MatchedAmbiguouslyLoader;
import app.loaders2.MatchedExactlyLoader;
import app.loaders2.UnmatchedIdsLoader;
import app.loaders2.UnmatchedLoader;
import app.tabs.ProgressAwareListFragment;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.communication.cards.KnownNumberCard;
import com.selratia.base.ui.communication.cards.UnknownNumberCard;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import communication.empty.CommunicationActionListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class IgnoredNumbersFragment extends ProgressAwareListFragment implements CommunicationActionListener
{
    /**
     * Created in onActivityCreated; handleResult writes straight into it, so results must not
     * arrive before then.
     */
    public CardsAdapter<Card> adapter;
    /**
     * Created in onViewCreated and returned by getProgressController, so it is null until the view
     * exists.
     */
    public EmptyViewController emptyStateView;

    // Collects the cards of all loaders and publishes them once no loader is still loading.
    public abstract class LoaderCardsState {
        /**
         * Ordered by SortComparator(2); being a TreeSet, it skips any card that compares equal to
         * one already present.
         */
        public TreeSet sortedCards;
        /**
         * Maps each loader's callbacks object to whether it is still loading; a loader absent from
         * the map has not been created yet.
         */
        public HashMap<Object, Boolean> callbacksByLoader;

        {
            callbacksByLoader = new HashMap<>();
            sortedCards = new TreeSet<>(new SortComparator(2));
        }

        /**
         * Replaces every card of cardClass with the new ones, then marks this loader as done. The
         * matches are copied into a list first because Iterables.filter is a lazy view over
         * sortedCards, which removeAll is about to change. Example: a set with 3 call cards and 2
         * collection cards, given 4 new call cards, ends with those 4 call cards and the same 2
         * collection cards, assuming no equal-comparing duplicates.
         */
        public final void replaceCards(final LoaderManager.LoaderCallbacks loader, final Collection cards, final Class cardClass) {
            sortedCards.removeAll(Lists.newArrayList(Iterables.filter(sortedCards, cardClass)));
            // cards may be a lazy Collections2.transform view, so its function runs here, once per
            // element.
            sortedCards.addAll(cards);
            updateLoader(loader, false);
        }

        /**
         * Records the loader's flag and publishes only if no loader is marked loading afterwards.
         * With all four created, the first three finishes each still see another loader set to
         * true and return. The fourth finish leaves every value false and calls completeWith. A
         * later onLoadFinished with no new onCreateLoader publishes at once.
         */
        public final synchronized void updateLoader(final LoaderManager.LoaderCallbacks loader, final boolean loading) {
            final boolean contains = callbacksByLoader.values().contains(true);

            final boolean empty = callbacksByLoader.isEmpty();

            callbacksByLoader.put(loader, loading);

            if ((empty || !contains) && loading || callbacksByLoader.values().contains(true)) {
                return;
            }

            // A copy is handed on, so later changes to sortedCards do not alter the published
            // list.
            IgnoredNumbersFragment.this.completeWith(Lists.newArrayList(sortedCards));
        }
    }

    /**
     * Card for an ignored number paired with contact info; its action only clears the ignored
     * flag, it reports view type 0 and it never expands.
     */
    public final class IgnoredNumberTelephonyCard extends com.selratia.base.ui.communication.cards.KnownNumberCard
    {
        public IgnoredNumberTelephonyCard(final FragmentActivity fragmentActivity, final GsmPhoneNumber gsmPhoneNumber, final ContactInfo contactInfo, final IgnoredNumbersFragment fragment) {
            super(fragmentActivity, gsmPhoneNumber, contactInfo, fragment);
        }

        @Override
        public final void performAction()
        {
            // contact is passed as the GsmPhoneNumber whose localId selects the row to update.
            markModified(contact);
        }

        /**
         * View types 0 to 3 are distinct per card class and must stay below the adapter's
         * viewTypeCount of 4.
         */
        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final boolean isExpandable() {
            return false;
        }
    }

    /**
     * Card for an ignored number with no contact info; view type 1.
     */
    public final class IgnoredNumberCard extends UnknownNumberCard
    {
        public IgnoredNumberCard(final FragmentActivity fragmentActivity, final GsmPhoneNumber gsmPhoneNumber, final IgnoredNumbersFragment fragment) {
            super(fragmentActivity, gsmPhoneNumber, fragment);
        }

        @Override
        public final void performAction()
        {
            markModified(contact);
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final boolean isExpandable() {
            return false;
        }
    }

    /**
     * Card for an ignored number paired with a single CallableInfo; view type 2.
     */
    public final class IgnoredNumberCallCard extends CallableCard
    {
        public IgnoredNumberCallCard(final FragmentActivity fragmentActivity, final GsmPhoneNumber gsmPhoneNumber, final CallableInfo callableInfo) {
            super(fragmentActivity, gsmPhoneNumber, callableInfo);
        }

        @Override
        public final void performAction()
        {
            // The ignored flag is cleared before the superclass action runs.
            markModified(contact);
            super.performAction();
        }

        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        public final boolean isExpandable() {
            return false;
        }
    }

    /**
     * Card for an ignored number with a collection of CallableInfo candidates; view type 3.
     */
    public final class IgnoredNumbersCollectionCard extends ConflictCard
    {
        public IgnoredNumbersCollectionCard(final FragmentActivity fragmentActivity, final GsmPhoneNumber gsmPhoneNumber, final Collection<CallableInfo> collection) {
            super(fragmentActivity, gsmPhoneNumber, collection);
        }

        @Override
        public final void performAction()
        {
            markModified(contact);
            super.performAction();
        }

        @Override
        public final int getViewType() {
            return 3;
        }

        @Override
        public final boolean isExpandable() {
            return false;
        }
    }

    /**
     * Updates phone-numbers provider rows whose _id equals the number's localId, setting ignored
     * to 0 and modified_flag to 1. The update runs against getActivity(), so the fragment must be
     * attached.
     */
    public final void markModified(final GsmPhoneNumber gsmPhoneNumber)
    {
        final Uri uri = ProviderContract.PhoneNumbersContract.CONTENT_URI;
        final ContentUpdate contentUpdate = new ContentUpdate(uri);
        ContentValuesHelper.put(contentUpdate.values, Integer.valueOf(0), "ignored");
        ContentValuesHelper.put(contentUpdate.values, Integer.valueOf(1), "modified_flag");
        contentUpdate.selection.add("_id=?", new Long[]{gsmPhoneNumber.localId});
        contentUpdate.execute(this.getActivity());
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        final CardsAdapter<Card> cardsAdapter = new CardsAdapter<>(this.getActivity());
        this.adapter = cardsAdapter;
        // one view type per card kind
        cardsAdapter.viewTypeCount = 4;
        // The adapter exists before any loader starts, so every delivered result finds it.
        cardsAdapter.attachTo(this.getListView());
        // One state object is shared by all four loader callbacks, and each callbacks object is
        // its own key in callbacksByLoader.
        final LoaderCardsState loaderCardsState = new LoaderCardsState() {};
        // Loader 0 yields one CallableInfo per number, and its results replace the
        // IgnoredNumberCallCard entries.
        this.getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Map<GsmPhoneNumber, CallableInfo>>() {

            @Override
            public final Loader<Map<GsmPhoneNumber, CallableInfo>> onCreateLoader(final int n, final Bundle bundle) {
                // The loader is marked loading before being returned, so a sibling that finishes
                // first cannot publish a partial list.
                loaderCardsState.updateLoader(this, true);
                return new MatchedExactlyLoader(IgnoredNumbersFragment.this.getActivity(), true);
            }

            @Override
            public final void onLoadFinished(final Loader<Map<GsmPhoneNumber, CallableInfo>> loader, final Map<GsmPhoneNumber, CallableInfo> map) {
                // The entry set is mapped lazily through FunctionAdapter kind 26, and replaceCards
                // consumes that view.
                loaderCardsState.replaceCards(this, com.google.common.collect.Collections2.transform(map.entrySet(), new FunctionAdapter(26, IgnoredNumbersFragment.this)), IgnoredNumberCallCard.class);
            }

            // Nothing is cleared on reset, so the last cards stay in the set.
            @Override
            public final void onLoaderReset(final Loader<Map<GsmPhoneNumber, CallableInfo>> loader) {
            }
        });
        // Loader 1 yields ContactInfo per number and replaces the IgnoredNumberTelephonyCard
        // entries.
        this.getLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<Map<GsmPhoneNumber, ContactInfo>>() {

            @Override
            public final Loader<Map<GsmPhoneNumber, ContactInfo>> onCreateLoader(final int n, final Bundle bundle) {
                loaderCardsState.updateLoader(this, true);
                return new UnmatchedLoader(IgnoredNumbersFragment.this.getActivity(), true);
            }

            @Override
            public final void onLoadFinished(final Loader<Map<GsmPhoneNumber, ContactInfo>> loader, final Map<GsmPhoneNumber, ContactInfo> map) {
                loaderCardsState.replaceCards(this, com.google.common.collect.Collections2.transform(map.entrySet(), new FunctionAdapter(27, IgnoredNumbersFragment.this)), IgnoredNumberTelephonyCard.class);
            }

            @Override
            public final void onLoaderReset(final Loader<Map<GsmPhoneNumber, ContactInfo>> loader) {
            }
        });
        // Loader 2 yields bare numbers and replaces the IgnoredNumberCard entries.
        this.getLoaderManager().initLoader(2, null, new LoaderManager.LoaderCallbacks<List<GsmPhoneNumber>>() {

            @Override
            public final Loader<List<GsmPhoneNumber>> onCreateLoader(final int n, final Bundle bundle) {
                loaderCardsState.updateLoader(this, true);
                return new UnmatchedIdsLoader(IgnoredNumbersFragment.this.getActivity(), true);
            }

            @Override
            public final void onLoadFinished(final Loader<List<GsmPhoneNumber>> loader, final List<GsmPhoneNumber> list) {
                loaderCardsState.replaceCards(this, com.google.common.collect.Collections2.transform(list, new FunctionAdapter(28, IgnoredNumbersFragment.this)), IgnoredNumberCard.class);
            }

            @Override
            public final void onLoaderReset(final Loader<List<GsmPhoneNumber>> loader) {
            }
        });
        // Loader 3 may yield several CallableInfo per number; asMap groups them so each number
        // becomes one entry holding a collection.
        this.getLoaderManager().initLoader(3, null, new LoaderManager.LoaderCallbacks<Multimap<GsmPhoneNumber, CallableInfo>>() {

            @Override
            public final Loader<Multimap<GsmPhoneNumber, CallableInfo>> onCreateLoader(final int n, final Bundle bundle) {
                loaderCardsState.updateLoader(this, true);
                return new MatchedAmbiguouslyLoader(IgnoredNumbersFragment.this.getActivity(), true);
            }

            @Override
            public final void onLoadFinished(final Loader<Multimap<GsmPhoneNumber, CallableInfo>> loader, final Multimap<GsmPhoneNumber, CallableInfo> y2) {
                loaderCardsState.replaceCards(this, com.google.common.collect.Collections2.transform(y2.asMap().entrySet(), new FunctionAdapter(29, IgnoredNumbersFragment.this)), IgnoredNumbersCollectionCard.class);
            }

            @Override
            public final void onLoaderReset(final Loader<Multimap<GsmPhoneNumber, CallableInfo>> loader) {
            }
        });
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without attaching to the parent, as the fragment manager adds the view itself.
        return layoutInflater.inflate(R.layout.fragment_cards_with_top_padding, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final FragmentActivity activity = this.getActivity();
        final Integer drawableId = R.drawable.ic_material_communication_center_72dp;
        // Builds the empty and progress view that getProgressController returns, titled for
        // ignored numbers.
        this.emptyStateView = new EmptyViewController(activity, view, drawableId, R.string.empty_title_ignored_numbers, 0);
    }

    /**
     * Each listener callback gets or creates the PhoneNumberActionFragment for this fragment and
     * forwards the number to a fixed operation; this one inserts a contact from the number and
     * contact info.
     */
    @Override
    public final void onMessageRequested(final GsmPhoneNumber gsmPhoneNumber, final ContactInfo contactInfo) {
        PhoneNumberActionFragment.getOrCreate(this).insertContact(gsmPhoneNumber, contactInfo);
    }

    /**
     * Inserts a lead from the number and its contact info.
     */
    @Override
    public final void onCallRequested(final GsmPhoneNumber gsmPhoneNumber, final ContactInfo contactInfo) {
        PhoneNumberActionFragment.getOrCreate(this).insertLeadFromPhone(gsmPhoneNumber, contactInfo);
    }

    /**
     * Inserts a company from the number and its contact info.
     */
    @Override
    public final void onSmsRequested(final GsmPhoneNumber gsmPhoneNumber, final ContactInfo contactInfo) {
        PhoneNumberActionFragment.getOrCreate(this).insertCompany(gsmPhoneNumber, contactInfo);
    }

    /**
     * Picks a contact for the number; no contact info is passed.
     */
    @Override
    public final void onEmailRequested(final GsmPhoneNumber gsmPhoneNumber) {
        PhoneNumberActionFragment.getOrCreate(this).pickContactForPhone(gsmPhoneNumber);
    }

    /**
     * Picks an existing contact to update with the number.
     */
    @Override
    public final void onContactSelected(final GsmPhoneNumber gsmPhoneNumber) {
        PhoneNumberActionFragment.getOrCreate(this).pickContactForUpdate(gsmPhoneNumber);
    }

    @Override
    public final EmptyViewController getProgressController() {
        return this.emptyStateView;
    }

    /**
     * Expects a List of cards, which the adapter takes as its items without copying.
     */
    @Override
    public final void handleResult(final Object o) {
        final List list = (List) o;
        final CardsAdapter<Card> adapter = this.adapter;
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }
}
