/*
 * Supplies a shared stream of the custom field definitions stored in the content provider,
 * converted to the edit model's CustomFieldDefinition. The entities field builds the Flowable
 * lazily. It queries once on subscription and again after each change notification for the
 * definitions URI, and it runs EntityQueryFunction on the provider's secondary scheduler. It drops
 * any list equal to the previous one and wraps the result with publishReplay. convertEntity is the
 * per-row conversion that EntityQueryFunction calls with this loader.
 */
package things.loading;

import android.content.ContentResolver;
import android.net.Uri;

import app.customfields.CustomFieldType;
import app.engage.sequencepicker.DispatchingCallback;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;

import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.provider.ProviderContract;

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

public final class EntityLoader {
    public final ContentChangeSource queryProvider;
    public final ContentResolver contentResolver;
    public final MicroOrm mapperFactory;
    public final DataSourceProvider scheduler;
    /**
     * The stream is built at most once, on the first getValue, using lazy's default synchronized
     * initialization.
     */
    public final Lazy entities;

    public EntityLoader(ContentChangeSource queryProvider, ContentResolver contentResolver, MicroOrm mapperFactory, DataSourceProvider dataSourceProvider) {
        this.queryProvider = queryProvider;
        this.contentResolver = contentResolver;
        this.mapperFactory = mapperFactory;
        this.scheduler = dataSourceProvider;
        // Shared stream that re-runs the query whenever the field definitions change.
        final class EntitiesStream extends Lambda implements Function0 {
            EntitiesStream() {
                super(0);
            }

            @Override
            public final Object invoke() {
                EntityLoader entityLoader = EntityLoader.this;
                ContentChangeSource contentChangeSource = entityLoader.queryProvider;
                Uri[] uriArr = new Uri[1];
                Uri uri = ProviderContract.CustomFieldDefinitions.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
                uriArr[0] = uri;
                // startWith emits one Unit so the first query runs on subscription instead of
                // waiting for a change. Each later notification triggers another query, observed
                // on the secondary scheduler.
                Flowable observed = contentChangeSource.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(entityLoader.scheduler.getSecondary(), false, Flowable.bufferSize());
                // Each trigger maps, through a DispatchingCallback, to a complete fresh list from
                // EntityQueryFunction.
                Flowable map = observed.map(new DispatchingCallback(22, new EntityQueryFunction(entityLoader)));
                io.reactivex.functions.Function consumer = io.reactivex.internal.functions.Functions.identity();
                // Identity keys with equals comparison suppress a list equal to the previous one,
                // so a notification that leaves the definitions unchanged emits nothing.
                return ObservableExtensionsKt.publishReplay(new FlowableDistinctUntilChanged<>(map, consumer, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
            }
        }
        this.entities = LazyKt.lazy(new EntitiesStream());
    }

    /**
     * Maps one stored definition row to the edit model. serverId, type, position and name must be
     * non-null or the checks throw; description and the admin-only flag are passed through
     * unchecked.
     */
    public static final com.selratia.base.ui.things.edit.model.CustomFieldDefinition convertEntity(EntityLoader entityLoader, CustomFieldDefinition customFieldDefinition) {
        // getClass only makes a null loader fail early; no loader state is read.
        entityLoader.getClass();
        long localId = customFieldDefinition.localId;
        Number number = customFieldDefinition.serverId;
        Intrinsics.checkNotNullExpressionValue(number, "id");
        long remoteId = number.longValue();
        CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
        String type = customFieldDefinition.type;
        Intrinsics.checkNotNullExpressionValue(type, "type");
        customFieldTypeLookup.getClass();
        // Any exception from the type lookup, like a failed null check, makes EntityQueryFunction
        // skip this row.
        CustomFieldType customFieldType = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);
        Number number2 = customFieldDefinition.position;
        Intrinsics.checkNotNullExpressionValue(number2, "position");
        // intValue narrows the position, so a value outside the int range is truncated.
        int position = number2.intValue();
        String name = customFieldDefinition.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        return new com.selratia.base.ui.things.edit.model.CustomFieldDefinition(localId, remoteId, customFieldType, position, name, customFieldDefinition.description, customFieldDefinition.valueEditableOnlyByAdmin);
    }
}
