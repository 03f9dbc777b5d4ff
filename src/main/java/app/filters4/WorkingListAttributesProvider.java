/*
 * Resolves the attribute supports for a working list. It converts the list with the
 * SmartFilterCodec into a QuadeNex, then asks the AttributeFilterResolver using that QuadeNex's
 * filterable model and projection.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import app.attributes2.AttributeSupport;
import filters2.SmartFilterCodec;
import app.listing.AttributeFilterResolver;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import com.selratia.base.api.model.WorkingList;

import java.util.List;

public final class WorkingListAttributesProvider implements WorkingListAttributesSource {
    public final SmartFilterCodec smartFilterCodec;
    public final AttributeFilterResolver supportedAttributesFetcher;

    public WorkingListAttributesProvider(SmartFilterCodec smartFilterCodec, AttributeFilterResolver supportedAttributesFetcher) {
        // Only the resolver is null-checked; the codec is handed to DataSetSpecs unchecked.
        Intrinsics.checkNotNullParameter(supportedAttributesFetcher, "supportedAttributesFetcher");
        this.smartFilterCodec = smartFilterCodec;
        this.supportedAttributesFetcher = supportedAttributesFetcher;
    }

    @Override
    public final rx.Observable<List<AttributeSupport>> attributesFor(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        QuadeNex quadeNex = DataSetSpecs.toQuadeNexOrDefault(workingList, this.smartFilterCodec);
        // The returned stream is the resolver's own Observable, with nothing mapped or cached
        // here.
        return this.supportedAttributesFetcher.resolve(quadeNex.filterableModel, quadeNex.projection);
    }
}
