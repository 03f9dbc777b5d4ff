/*
 * Builds a Flowable that re-reads data each time the current-user table changes, using the
 * supplied function to produce every result. TaskUsersFunction uses it for floating task targets,
 * and it reads permissionChecker from here for entity targets.
 */
package app.hilt2;

import android.content.ContentResolver;
import android.net.Uri;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.visits.minimap.DelegatingCallback;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import org.chalup.microorm.MicroOrm;
import provider.uris.CurrentUserTable;
import io.reactivex.Flowable;

public final class ContactsObservable {
    public final ContentChangeSource dataSource;
    public final ContentResolver contentResolver;
    public final DataSourceProvider scheduler;
    public final MicroOrm executor;
    public final InversePermissionSource permissionChecker;

    public ContactsObservable(InversePermissionSource inversePermissionSource, ContentChangeSource contentChangeSource, ContentResolver contentResolver, DataSourceProvider dataSourceProvider, MicroOrm microOrm) {
        this.permissionChecker = inversePermissionSource;
        this.dataSource = contentChangeSource;
        this.contentResolver = contentResolver;
        this.scheduler = dataSourceProvider;
        this.executor = microOrm;
    }

    public final FlowableDistinctUntilChanged observeContacts(Function0 function0) {
        // startWith emits one Unit at once, so a subscriber gets a first result without waiting
        // for a change notification on the table.
        final Flowable changes = this.dataSource.observeUris(new Uri[]{CurrentUserTable.CONTENT_URI}, false).startWith(Unit.INSTANCE);
        DataSourceProvider dataSourceProvider = this.scheduler;
        // Everything after observeOn runs on the provider's secondary scheduler with the default
        // buffer size, and errors are not delayed behind queued items. The distinct step uses the
        // identity key and equals comparison, so a list equal to the one just emitted is dropped,
        // for example when a table change leaves the contacts unchanged.
        return new FlowableDistinctUntilChanged<>(changes.observeOn(dataSourceProvider.getSecondary(), false, Flowable.bufferSize()).map(new DelegatingCallback(27, new ChainedFunction(0, function0))).map(new DelegatingCallback(28, ToListFunction.INSTANCE)), Functions.identity(), ObjectHelper.equalsPredicate());
    }
}
