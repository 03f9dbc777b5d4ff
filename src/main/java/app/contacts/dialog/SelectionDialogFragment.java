/*
 * Abstract single-choice dialog over a fixed list of options, where only options reachable from
 * the account's state can be chosen. Subclasses supply the options, a mapper from account states
 * to option values, an optional filter and label resources. refreshItems enables an option only
 * when its value is among the mapped, filtered states in selection. With a contact URI, selection
 * and defaultState come from a ContactLoader; without one, they are derived at once from the deal
 * triggers of NOT_ACCOUNT. onCreate builds the adapter that onCreateDialog hands to the dialog.
 */
package app.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.contacts.details.ContactLoader;
import app.engage.DispatchingFunction;
import app.lead.edit.FunctionAdapter;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.DialogOptionClickListener;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import contacts2.AccountState;
import contacts2.DealEvent;
import optional.Absent;
import optional.Optional;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class SelectionDialogFragment<T> extends RequestCodeDialogFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Shared with the dialog; refreshItems swaps in a new item list.
     */
    public SelectionAdapter<T> adapter;

    /**
     * Whether this is present decides between loading the contact and the local path.
     */
    public Optional<Uri> contactUri;

    /**
     * NOT_ACCOUNT without a contact, otherwise the loaded contact's state; null until the load
     * finishes.
     */
    public AccountState defaultState;

    public AccountState currentState;

    /**
     * Account states treated as reachable; refreshItems maps them to option values.
     */
    public ImmutableSet selection;

    /**
     * One row. checked marks it selectable, and disabledReason is filled in only for rows left
     * unchecked.
     */
    public static final class SelectionItem<T> {
        public final T value;
        public final int position;

        public SelectionItem(final int position, final Object value) {
            this.disabledReason = (Optional<String>) (Optional) Absent.INSTANCE;
            this.value = (T) value;
            this.position = position;
        }

        public boolean checked;
        public Optional<String> disabledReason;
    }

    /**
     * Gives DealEvent a context with no won, open, lost or unqualified deals.
     */
    public static final class NoFilterOptions implements DealEvent.Options {
        @Override
        public final boolean hasWonDeals() {
            return false;
        }

        @Override
        public final boolean hasOpenDeals() {
            return false;
        }

        @Override
        public final boolean hasLostDeals() {
            return false;
        }

        @Override
        public final boolean hasUnqualifiedDeals() {
            return false;
        }
    }

    /**
     * A tap is handed to DialogOptionClickListener with this fragment, and touching outside
     * cancels the dialog.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getTitleRes());
        builder.setAdapter(this.adapter, new DialogOptionClickListener(10, this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentState = (AccountState) getArguments().getSerializable("current_state");
        this.contactUri = Optional.fromNullable((Uri) getArguments().getParcelable("contact_uri"));
        FragmentActivity activity = getActivity();
        this.adapter = new SelectionAdapter<>(activity);
        if (this.contactUri.isPresent()) {
            // Until the load finishes, every item is unchecked and has no reason, so all rows show
            // grey and ignore taps.
            this.adapter.items = FluentIterable.from(getStateOptions()).transform(new FunctionAdapter(24, this)).toList();
            this.adapter.notifyDataSetChanged();
            getLoaderManager().initLoader(1, null, this);
        } else {
            // Without a contact the dialog starts from NOT_ACCOUNT. That state is itself
            // selectable, along with the states its status-change triggers map to, and the list is
            // filled at once.
            AccountState accountState = AccountState.NOT_ACCOUNT;
            this.defaultState = accountState;
            DealEvent dealEvent = new DealEvent(accountState, new NoFilterOptions());
            ImmutableSet.Builder builder = new ImmutableSet.Builder();
            builder.add(this.defaultState);
            // Keys that are not status changes are dropped before mapping.
            builder.addAll(FluentIterable.from(dealEvent.getPermittedTriggers()).filter(DealEvent.StatusChange.class).transform(new DispatchingFunction(5)).toList());
            this.selection = builder.build();
            refreshItems();
        }
    }

    @Override
    public final Loader<ContactLoader.ContactResult> onCreateLoader(int i4, Bundle bundle) {
        // Reached only when contactUri is present, since the loader is started only on that path.
        return new ContactLoader(getActivity(), ProviderContract.ContactUris.parseId(this.contactUri.get()));
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        ContactLoader.ContactResult result = (ContactLoader.ContactResult) obj;
        // The result's contact field becomes the default state, and its details become the
        // reachable set.
        this.defaultState = result.contact;
        this.selection = result.details;
        refreshItems();
    }

    /**
     * Nothing is released; the adapter keeps its last items.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
    }

    public static final class SelectionAdapter<T> extends BaseAdapter {
        public final FragmentActivity activity;
        public List<SelectionItem<T>> items;

        public SelectionAdapter(FragmentActivity activity) {
            // Starts empty, so the list has no rows until items are assigned.
            this.items = Collections.emptyList();
            this.activity = activity;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int i4) {
            return this.items.get(i4);
        }

        @Override
        public final long getItemId(int i4) {
            // Rows have no stable ids; the position serves instead.
            return i4;
        }

        @Override
        public final View getView(int i4, View view, ViewGroup viewGroup) {
            Context context = this.activity;
            if (view == null) {
                // Inflates only when no recycled view is given.
                view = LayoutInflater.from(context).inflate(R.layout.spinner_item_two_lines, viewGroup, false);
            }

            SelectionItem<T> item = this.items.get(i4);
            TextView text1 = (TextView) view.findViewById(android.R.id.text1);
            // setText(int) reads item.position as a string resource id.
            text1.setText(item.position);

            TextView text2 = (TextView) view.findViewById(android.R.id.text2);
            // The second line appears only on a disabled row that has a reason.
            text2.setVisibility((item.checked || !item.disabledReason.isPresent()) ? View.GONE : View.VISIBLE);
            text2.setText((CharSequence) item.disabledReason.orNull());

            for (TextView textView : Arrays.asList(text1, text2)) {
                // Both lines are black for a selectable row and use the disabled color otherwise.
                int resId = item.checked ? R.color.black : R.color.text_color_disabled;
                textView.setTextColor(context.getResources().getColor(resId));
            }
            return view;
        }

        @Override
        public final boolean isEnabled(int i4) {
            // Only checked rows can be tapped.
            return this.items.get(i4).checked;
        }
    }

    public abstract AccountState findDefaultState(ImmutableList<AccountState> items);

    public abstract int getTitleRes();

    public abstract int getLabelRes(T value);

    public abstract Function<AccountState, T> getItemMapper();

    public abstract ImmutableCollection getStateOptions();

    /**
     * The default filter keeps every mapped value.
     */
    public Predicate createFilter(ImmutableSet selection) {
        return com.google.common.base.Predicates.alwaysTrue();
    }

    public abstract int getItemValue(T value);

    public final void refreshItems() {
        // Items are rebuilt on each call, so checked flags and reasons never carry over. For
        // example, with options CURRENT, LOST, NONE and mapped states {CURRENT}, only CURRENT is
        // enabled, while LOST and NONE get their getLabelRes text.
        final List<SelectionItem<T>> items = FluentIterable.from(getStateOptions()).transform(new FunctionAdapter(24, this)).toList();
        final ImmutableSet selection = this.selection;
        final Set enabledValues = FluentIterable.from(selection).transform(getItemMapper()).filter(createFilter(selection)).toSet();

        for (SelectionItem<T> item : items) {
            item.checked = enabledValues.contains(item.value);
            if (!item.checked) {
                item.disabledReason = Optional.fromNullable(getString(getLabelRes(item.value)));
            }
        }

        // The new list replaces the old one, and the adapter is told to redraw.
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
    }
}
