/*
 * Shows the custom field values of the record named by the activity intent's data URI, in up to
 * two lists whose visibility comes from the fragment arguments. The "classic" list uses loader
 * VALUE_LOADER_ID, which this fragment answers itself. It queries the per-type custom field table,
 * turns each row into a CustomFieldValue through CustomFieldsMapper, and renders the values with
 * optional meaning icons. The "common" list uses loader CUSTOM_FIELDS_LOADER_ID, which the
 * loaderCallbacks field answers with CustomField rows turned into FieldEditors. Between onStart
 * and onStop, an actions observable for the same URI tells every visible list to refresh.
 */
package com.selratia.base.ui.details.fragments;

import app.analytics.events.ErrorReport;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.DispatchFunction;

import rx.Subscription;

import com.selratia.base.R;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldMeaning;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import app.ui.tasks.InfoAdapter;


import app.contactfields.ChoiceListLoader;
import app.contactfields.CustomField;
import app.contactfields.FieldEditor;

import app.appointments.ui.DispatchingFunction;

import app.customfields.CustomFieldValueFactory;

import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import loaders.QueryLoader;

import binding.ModelBinding;


import customfields.columns.CustomFieldProjections;

import account.QueryParams;

import rx.subscriptions.CompositeSubscription;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;

import app.sync4.CrossProcessSyncStorage;

import provider.ModelRegistry;
import provider.UriRequest;

/**
 * Needs loadIntent to set data before any loader or onStart runs, because every query and
 * subscription is keyed on that URI.
 */
public class CustomFieldsFragment extends HiltFragmentBaseA implements LoaderManager.LoaderCallbacks {
    /**
     * Loader id that this fragment's own callbacks answer; onCreateLoader returns null for any
     * other id.
     */
    public static final int VALUE_LOADER_ID = 0;
    /**
     * Loader id that is started with loaderCallbacks rather than this fragment, so this fragment's
     * own onLoadFinished never sees it.
     */
    public static final int CUSTOM_FIELDS_LOADER_ID = 1;
    /**
     * Created in onViewCreated only when the common_cf argument is true; it stays null otherwise,
     * and its loader is never started then.
     */
    public ContactInfoBaseFragment.ContactListController commonContainer;
    @Inject
    public PermissionsCache entityStore;
    @Inject
    public CustomFieldValueFactory customFieldsModel;
    /**
     * Read from the "classic_cf" argument in onCreate; it decides whether the classic container
     * and VALUE_LOADER_ID are set up.
     */
    public boolean classicCustomFields;
    public boolean commonCustomFields;
    public ContactInfoBaseFragment.ContactListController classicContainer;
    /**
     * Starts empty so that an onStart before onViewCreated iterates nothing; it is later replaced
     * with only the non-null containers.
     */
    public ImmutableList visibleContainers = ImmutableList.of();
    /**
     * Holds the onStart subscription; onStop clears it so that the next onStart can add to it
     * again.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Callbacks for the common list: they load CustomField rows for the record and turn them into
     * editor-backed items.
     */
    public final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public final Loader<List<CustomField>> onCreateLoader(int id, Bundle args) {
            CustomFieldsFragment fragment = CustomFieldsFragment.this;
            Context context = fragment.getActivity();
            Uri data = fragment.data;
            // Empty because the "value IS NOT NULL" selection has no placeholders.
            String[] selectionArgs = new String[0];
            // The type is compared as the resolver returns it.
            String contentType = context.getContentResolver().getType(data);
            Uri uri;
            if (!contentType.equals("vnd.android.cursor.dir/vnd.pipejump.contacts")) {
                if (!contentType.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                    uri = data;
                } else {
                    // Custom field values reached through the single contact
                    Boolean isSalesAccount = Boolean.FALSE;
                    ModelRegistry uriBuilder = ProviderTables.uriBuilder;
                    ModelRegistry.EntityUriBuilder path = uriBuilder.builderFor(CustomFieldDefinition.class);
                    ModelRegistry.EntityUriBuilder contact = uriBuilder.builderFor(Account2.class);
                    // For a single-contact URI, the id read here both builds the parent segment
                    // and goes into the UriRequest.
                    long contactId = ProviderContract.Contacts.getContactId(data);
                    ModelRegistry.EntityUriBuilder segment = contact.withId(contactId);
                    uri = path.childOf(new UriRequest(segment.build(), Account2.class, contactId)).build();
                    if (Intrinsics.areEqual(isSalesAccount, Boolean.TRUE)) {
                        uri = uri.buildUpon().appendQueryParameter("is_sales_account", isSalesAccount.toString()).build();
                    }
                }
            } else {
                uri = ProviderContract.buildModelUri(ProviderContract.Contacts.CONTENT_URI, CustomFieldDefinition.class);
            }

            final ArrayList<Uri> uris = new ArrayList<>();
            final SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Rows whose value is null are dropped, so fields with nothing stored never reach the
            // list.
            selectionBuilder.where("value IS NOT NULL", selectionArgs);
            // The original uri is watched too when the query goes elsewhere
            if (!data.equals(uri)) {
                uris.add(data);
            }

            final org.chalup.microorm.MicroOrm entityMapper = com.selratia.base.util.ModelRegistry.adapters;
            final ModelBinding entityMaybeMapper = DispatchFunction.newBinding(entityMapper, entityMapper, CustomField.class);
            final QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(),
                    selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
            final ImmutableList<Uri> notificationUris = ImmutableList.copyOf(uris);
            final RowListFunction entityMapperFunction = new RowListFunction(entityMaybeMapper);

            ChoiceListLoader customFieldChoiceListLoader = new ChoiceListLoader();

            // Rows are first mapped to CustomField objects, then each is passed through
            // ChoiceListLoader. Lists.transform returns a lazy view, so the result is copied into
            // an ArrayList to run the function once per row instead of on every access.
            return new QueryLoader<List<CustomField>>(
                    queryParams,
                    notificationUris,
                    com.google.common.base.Functions.compose(rows -> new ArrayList<>(com.google.common.collect.Lists.transform((List<CustomField>) rows, customFieldChoiceListLoader)), entityMapperFunction)).create(context);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            List entityUpdate = (List) data;
            List<InfoAdapter.EntityItem> items = new ArrayList<>();
            CustomFieldsFragment fragment = CustomFieldsFragment.this;
            FragmentActivity activity = fragment.getActivity();
            // FluentIterable is lazy, so DispatchingFunction runs only when toList materialises
            // the filtered editors.
            FluentIterable editors = FluentIterable.from(entityUpdate).transform(new DispatchingFunction(activity, 2));
            for (FieldEditor customFieldValue : (ImmutableList<FieldEditor>) editors
                    .filter(Predicates.notNull()).toList()) {
                if (!TextUtils.isEmpty(customFieldValue.getDisplayText())) {
                    // Common-list entries never carry an icon, unlike classic entries that have a
                    // meaning.
                    final Integer icon = null;
                    items.add(new InfoAdapter.EntityItem(customFieldValue.getDisplayText(),
                            customFieldValue.createViewIntent(), icon, customFieldValue.field.name));
                }
            }
            ContactInfoBaseFragment.ContactListController commonContainer = fragment.commonContainer;
            // Clearing first makes a reload replace the previous rows instead of appending
            // duplicates.
            commonContainer.clear();
            InfoAdapter adapter = commonContainer.adapter;
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public final void loadIntent(Bundle savedInstanceState) {
        super.loadIntent(savedInstanceState);
        // Every loader and the actions subscription read this URI, so it must be set before
        // onViewCreated and onStart.
        data = getActivity().getIntent().getData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; a missing key reads as false, which hides that list.
        classicCustomFields = getArguments().getBoolean("classic_cf");
        commonCustomFields = getArguments().getBoolean("common_cf");
    }

    @Override
    public final Loader<List<CustomFieldValueFactory.CustomFieldValue<?>>> onCreateLoader(int id, Bundle args) {
        // Only the classic list's id is created here; the common list uses loaderCallbacks.
        if (id != VALUE_LOADER_ID) {
            return null;
        }
        Uri data = this.data;
        String type = getActivity().getContentResolver().getType(data);
        CrossProcessSyncStorage query;
        switch (type) {
            case "vnd.android.cursor.item/vnd.pipejump.deals": {
                Uri uri = ProviderContract.buildModelUri(data, DealCustomField.class);
                query = new CrossProcessSyncStorage(uri);
                QueryBuilder builder = (QueryBuilder) query.database;
                builder.projection(CustomFieldProjections.dealCustomFieldColumns);
                // Deals sort first by the pipeline association position and then by the field's
                // own position, each with nulls placed last.
                builder.orderBy = "CASE WHEN deal_custom_fields_pipeline_associations.position IS NULL THEN 1 ELSE 0 END, deal_custom_fields_pipeline_associations.position,CASE WHEN deal_custom_fields.position IS NULL THEN 1 ELSE 0 END, deal_custom_fields.position ASC ";
                break;
            }
            case "vnd.android.cursor.item/vnd.pipejump.leads": {
                Uri uri = ProviderContract.buildModelUri(data, TransferPermissions.class);
                query = new CrossProcessSyncStorage(uri);
                QueryBuilder builder = (QueryBuilder) query.database;
                builder.projection(CustomFieldProjections.leadCustomFieldColumns);
                // "meaning IS NULL" yields 0 for fields with a meaning, so those fields are listed
                // before plain ones and then sorted by position.
                builder.orderBy = "meaning IS NULL, CASE WHEN position IS NULL THEN 1 ELSE 0 END, position ASC ";
                break;
            }
            case "vnd.android.cursor.item/vnd.pipejump.contacts": {
                Uri uri = ProviderContract.buildModelUri(data, ContactCustomField.class);
                query = new CrossProcessSyncStorage(uri);
                QueryBuilder builder = (QueryBuilder) query.database;
                builder.projection(CustomFieldProjections.contactCustomFieldColumns);
                builder.orderBy = "meaning IS NULL, CASE WHEN position IS NULL THEN 1 ELSE 0 END, position ASC ";
                break;
            }
            default:
                // Any other content type fails loader creation instead of running an unknown
                // query.
                throw new IllegalArgumentException(CustomFieldProjections.class.getName()
                        + " does not support the provided uri: " + data.toString());
        }
        Object[] selectionArgs = new Object[0];
        QueryBuilder builder = (QueryBuilder) query.database;
        builder.where("value IS NOT NULL", selectionArgs);
        org.chalup.microorm.MicroOrm entityMapper = com.selratia.base.util.ModelRegistry.adapters;
        ModelBinding entityMaybeMapper = DispatchFunction.newBinding(entityMapper, entityMapper,
                CustomFieldValueFactory.CustomFieldWithValueData.class);
        // The notification URIs come from the storage built for this type, and CustomFieldsMapper
        // drops fields that cannot be built.
        return new QueryLoader<List<CustomFieldValueFactory.CustomFieldWithValueData>>(builder.build(),
                ImmutableList.copyOf((ArrayList) query.delegate), new RowListFunction(entityMaybeMapper))
                .map(new CustomFieldsMapper(customFieldsModel))
                .build(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.details_custom_fields, container, false);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        List customFieldValues = (List) data;
        // Guards on the id although only VALUE_LOADER_ID is registered with these callbacks.
        if (loader.getId() == VALUE_LOADER_ID) {
            final List<InfoAdapter.EntityItem> contactListItems = new ArrayList<>();

            for (CustomFieldValueFactory.CustomFieldValue customFieldValue
                    : (List<CustomFieldValueFactory.CustomFieldValue>) customFieldValues) {
                Context context = getContext();
                // The converter produces the text for each value; values that display as empty are
                // skipped.
                final String displayValue = customFieldValue.converter.display(customFieldValue.value, context);
                if (!TextUtils.isEmpty(displayValue)) {
                    final String meaning = customFieldValue.meaning;
                    // A field with no meaning gets no icon, a meaning parsed as FACTORY gets the
                    // factory icon, and any other meaning gets the status-change icon.
                    final Integer icon = meaning != null
                            ? CustomFieldMeaning.Parser.parse(meaning) == CustomFieldMeaning.Kind.FACTORY
                                    ? Integer.valueOf(R.drawable.ic_material_factory)
                                    : Integer.valueOf(R.drawable.ic_material_status_change)
                            : null;
                    contactListItems.add(new InfoAdapter.EntityItem(displayValue, customFieldValue.createIntent(),
                            icon, customFieldValue.name));
                }
            }
            ContactInfoBaseFragment.ContactListController classicContainer = this.classicContainer;
            // Cleared before refilling so that each load result fully replaces the list.
            classicContainer.clear();
            InfoAdapter adapter = classicContainer.adapter;
            adapter.items.addAll(contactListItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each emission for this URI calls onDataChanged on every container that onViewCreated
        // kept.
        Subscription subscription = entityStore.createActionsObservable(data)
                .subscribe(r -> {
                    for (Object container : visibleContainers) {
                        ((ContactInfoBaseFragment.ContactListController) container).onDataChanged();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear unsubscribes and keeps the composite usable, which the next onStart needs in order
        // to add a new subscription.
        subscriptions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each container is created before its loader starts, because each onLoadFinished writes
        // into its container.
        if (classicCustomFields) {
            classicContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.details_continer_custom_fields_classic);
            getLoaderManager().initLoader(VALUE_LOADER_ID, null, this);
        }
        if (commonCustomFields) {
            commonContainer = new ContactInfoBaseFragment.ContactListController(this, R.id.details_continer_custom_fields_common);
            getLoaderManager().initLoader(CUSTOM_FIELDS_LOADER_ID, null, loaderCallbacks);
        }
        // Built after both flags are handled, so it holds one or two controllers, or none when
        // both flags are false.
        visibleContainers = FluentIterable
                .from(Arrays.asList(new ContactInfoBaseFragment.ContactListController[]{classicContainer, commonContainer}))
                .filter(Predicates.notNull())
                .toList();
    }

    /**
     * Turns loaded rows into typed values, reporting and dropping any row that
     * CustomFieldValueFactory cannot build.
     */
    public static final class CustomFieldsMapper implements Function<Object, List<CustomFieldValueFactory.CustomFieldValue<?>>> {

        public final CustomFieldValueFactory customFieldFactory;

        public CustomFieldsMapper(CustomFieldValueFactory customFieldFactory) {
            this.customFieldFactory = customFieldFactory;
        }

        @Override
        public final List<CustomFieldValueFactory.CustomFieldValue<?>> apply(Object dataList) {
            List list = (List) dataList;
            CustomFieldValueFactory customFieldFactory = this.customFieldFactory;
            ArrayList values = new ArrayList<>();
            for (CustomFieldValueFactory.CustomFieldWithValueData field
                    : (Iterable<CustomFieldValueFactory.CustomFieldWithValueData>) list) {
                Object value;
                try {
                    value = CustomFieldValueFactory.create(field.getType(), field.getValue(), field.getSettings(),
                            field.getName(), field.getMeaning());
                } catch (Exception e) {
                    // Fields that cannot be built are reported and skipped
                    Pair[] details = new Pair[7];
                    details[0] = new Pair<>("fieldId", field.getCustomFieldId());
                    details[1] = new Pair<>("valueId", field.getValueId());
                    details[2] = new Pair<>("type", field.getType());
                    details[3] = new Pair<>("name", field.getName());
                    details[4] = new Pair<>("value", field.getValue());
                    details[5] = new Pair<>("settings", field.getSettings());
                    details[6] = new Pair<>("meaning", field.getMeaning());
                    // The seven pairs become the detail map of the report, so the failing row can
                    // be identified by its field and value ids.
                    Map map = MapsKt.mapOf(details);
                    customFieldFactory.interactions.report(new ErrorReport(ErrorReport.Type.CUSTOM_FIELD_INITIALIZATION_ERROR, map, e));
                    value = null;
                }
                if (value != null) {
                    values.add(value);
                }
            }
            return values;
        }
    }
}
