/*
 * Tests whether a DataStateChange carries the Import view action, as a one-argument Kotlin
 * function shared through INSTANCE.
 */
package app.contacts.importer;

import app.quamelix.state.DataStateChange;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameImportKindPredicate extends Lambda implements Function1 {

    public static final SameImportKindPredicate INSTANCE = new SameImportKindPredicate(1);

    @Override
    public final Object invoke(Object obj) {
        DataStateChange dataStateChange = (DataStateChange) obj;
        Intrinsics.checkNotNullParameter(dataStateChange, "it");
        // Returns true only when viewAction equals the Import singleton; a null change is rejected
        // first.
        return Boolean.valueOf(Intrinsics.areEqual(dataStateChange.viewAction, QuameLixAction.Import.INSTANCE));
    }

    public SameImportKindPredicate(int arity) {
        super(arity);
    }
}
