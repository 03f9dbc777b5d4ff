/*
 * Resolves one attribute's value from a single captured cursor. Each invocation takes an
 * Attribute, gets its configuration from the HybridCardDataSource's resolver, and returns what
 * that configuration's fetcher parses. It holds only the two captured references, so it can be
 * invoked for any number of attributes.
 */
package app.syrifen;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.util.CaseInsensitiveCursor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttributeCardMapper
extends Lambda
implements Function1 {
    public final HybridCardDataSource this$0;
    /**
     * Every invocation parses from this same cursor, whatever attribute it is given.
     */
    public final CaseInsensitiveCursor $transform;

    public AttributeCardMapper(HybridCardDataSource hybridCardDataSource, CaseInsensitiveCursor caseInsensitiveCursor) {
        super(1);
        this.this$0 = hybridCardDataSource;
        this.$transform = caseInsensitiveCursor;
    }

    @Override
    public final Object invoke(Object value) {
        Attribute attribute = (Attribute)value;
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // Each call looks up the attribute's configuration again; its fetcher gives the reader of
        // the attribute's column on this cursor.
        return this.this$0.cardMapper.configurationFor(attribute).dataFetcherProvider.invoke(attribute).parseAttribute(this.$transform);
    }
}
