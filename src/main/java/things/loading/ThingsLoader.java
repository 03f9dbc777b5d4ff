/*
 * Supplies a lazily built stream of contact custom field definitions from the content provider,
 * plus a mapped view of it made per call. The things field builds the Flowable on first use. It
 * queries once at subscription and again on each change notification for the custom fields URI,
 * and it runs ThingsQueryFunction on the provider's secondary scheduler. It drops any list equal
 * to the previous one and wraps the result with publishReplay. observeThings maps that stream
 * through a FilterPredicate and removes duplicates again. convertThing is the per-row conversion
 * that the query calls.
 */
package things.loading;

import android.content.ContentResolver;
import android.net.Uri;

import app.customfields.CustomFieldType;
import app.engage.sequencepicker.DispatchingCallback;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;

import com.selratia.base.api.model.CompanyField;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.chalup.microorm.MicroOrm;

import io.reactivex.Flowable;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class ThingsLoader {
    public final ContentChangeSource resolver;
    public final ContentResolver contentResolver;
    public final MicroOrm mapperFactory;
    public final DataSourceProvider scheduler;
    /**
     * Built at most once, on the first getValue, so every observeThings call starts from the same
     * Flowable instance.
     */
    public final Lazy things;

    public ThingsLoader(ContentChangeSource resolver, ContentResolver contentResolver, MicroOrm mapperFactory, DataSourceProvider dataSourceProvider) {
        this.resolver = resolver;
        this.contentResolver = contentResolver;
        this.mapperFactory = mapperFactory;
        this.scheduler = dataSourceProvider;
        // Shared stream that re-runs the query whenever the custom fields change.
        final class ThingsStream extends Lambda implements Function0 {
            ThingsStream() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ThingsLoader thingsLoader = ThingsLoader.this;
                ContentChangeSource contentChangeSource = thingsLoader.resolver;
                Uri[] uriArr = new Uri[1];
                Uri uri = ProviderContract.CustomFields2.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                uriArr[0] = uri;
                // startWith(Unit) runs the first query at subscription. Each change notification
                // for the custom fields URI runs another query, observed on the secondary
                // scheduler.
                Flowable observed = contentChangeSource.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(thingsLoader.scheduler.getSecondary(), false, Flowable.bufferSize());
                Flowable map = observed.map(new DispatchingCallback(20, new ThingsQueryFunction(thingsLoader)));
                io.reactivex.functions.Function consumer = io.reactivex.internal.functions.Functions.identity();
                // Consecutive equal lists are suppressed, so a notification that changes nothing
                // in the rows emits nothing.
                return ObservableExtensionsKt.publishReplay(new FlowableDistinctUntilChanged<>(map, consumer, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
            }
        }
        this.things = LazyKt.lazy(new ThingsStream());
    }

    /**
     * Maps one stored row to the edit model. serverId, type and name are null-checked and throw
     * when missing, and a null position throws at longValue. A null meaning only gives a null
     * CompanyField.
     */
    public static final ContactCustomFieldDefinition convertThing(ThingsLoader thingsLoader, ContactCustomField customField2) {
        // getClass only makes a null loader fail; no loader state is read.
        thingsLoader.getClass();
        long localId = customField2.localId;
        Number number = customField2.serverId;
        Intrinsics.checkNotNullExpressionValue(number, "id");
        long remoteId = number.longValue();
        CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
        String type = customField2.type;
        Intrinsics.checkNotNullExpressionValue(type, "type");
        customFieldTypeLookup.getClass();
        CustomFieldType customFieldType = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);
        String companyFieldName = customField2.meaning;
        // A non-null meaning is resolved by name through CompanyFieldFactory; if that fails, the
        // query skips the row.
        CompanyField companyField = companyFieldName != null ? CompanyField.CompanyFieldFactory.fromName(companyFieldName) : null;
        String description = customField2.settings;
        String name = customField2.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        boolean required = customField2.valueEditableOnlyByAdmin;
        int flags = customField2.scope;
        // Bit 0 and bit 1 of the flags are passed on as separate switches.
        boolean firstFlag = (flags & 1) != 0;
        // Tracing both checks: scope 3 makes both true, scope 2 makes only the second true, and
        // bits above the lowest two are ignored.
        boolean secondFlag = (flags & 2) != 0;
        // The long position is cast to int, so a value outside the int range wraps.
        int sortOrder = (int) customField2.position.longValue();
        return new ContactCustomFieldDefinition(localId, remoteId, customFieldType, companyField, description, name, required, firstFlag, secondFlag, sortOrder);
    }

    /**
     * Builds a new pipeline on each call over the shared list. Each list is mapped through a
     * FilterPredicate built with sortNewestFirst, and equal consecutive results are dropped, so a
     * source change that leaves the mapped result equal emits nothing.
     */
    public final FlowableDistinctUntilChanged observeThings(boolean sortNewestFirst) {
        // The first call here triggers the lazy construction of the shared stream.
        Flowable value = (Flowable) this.things.getValue();
        FilterPredicate filterPredicate = new FilterPredicate(3, sortNewestFirst);
        Flowable map = value.map(new DispatchingCallback(21, filterPredicate));
        io.reactivex.functions.Function consumer = io.reactivex.internal.functions.Functions.identity();
        return new FlowableDistinctUntilChanged<>(map, consumer, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
