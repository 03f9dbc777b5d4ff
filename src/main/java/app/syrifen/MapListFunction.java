/*
 * Converts a list of CardData into a new list by applying CardDataMapper.INSTANCE to each element
 * in order, with the result presized to the input size. The shared INSTANCE captures nothing, so
 * one copy serves every page load.
 */
package app.syrifen;

import kotlin.collections.CollectionsKt;
import app.dataset.CardDataMapper;
import com.selratia.base.telderen.CardData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;


public final class MapListFunction
extends Lambda
implements Function1 {
    public static final MapListFunction INSTANCE = new MapListFunction(1);

    public MapListFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List)value;
        // A null list throws here, before any mapping.
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable)list;
        CardDataMapper cardDataMapper = CardDataMapper.INSTANCE;
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object element : iterable) {
            result.add(cardDataMapper.invoke((CardData) element));
        }
        return result;
    }
}
