/*
 * Bundles how one card attribute is shown, fetched, filtered and clicked, with defaults that make
 * the attribute display-only. The seven-argument constructor resolves defaults first and
 * null-checks afterwards. A caller may therefore pass null for any argument whose mask bit is set.
 */
package filters;

import app.renlalor.AttributeAction;
import app.cards.attributes.CardAttribute;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.Attribute;
import app.agenda2.LambdaDispatcher;
import app.filters.FilterAttribute;
import app.filters.FilterQueryFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeFilterConfig {
    public final CardAttribute cardAttributeSpec;
    public final Function1<Attribute, FilterAttribute> dataFetcherProvider;
    public final FilterQueryFactory filteringQueryBuilder;
    public final AttributeAction resultCallback;
    public final Function1<FilterAttribute.Visitable, PermissionAction> permissionsRequiredToClick;

    /**
     * Mask 63 sets all six bits, so every argument is replaced by its default.
     */
    public AttributeFilterConfig() {
        this(null, null, null, null, null, null, 63);
    }

    // Each set bit of mask replaces the matching argument with its default
    public AttributeFilterConfig(CardAttribute cardAttributeSpec, FilterAttribute dataFetcher, Function1 dataFetcherProvider, FilterQueryFactory filteringQueryBuilder, AttributeAction resultCallback, Function1 permissionsRequiredToClick, int mask) {
        // The dataFetcher argument is never stored; it only feeds the default provider and the
        // null check.
        Function1 provider = dataFetcherProvider;
        // Example: mask 9 (1 + 8) replaces cardAttributeSpec and filteringQueryBuilder and keeps
        // the other arguments as passed.
        if ((mask & 1) != 0) {
            cardAttributeSpec = AttributeConstants.headerAttribute;
        }
        if ((mask & 2) != 0) {
            dataFetcher = AttributeConstants.noFetchAttribute;
        }
        // Must follow the dataFetcher default so the LambdaDispatcher wraps the resolved fetcher;
        // with mask 6 it wraps noFetchAttribute.
        if ((mask & 4) != 0) {
            provider = new LambdaDispatcher(6, dataFetcher);
        }
        if ((mask & 8) != 0) {
            filteringQueryBuilder = AttributeConstants.noFilterQueryBuilder;
        }
        // resultCallback is the only field left nullable; it gets no null check below.
        if ((mask & 16) != 0) {
            resultCallback = null;
        }
        if ((mask & 32) != 0) {
            permissionsRequiredToClick = ReadPermissionFunction.instance;
        }
        Intrinsics.checkNotNullParameter(cardAttributeSpec, "cardAttributeSpec");
        Intrinsics.checkNotNullParameter(dataFetcher, "dataFetcher");
        Intrinsics.checkNotNullParameter(provider, "dataFetcherProvider");
        Intrinsics.checkNotNullParameter(filteringQueryBuilder, "filteringQueryBuilder");
        Intrinsics.checkNotNullParameter(permissionsRequiredToClick, "permissionsRequiredToClick");
        this.cardAttributeSpec = cardAttributeSpec;
        this.dataFetcherProvider = provider;
        this.filteringQueryBuilder = filteringQueryBuilder;
        this.resultCallback = resultCallback;
        this.permissionsRequiredToClick = permissionsRequiredToClick;
    }
}
