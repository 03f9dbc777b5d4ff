/*
 * Loads the stored custom-field values of one deal, lead or contact as a reactive stream and loads
 * them again whenever the provider reports a change. loadCustomFields resolves a URI for the
 * entity, turns change notifications for that URI into queries through CustomFieldValueMapper,
 * drops any result equal to the previous one and passes each new result to a callback built from
 * this loader. The mapper and the callback both receive this instance, so they share its resolver,
 * schedulers and reporter. CustomFieldValue is the row type the provider's columns are mapped
 * into.
 */
package com.selratia.base.ui.things.edit.model;

import android.content.ContentResolver;
import android.net.Uri;

import org.chalup.microorm.annotations.Column;
import hashing.HashCodes;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.analytics.GatheringReporter;
import app.agenda.Builders;

import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.velrafen.model.MappingFunctionAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldsLoader {
    /**
     * Date parser set up from the session's American-date setting; LazyFlagsSupplier builds it on
     * first access rather than in the constructor.
     */
    public final Lazy lazyFlags;
    public final GatheringReporter settings;
    public final DataSourceProvider schedulers;
    public final ContentChangeSource repository;
    public final ContentResolver contentResolver;

    /**
     * Only stores its collaborators; no query runs here, and loading starts from loadCustomFields.
     */
    public CustomFieldsLoader(ContentChangeSource contentChangeSource, ContentResolver contentResolver, GatheringReporter gatheringReporter, DataSourceProvider dataSourceProvider) {
        this.repository = contentChangeSource;
        this.contentResolver = contentResolver;
        this.settings = gatheringReporter;
        this.schedulers = dataSourceProvider;
        this.lazyFlags = LazyKt.lazy(LazyFlagsSupplier.INSTANCE);
    }

    /**
     * Row shape read from the provider; the Column names map columns to fields.
     */
    public static final class CustomFieldValue {

        @Column("custom_field_local_id")
        private final long customFieldLocalId;

        @Column("type")
        private final String type;

        @Column("settings")
        private final String settings;

        @Column("value")
        private final String value;

        /**
         * Parameter order differs from field order, with value first. Only fieldType is required
         * to be non-null; value and settings may be null, which equals and hashCode tolerate.
         */
        public CustomFieldValue(String fieldValue, long fieldLocalId, String fieldType, String fieldSettings) {
            Intrinsics.checkNotNullParameter(fieldType, "customFieldType");
            this.value = fieldValue;
            this.customFieldLocalId = fieldLocalId;
            this.type = fieldType;
            this.settings = fieldSettings;
        }

        public final long getCustomFieldLocalId() {
            return this.customFieldLocalId;
        }

        public final String getType() {
            return this.type;
        }

        public final String getSettings() {
            return this.settings;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Equal only when all four columns match, with a null value or settings equal only to
         * another null.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomFieldValue)) {
                return false;
            }
            CustomFieldValue customFieldValue = (CustomFieldValue) obj;
            return Intrinsics.areEqual(this.value, customFieldValue.value) && this.customFieldLocalId == customFieldValue.customFieldLocalId && Intrinsics.areEqual(this.type, customFieldValue.type) && Intrinsics.areEqual(this.settings, customFieldValue.settings);
        }

        /**
         * Folds value, local id, type and settings in that order with multiplier 31; a null value
         * or settings adds 0, which keeps the hash consistent with equals.
         */
        public final int hashCode() {
            String fieldValue = this.value;
            int hash = HashCodes.addString(Builders.hashObject(this.customFieldLocalId, (fieldValue == null ? 0 : fieldValue.hashCode()) * 31, 31), 31, this.type);
            String settings = this.settings;
            return hash + (settings != null ? settings.hashCode() : 0);
        }

        /**
         * The type column is printed under the label customFieldType, the same name the
         * constructor's null check reports.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("CustomFieldValue(value=");
            sb.append(this.value);
            sb.append(", customFieldLocalId=");
            sb.append(this.customFieldLocalId);
            sb.append(", customFieldType=");
            sb.append(this.type);
            sb.append(", settings=");
            return Builders.appendClosing(sb, this.settings, ')');
        }
    }

    /**
     * Returns a stream of custom field values for entity entityId, limited to the fields in customFieldLocalIds.
     */
    public final io.reactivex.Flowable loadCustomFields(long entityId, EntityType entityType, ArrayList customFieldLocalIds) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // With no requested fields, emits one empty map (the values by field id, as the query below
        // gives them) and never queries or observes the provider.
        if (customFieldLocalIds.isEmpty()) {
            return io.reactivex.Flowable.just(MapsKt.emptyMap());
        }
        Uri uri;
        // Each entity type pairs its own id-based entity URI with its own value model class, and
        // uriForModel combines the two into the single URI that is both observed for changes and
        // handed to the mapper.
        switch (entityType) {
            case DEAL:
                {
                    Uri entityUri = ProviderContract.BookingInsertUri.withId(entityId);
                    Uri customFieldsUri = ProviderContract.DealCustomFields.CONTENT_URI;
                    uri = ProviderContract.uriForModel(entityUri, DealCustomFieldValue.class);
                    break;
                }
            case LEAD:
                {
                    Uri entityUri = ProviderContract.LeadUris2.withId(entityId);
                    Uri customFieldsUri = ProviderContract.LeadCustomFields.CONTENT_URI;
                    uri = ProviderContract.uriForModel(entityUri, LeadCustomFieldValue.class);
                    break;
                }
            case CONTACT:
                {
                    Uri entityUri = ProviderContract.ContactUris.withId(entityId);
                    Uri customFieldsUri = ProviderContract.ContactCustomFields.CONTENT_URI;
                    uri = ProviderContract.uriForModel(entityUri, com.selratia.base.api.model.CustomFieldValue.class);
                    break;
                }
            default:
                // Any entity type other than deal, lead or contact fails here, before any stream
                // is built.
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(uri);
        Uri[] uriArr = {uri};
        // startWith emits one Unit ahead of any change notification, so the values load once at
        // once instead of waiting for the first change. observeOn moves that load and every later
        // one onto the secondary scheduler, off the thread that reports the change.
        io.reactivex.Flowable changes = this.repository.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(this.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        CustomFieldValueMapper loadingLambda = new CustomFieldValueMapper(uri, customFieldLocalIds, this);
        // Each change signal becomes a fresh load; the mapper gets the observed URI, the requested
        // field ids and this loader.
        io.reactivex.internal.operators.flowable.FlowableMap loaded = new io.reactivex.internal.operators.flowable.FlowableMap<>(changes, new MappingFunctionAdapter(13, loadingLambda));
        io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
        // With an identity key and an equals comparison, a reload whose result equals the previous
        // one is dropped, so a notification that leaves these fields' values unchanged does not
        // reach subscribers.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinct = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(loaded, keySelector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        ContactEditLambda callback = new ContactEditLambda(5, this);
        MappingFunctionAdapter subscribeAdapter = new MappingFunctionAdapter(14, callback);
        io.reactivex.functions.Consumer requestHandler = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action cancelHandler = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // The callback built from this loader runs for each value that passes the distinct filter,
        // before subscribers see it; the error, completion and after-terminate hooks passed here
        // are no-ops.
        return new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(distinct, subscribeAdapter, requestHandler, cancelHandler, cancelHandler);
    }
}
