package app.syrifen;

import app.dataset.CardDataMapper;

import ev.Function1;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import java.util.ArrayList;
import java.util.List;

import su.CollectionUtils3;

/**
 * Maps every element of a list through CardDataMapper, keeping order.
 */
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
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable)list;
        CardDataMapper cardDataMapper = CardDataMapper.INSTANCE;
        // Non-collection iterables get an initial capacity of 10.
        ArrayList result = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
        for (Object element : iterable) {
            result.add(cardDataMapper.invoke(element));
        }
        return result;
    }
}
