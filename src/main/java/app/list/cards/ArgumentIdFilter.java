/*
 * Narrows a QuadeNex spec to the single batch id carried in the hosting fragment's arguments, if
 * there is one. The constructor converts the fragment arguments to an Intent once, and apply
 * parses the batch id from that Intent's data. When an id is found, apply ANDs an equality filter
 * on the BatchNotifications attribute with the spec's existing filter.
 */
package app.list.cards;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;

import com.selratia.base.provider.ProviderContract.ProviderSingleLoader;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.BatchNotifications;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.selratia.base.ui.BaseActivity;

import filters.OperationsKt;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class ArgumentIdFilter implements SpecAdjuster {

    /**
     * Built once at construction from the arguments as they were then; apply reads only this
     * Intent.
     */
    public final Intent intent;

    public ArgumentIdFilter(Fragment fragment) {
        this.intent = BaseActivity.argumentsToIntent(fragment.getArguments());
    }

    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");

        // orNull turns an absent id into null, and then apply returns the spec it was given.
        Long argumentId = ProviderSingleLoader.parseBatchId(this.intent.getData()).orNull();
        Filter idFilter = null;
        if (argumentId != null) {
            idFilter = new Filter(new Attribute(BatchNotifications.ATTRIBUTE, null, 2, null), new Equals(new IntegerLiteral(argumentId.longValue())));
        }

        List idFilters;
        if (idFilter != null) {
            idFilters = CollectionsKt.listOf(idFilter);
        } else {
            idFilters = EmptyList.INSTANCE;
        }

        if (!idFilters.isEmpty()) {
            // The id filter comes first in the And and the existing filter second;
            // simplifyOperation runs on the combined operation before it becomes the copy's
            // filter.
            return QuadeNex.copy(quadeNex, null, null,
                    OperationsKt.simplifyOperation(new And(CollectionsKt.plus(idFilters, quadeNex.filter))), null, false, 119);
        }

        return quadeNex;
    }
}
