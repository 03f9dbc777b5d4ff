package com.selratia.base.ui.products;

import kotlin.Pair;

/**
 * The products catalog's combiner of two values into a pair.
 */
public interface ProductsCatalogFragment$PairCombiner {

    Pair invoke(Object first, Object second);
}
