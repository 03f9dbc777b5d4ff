/*
 * Lets one wrapped function object be handed to RxJava 1 Func1, Func2 and Func3 callers and to an
 * RxJava 2 Function. Inside each entry point, the id given at construction picks the concrete type
 * the stored lambda is cast to and the type its result is cast back to. The creator must pair each
 * id with the matching lambda and call only the entry point that handles that id. A mismatch
 * surfaces as a ClassCastException at call time.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProductPrices;
import com.selratia.base.ui.things.common.GeolocationMapper;
import com.selratia.base.ui.things.common.ImmutableListAsList;
import com.selratia.base.ui.things.common.IntegrationUserQuery;
import com.selratia.base.ui.things.common.ListToSetFunction;
import com.selratia.base.ui.things.common.ResourceLinksQuery;
import com.selratia.base.ui.things.contactedit.model.ContactsLoader;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.util.Optional;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import app.agenda2.LambdaDispatcher;
import rx.functions.Func3;
import rx.functions.Func2;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.functions.Function;
import rx.Observable;
import kotlin.jvm.functions.Function1;

// Adapts the wrapped lambda to the callback interfaces; id selects which lambda type is wrapped.
public final class LambdaAdapter implements Func1, Func3, Func2, Function {

    /**
     * Selects a branch in call(Object), apply and the three-argument call; the two-argument call
     * ignores it. call(Object) has cases 0–3, 5–8, 10, 11, 13–18, 23–25, 27 and 28; apply has
     * 19–22; the three-argument call has 9. Any other id falls to that method's default branch, so
     * for example id 4 in call(Object) is treated as a field-update Function1.
     */
    public final int id;

    // A kotlin lambda or function object (ImmutableListAsList and ListToSetFunction are objects).
    public final Object lambda;

    /**
     * Stores both values unchanged. Nothing here checks that the id and the lambda type agree, so
     * a mismatch shows only when an entry point runs.
     */
    public LambdaAdapter(Object lambda, int i) {
        this.id = i;
        this.lambda = lambda;
    }

    /**
     * Func1 entry point. Each case casts the lambda, invokes it with obj unchanged and casts the
     * result, so a result of an unexpected type throws ClassCastException here.
     */
    @Override // Mapper
    public Object call(Object obj) {
        switch (this.id) {
            case 0: {
                DealMoneyMapper dealMoneyMapper = (DealMoneyMapper) this.lambda;
                // The "$tmp0" check is on the wrapped lambda, not on obj, which is passed through
                // as is.
                Intrinsics.checkNotNullParameter(dealMoneyMapper, "$tmp0");
                return (Money) dealMoneyMapper.invoke(obj);
            }
            case 1: {
                // Ids 1, 2, 3, 7 and 11 all wrap a ProductValueMapper but cast its result to
                // BigDecimal, Map, ProductPrices, Map and CatalogProduct. The chosen id therefore
                // has to match what that particular mapper returns.
                ProductValueMapper productValueMapper = (ProductValueMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productValueMapper, "$tmp0");
                return (BigDecimal) productValueMapper.invoke(obj);
            }
            case 2: {
                ProductValueMapper productValueMapper2 = (ProductValueMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productValueMapper2, "$tmp0");
                return (Map) productValueMapper2.invoke(obj);
            }
            case 3: {
                ProductValueMapper productValueMapper3 = (ProductValueMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productValueMapper3, "$tmp0");
                return (ProductPrices) productValueMapper3.invoke(obj);
            }
            case 5: {
                FirstDealIdExtractor firstDealIdExtractor = (FirstDealIdExtractor) this.lambda;
                Intrinsics.checkNotNullParameter(firstDealIdExtractor, "$tmp0");
                return (Long) firstDealIdExtractor.invoke(obj);
            }
            case 6: {
                NonEmptyPricesCheck nonEmptyPricesCheck = (NonEmptyPricesCheck) this.lambda;
                Intrinsics.checkNotNullParameter(nonEmptyPricesCheck, "$tmp0");
                return (List) nonEmptyPricesCheck.invoke(obj);
            }
            case 7: {
                ProductValueMapper productValueMapper4 = (ProductValueMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productValueMapper4, "$tmp0");
                return (Map) productValueMapper4.invoke(obj);
            }
            case 8: {
                ProductNotFoundCheck productNotFoundCheck = (ProductNotFoundCheck) this.lambda;
                Intrinsics.checkNotNullParameter(productNotFoundCheck, "$tmp0");
                return (ProductFormState.ProductData) productNotFoundCheck.invoke(obj);
            }
            case 10: {
                ProductPermissionsMapper productPermissionsMapper = (ProductPermissionsMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productPermissionsMapper, "$tmp0");
                return (ProductPermissionsFetcher.ProductPermissions) productPermissionsMapper.invoke(obj);
            }
            case 11: {
                ProductValueMapper productValueMapper5 = (ProductValueMapper) this.lambda;
                Intrinsics.checkNotNullParameter(productValueMapper5, "$tmp0");
                return (CatalogProduct) productValueMapper5.invoke(obj);
            }
            case 13:
                // Cases 13, 15, 16, 18, 23, 27 and 28 invoke without the "$tmp0" check, so a null
                // lambda fails with NullPointerException on invoke instead.
                return (Observable) ((ProductListTransformer) this.lambda).invoke(obj);
            case 14: {
                PriceInfoGroupingMapper priceInfoGroupingMapper = (PriceInfoGroupingMapper) this.lambda;
                Intrinsics.checkNotNullParameter(priceInfoGroupingMapper, "$tmp0");
                return (Map) priceInfoGroupingMapper.invoke(obj);
            }
            case 15:
                return (ProductTemplatesModel.TemplatesData) ((TemplatePricesAssigner) this.lambda).invoke(obj);
            case 16:
                return (Observable) ((LambdaDispatcher) this.lambda).invoke(obj);
            case 17: {
                DealIdsByProductGrouper dealIdsByProductGrouper = (DealIdsByProductGrouper) this.lambda;
                Intrinsics.checkNotNullParameter(dealIdsByProductGrouper, "$tmp0");
                return (Map) dealIdsByProductGrouper.invoke(obj);
            }
            case 18:
                return (List) ((EngageMappingFunction) this.lambda).invoke(obj);
            case 23:
                return ((Function1) this.lambda).invoke(obj);
            case 24: {
                ImmutableListAsList immutableListAsList = (ImmutableListAsList) this.lambda;
                Intrinsics.checkNotNullParameter(immutableListAsList, "$tmp0");
                // The argument is cast to Guava FluentIterable before invoke, so any other input
                // type fails here rather than inside the lambda.
                return immutableListAsList.invoke((com.google.common.collect.FluentIterable) obj);
            }
            case 25: {
                ListToSetFunction listToSetFunction = (ListToSetFunction) this.lambda;
                Intrinsics.checkNotNullParameter(listToSetFunction, "$tmp0");
                // Likewise the argument must be a List.
                return listToSetFunction.invoke((List) obj);
            }
            case 27:
                // Cases 27 and 28 run the same code as the default branch.
                return (EditAction.UpdateField) ((Function1) this.lambda).invoke(obj);
            case 28:
                return (EditAction.UpdateField) ((Function1) this.lambda).invoke(obj);
            default:
                // An unmatched id lands here: a field-update lambda. The wrong lambda type throws
                // ClassCastException.
                return (EditAction.UpdateField) ((Function1) this.lambda).invoke(obj);
        }
    }

    /**
     * Func2 entry point. It does not read id and always treats the lambda as TemplateItemsSetter,
     * returning the CatalogProduct that setter hands back.
     */
    @Override // Handler2
    public Object call(Object obj, Object obj2) {
        TemplateItemsSetter templateItemsSetter = (TemplateItemsSetter) this.lambda;
        Intrinsics.checkNotNullParameter(templateItemsSetter, "$tmp0");
        return (CatalogProduct) templateItemsSetter.invoke(obj, obj2);
    }

    /**
     * RxJava 2 Function entry point. Unlike call, each case null-checks obj as "p0" before
     * invoking, so a null input throws here. Ids other than 19–22 are taken as ContactsLoader.
     */
    @Override // Transformer
    public Object apply(Object obj) {
        switch (this.id) {
            case 19: {
                ResourceLinksQuery resourceLinksQuery = (ResourceLinksQuery) this.lambda;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) resourceLinksQuery.invoke(obj);
            }
            case 20: {
                GeolocationMapper geolocationMapper = (GeolocationMapper) this.lambda;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) geolocationMapper.invoke(obj);
            }
            case 21: {
                IntegrationUserQuery integrationUserQuery = (IntegrationUserQuery) this.lambda;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) integrationUserQuery.invoke(obj);
            }
            case 22: {
                // Id 22 accepts any Function1 and only requires that its result is a List.
                Function1 listMapper = (Function1) this.lambda;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) listMapper.invoke(obj);
            }
            default: {
                ContactsLoader contactsLoader = (ContactsLoader) this.lambda;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) contactsLoader.invoke(obj);
            }
        }
    }

    /**
     * Func3 entry point. Id 9 wraps ProductWithPricesCombiner and skips the lambda null check; any
     * other id wraps ProductDataBuilder. Both must return a ProductFormState.
     */
    @Override // Combiner
    public Object call(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 9:
                return (ProductFormState) ((ProductWithPricesCombiner) this.lambda).invoke(obj, obj2, obj3);
            default: {
                ProductDataBuilder productDataBuilder = (ProductDataBuilder) this.lambda;
                Intrinsics.checkNotNullParameter(productDataBuilder, "$tmp0");
                return (ProductFormState) productDataBuilder.invoke(obj, obj2, obj3);
            }
        }
    }
}
