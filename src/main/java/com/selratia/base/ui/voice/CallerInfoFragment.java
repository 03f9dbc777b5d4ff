/*
 * Shows who a call is with: a type icon, a primary and a secondary text line, and the phone
 * number. onCreate takes the Callable from the "callable" argument, onViewCreated finds the views
 * and writes the number, and onActivityCreated picks a CallerInfoProvider from the participant
 * URI's content type and hands it the views. The contact and lead providers fill the text lines
 * asynchronously through the fragment's loader manager, while the unknown provider writes its text
 * at once. The views must already be looked up when onActivityCreated runs, because the providers
 * keep references to them and write into them when loading finishes.
 */
package com.selratia.base.ui.voice;

import optional.Optional;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.RowTypes;
import com.selratia.base.voice2.Callable;
import com.selratia.base.util.RowListFunction;

import app.calllog.CallLogSubtitleFormatter;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import account.QueryParams;

import java.util.ArrayList;

/**
 * Displays information about the caller (contact name/"unknown call") depending on the callable type.
 */
public class CallerInfoFragment extends IntentFragment {
    public TextView mPrimaryCallerInfoView;
    public TextView mSecondaryCallerInfoView;
    public ImageView mCallableTypeIndicator;
    public Callable mCallable;
    /**
     * Built once per fragment from the app context; of the providers, only the contact provider
     * receives it, to format its names.
     */
    public CallLogSubtitleFormatter mCallableFormatter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_caller_info, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCallableFormatter = new CallLogSubtitleFormatter(
                BaseApplication.activityComponent(getActivity()).appComponent.getContext());
        // May be null; each later step treats a null callable as an unknown number.
        mCallable = (Callable) getArguments().getParcelable("callable");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPrimaryCallerInfoView = (TextView) view.findViewById(R.id.primary_caller_info);
        mSecondaryCallerInfoView = (TextView) view.findViewById(R.id.secondary_caller_info);
        mCallableTypeIndicator = (ImageView) view.findViewById(R.id.callable_type_indicator);

        // With no callable, the number view shows the unknown-number string instead of a phone
        // number.
        String phoneNumber = mCallable != null
                ? mCallable.getPhoneNumber()
                : getContext().getString(R.string.unknown_number);
        TextView mPhoneNumberView = (TextView) view.findViewById(R.id.callable_number);
        mPhoneNumberView.setText(phoneNumber);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, because the providers bind directly into the views found
        // there.
        CallerInfoProvider provider = buildCallableInfoProvider(
                mCallable, getActivity(), mCallableFormatter);
        provider.bindTypeIcon(mCallableTypeIndicator);

        // If activity was recreated, loaders survive; initLoader reuses the existing loader and
        // delivers its data to the newly bound views.
        provider.bindTextViews(mPrimaryCallerInfoView, mSecondaryCallerInfoView, getLoaderManager());
    }

    /**
     * Chooses the provider in three steps. No callable, or a callable without a participant URI,
     * gives the unknown provider; otherwise the content type reported for the URI decides.
     * Example: the contacts item type yields ContactCallerInfoProvider, the leads item type yields
     * LeadCallerInfoProvider, and any other or unresolved type falls back to
     * UnknownCallerInfoProvider, which keeps the callable so its number can still be shown.
     */
    private CallerInfoProvider buildCallableInfoProvider(final Callable callable, final FragmentActivity activity,
                                                         final CallLogSubtitleFormatter callableFormatter) {
        CallerInfoProvider callableInfoProvider;

        // if we don't have a callable, it means that this is unknown number
        if (callable == null) {
            // The unknown provider gets a null callable here, so it shows the unknown-number
            // string.
            callableInfoProvider = new CallerInfoProvider.UnknownCallerInfoProvider(activity, null);
            return callableInfoProvider;
        }

        // if we don't have uri, it also means that it is unknown number
        Uri calledParticipantUri = callable.getParticipantUri();
        if (calledParticipantUri == null) {
            callableInfoProvider = new CallerInfoProvider.UnknownCallerInfoProvider(activity, callable);
            return callableInfoProvider;
        }

        // getType may return null for a URI no provider resolves, and a switch on a null String
        // throws NullPointerException, so null is sent to the default case.
        String uriContentType = activity.getContentResolver().getType(calledParticipantUri);
        switch (uriContentType == null ? "" : uriContentType) {
            case "vnd.android.cursor.item/vnd.pipejump.contacts":
                callableInfoProvider = new CallerInfoProvider.ContactCallerInfoProvider(
                        activity, callable, callableFormatter);
                break;
            case "vnd.android.cursor.item/vnd.pipejump.leads":
                callableInfoProvider = new CallerInfoProvider.LeadCallerInfoProvider(activity, callable);
                break;
            default:
                callableInfoProvider = new CallerInfoProvider.UnknownCallerInfoProvider(activity, callable);
                break;
        }
        return callableInfoProvider;
    }

    /*
     * Depending on called callable type, CallerInfoFragment binds different information to its views.
     * CallerInfoProviders take responsibility of providing data bound in CallerInfoFragment.
     */
    public abstract static class CallerInfoProvider {
        /**
         * Null only for the unknown provider; the contact and lead providers are created only with
         * a non-null callable that has a participant URI.
         */
        public final Callable callable;
        public final FragmentActivity activity;

        public CallerInfoProvider(final FragmentActivity activity, final Callable callable) {
            this.activity = activity;
            this.callable = callable;
        }

        /**
         * Sets the icon synchronously; the fragment calls this before bindTextViews.
         */
        public abstract void bindTypeIcon(final ImageView typeIndicatorView);

        /**
         * Loader-based implementations store the two views and start a loader on the given
         * manager, so the text appears only when loading finishes.
         */
        public abstract void bindTextViews(final TextView primaryInfoView, final TextView secondaryInfoView,
                final androidx.loader.app.LoaderManager loaderManager);

        /**
         * Loads the participant row through loader 1 and turns it into CallerNames with the
         * formatter; the views stay as they are until a present result arrives.
         */
        public static final class ContactCallerInfoProvider extends CallerInfoProvider
                implements androidx.loader.app.LoaderManager.LoaderCallbacks {

            public final CallLogSubtitleFormatter contactFormatter;
            public TextView nameView;
            public TextView subheaderView;

            public ContactCallerInfoProvider(final FragmentActivity activity, final Callable callable,
                                      final CallLogSubtitleFormatter contactFormatter) {
                super(activity, callable);
                this.contactFormatter = contactFormatter;
            }

            @Override
            public void bindTypeIcon(final ImageView typeIndicatorView) {
                typeIndicatorView.setImageResource(R.drawable.ic_material_contacts_inverse);
            }

            @Override
            public void bindTextViews(final TextView primaryInfoView, final TextView secondaryInfoView,
                    final androidx.loader.app.LoaderManager loaderManager) {
                this.nameView = primaryInfoView;
                this.subheaderView = secondaryInfoView;
                // The views are stored before initLoader, because an existing loader with id 1 is
                // reused and may deliver its last result straight to onLoadFinished.
                loaderManager.initLoader(1, null, this);
            }

            @Override
            public androidx.loader.content.Loader<Optional<CallerInfoProvider.CallerNames>> onCreateLoader(final int id, final Bundle args) {
                // Cannot fail when built by CallerInfoFragment, which creates this provider only
                // for a non-null callable.
                com.google.common.base.Preconditions.checkNotNull(callable, "Callable in this info provider cannot be null.");
                final Uri participantUri = callable.getParticipantUri();

                ArrayList ids = new ArrayList<>();

                SelectionBuilder selector = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();

                // Turns the participant rows into caller names using the contact formatter; the
                // loader's declared result is an Optional of CallerNames, which onLoadFinished
                // unwraps.
                VoiceFunctions namesFunction = new VoiceFunctions(10, contactFormatter);

                return new QueryLoader<>(new QueryParams(participantUri, projectionBuilder.build(),
                        selector.getSelection(), selector.getSelectionArgs(), null, 9),
                        com.google.common.collect.ImmutableList.copyOf(ids), new RowListFunction(namesFunction))
                        .map(RowTypes.SECONDARY)
                        .attach(activity);
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader loader, Object result) {
                Optional data = (Optional) result;
                // An absent result leaves both text views unchanged.
                if (data.isPresent()) {
                    this.nameView.setText(((CallerInfoProvider.CallerNames) data.get()).header);
                    this.subheaderView.setText(((CallerInfoProvider.CallerNames) data.get()).subheader);
                }
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader loader) {
            }
        }

        /**
         * Reads the header and subheader straight from a cursor over the participant URI, using
         * loader 0.
         */
        public static final class LeadCallerInfoProvider extends CallerInfoProvider
                implements androidx.loader.app.LoaderManager.LoaderCallbacks {

            public TextView headerView;
            public TextView subheaderView;

            public LeadCallerInfoProvider(final FragmentActivity activity, final Callable callable) {
                super(activity, callable);
            }

            @Override
            public void bindTypeIcon(final ImageView typeIndicatorView) {
                typeIndicatorView.setImageResource(R.drawable.ic_material_leads_inverse);
            }

            @Override
            public void bindTextViews(final TextView primaryInfoView, final TextView secondaryInfoView,
                    final androidx.loader.app.LoaderManager loaderManager) {
                  this.headerView = primaryInfoView;
                  this.subheaderView = secondaryInfoView;
                  loaderManager.initLoader(0, null, this);
            }

            @Override
            public androidx.loader.content.Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
                com.google.common.base.Preconditions.checkNotNull(callable, "Callable in this info provider cannot be null.");
                Uri.Builder uriBuilder = callable.getParticipantUri().buildUpon();
                // Adds subheader=1 as a query parameter on the participant URI; the rows are then
                // read back by their header and subheader column names.
                uriBuilder.appendQueryParameter("subheader",
                        String.valueOf(1));
                // No projection, selection or sort order is given, so the provider decides which
                // columns it returns for this URI.
                return new androidx.loader.content.CursorLoader(activity, uriBuilder.build(), null, null, null, null);
            }

            @Override
            public void onLoadFinished(final androidx.loader.content.Loader loader, final Object result) {
                Cursor cursor = (Cursor) result;
                // Only the first row is used; a null or empty cursor leaves the views unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    headerView.setText(cursor.getString(cursor.getColumnIndex("header")));
                    subheaderView.setText(cursor.getString(cursor.getColumnIndex("subheader")));
                }
            }

            @Override
            public void onLoaderReset(final androidx.loader.content.Loader loader) {
            }
        }

        /**
         * Needs no loader: it sets only the primary line and leaves the secondary line as
         * inflated.
         */
        public static final class UnknownCallerInfoProvider extends CallerInfoProvider {

            public UnknownCallerInfoProvider(final FragmentActivity activity, final Callable callable) {
                super(activity, callable);
            }

            @Override
            public void bindTypeIcon(final ImageView typeIndicatorView) {
                typeIndicatorView.setImageResource(R.drawable.ic_material_unknown_call_inverse);
            }

            @Override
            public void bindTextViews(final TextView primaryInfoView, final TextView secondaryInfoView,
                                      @SuppressWarnings("unused") final androidx.loader.app.LoaderManager loaderManager) {
                // A callable whose type was not recognised shows its phone number; a null callable
                // shows the unknown-number string.
                primaryInfoView.setText(callable == null
                        ? activity.getString(R.string.unknown_number)
                        : callable.getPhoneNumber());
            }
        }

        /**
         * Pair of display strings made for a contact: header goes to the primary view and
         * subheader to the secondary view.
         */
        public static final class CallerNames {
            public final String header;
            public final String subheader;

            public CallerNames(final String header, final String subheader) {
                this.header = header;
                this.subheader = subheader;
            }
        }
    }
}
