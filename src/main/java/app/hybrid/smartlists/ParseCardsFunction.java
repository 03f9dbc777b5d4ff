/*
 * Converts one smart-list response into an Observable of its parsed cards. For each JSON item it
 * gathers one parser per attribute of the spec's projection plus the default attributes. It runs
 * each parser on the item and joins their results into a card through CardDataBuilder, then joins
 * the per-card streams into one list. Parsers come from the holder's cache, so each attribute's
 * parser is created once for a given holder.
 */
package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient;
import app.chat.ChatDetailsFunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.filters.FilterableModel;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import app.almetec.CardDataBuilder;
import app.almetec.DataSetHolder;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.almetec.JsonParser;
import app.almetec.ParserFactory;
import app.almetec.ResultListCollector;
import com.selratia.base.telderen.Attribute;
import com.google.gson.JsonObject;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ParseCardsFunction extends FunctionReferenceImpl implements Function1 {
    public final DataSetHolder dataSetHolder;

    @Override
    public final Object invoke(final Object p0) {
        final HybridSmartListApiClient.HybridSmartListResponse response = (HybridSmartListApiClient.HybridSmartListResponse)p0;
        Intrinsics.checkNotNullParameter(response, "p0");
        final List<JsonObject> items = response.getItems();
        // This list is emitted whenever there is nothing to combine, because combineLatest over an
        // empty list of sources completes without emitting a value.
        final EmptyList emptyList = EmptyList.INSTANCE;
        Observable observable;
        if (!items.isEmpty()) {
            final ArrayList cards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (final JsonObject json : items) {
                final DataSetHolder holder = this.dataSetHolder;
                Intrinsics.checkNotNullParameter(json, "json");
                final Set<Attribute> defaultAttributes = DataSetSpecs.defaultAttributes;
                final QuadeNex spec = holder.spec;
                Intrinsics.checkNotNullParameter(spec, "<this>");
                // Projection attributes come first and defaults after. plus concatenates, so an
                // attribute in both gets a parser and a value twice. For example, a projection of
                // 2 attributes plus 3 defaults gives 5 parsers per item.
                final List attributes = CollectionsKt.plus((Iterable)spec.projection, defaultAttributes);
                final ArrayList parsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                for (final Attribute attribute : (Iterable<Attribute>)attributes) {
                    // Parsers are created once per attribute and reused
                    final HashMap parserCache = holder.parserCache;
                    Object parser = parserCache.get(attribute);
                    if (parser == null) {
                        final ParserFactory parserFactory = holder.parserFactory;
                        final FilterableModel filterableModel = spec.filterableModel;
                        parser = parserFactory.create(attribute, filterableModel);
                        // A missing parser is fatal for the whole response. It is thrown inside
                        // the switchMap function, so it reaches the stream as an error.
                        if (parser == null) {
                            throw new IllegalStateException("No parser for Attribute: " + attribute
                                    + " and filterableModel: " + filterableModel);
                        }
                        parserCache.put(attribute, parser);
                    }
                    parsers.add((JsonParser)parser);
                }
                final ArrayList parsedValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parsers, 10));
                for (final JsonParser jsonParser : (ArrayList<JsonParser>)parsers) {
                    parsedValues.add(jsonParser.parse(json));
                }
                // Values stay in attribute order, which matches the attributes list handed to
                // CardDataBuilder. A card appears only after every one of its parsers has emitted.
                final Observable values = parsedValues.isEmpty() ? ScalarSynchronousObservable.create(emptyList) : Observable.combineLatest(parsedValues, ResultListCollector.Companion.getInstance());
                final CardDataBuilder cardDataBuilder = new CardDataBuilder(holder, json, attributes);
                cards.add(values.map(new ChatDetailsFunctionAdapter(9, cardDataBuilder)));
            }
            // Cards keep item order. The combined list emits once each card stream has emitted,
            // and again whenever any of them emits a newer value.
            observable = cards.isEmpty() ? ScalarSynchronousObservable.create(emptyList) : Observable.combineLatest(cards, app.hybrid.smartlists.ResultListCollector.INSTANCE);
        }
        else {
            observable = ScalarSynchronousObservable.create(emptyList);
        }
        return observable;
    }

    public ParseCardsFunction(final DataSetHolder dataSetHolder) {
        // Arity is 1; the remaining arguments are reference metadata that invoke never reads.
        super(1, Intrinsics.Kotlin.class, "parsedOrEmpty", "getData$parsedOrEmpty(Lcom/selratia/base/smartlists/hybrid/CardDataParser;Lcom/selratia/base/ui/smartlist/hybrid/api/HybridSmartListApiClientImpl$HybridSmartListApiResponse;)Lrx/Observable;", 0);
        this.dataSetHolder = dataSetHolder;
    }
}
