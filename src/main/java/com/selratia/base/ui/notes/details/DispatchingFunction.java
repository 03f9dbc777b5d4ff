/*
 * Wraps one function-like object behind RxJava 1 Func1, Func2 and Func3, RxJava 2 Function, and a
 * plain callAction method, so one class can serve map, switchMap, combineLatest and side-effect
 * calls. The constructor fixes an int index and a delegate. Each entry point switches on that
 * index, casts the delegate to the type its branch expects, invokes it and casts the result. No
 * index is listed in more than one entry point, and any index a method does not list falls to that
 * method's default branch. NoteDetailsLoader uses index 0 for switchMap, 1 for map, and 13 and 14
 * for its tags Flowable.
 */
package com.selratia.base.ui.notes.details;

import android.view.View;
import com.selratia.base.ui.products.ProductPickerDataMapper;
import com.selratia.base.ui.products.ProductsCatalogFragment$PairCombiner;
import com.selratia.base.util.Optional;
import com.google.common.collect.FluentIterable;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

/**
 * Shared adapter that forwards to the wrapped function; the index selects which kind of function is wrapped.
 */
public final class DispatchingFunction implements rx.functions.Func1, rx.functions.Func2, rx.functions.Func3, io.reactivex.functions.Function {
    /**
     * Its runtime type must match what the branch for switchIndex casts to, or that cast throws
     * ClassCastException.
     */
    public final Object delegate;
    /**
     * Set once in the constructor; picks the branch in whichever entry point is called.
     */
    public final int switchIndex;

    @Override
    public Object call(Object result) {
        // Cases 0, 4 and 19 invoke a plain Function1 and cast its result to Observable, which is
        // the shape switchMap-style callers need.
        switch (switchIndex) {
            case 0:
                return (Observable) ((Function1) this.delegate).invoke(result);
            case 1:
                // Index 1 wraps NoteDataMapper, whose invoke always returns Optional.Present, so
                // every user set mapped through it becomes a present note.
                return (Optional.Present) ((NoteDataMapper) this.delegate).invoke(result);
            case 3:
                {
                    Function1 function = (Function1) this.delegate;
                    // The $tmp0 checks fail fast on a null delegate before it is invoked.
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (Optional) function.invoke(result);
                }
            case 4:
                return (Observable) ((Function1) this.delegate).invoke(result);
            case 7:
                return (NoteScreenState) ((Function1) this.delegate).invoke(result);
            case 8:
                {
                    Function1 function = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (Boolean) function.invoke(result);
                }
            case 18:
                {
                    com.selratia.base.ui.products.ProductsItemMapper function = (com.selratia.base.ui.products.ProductsItemMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return function.invoke(result);
                }
            case 19:
                return (Observable) ((Function1) this.delegate).invoke(result);
            case 23:
                return (Observable) ((com.selratia.base.ui.products.ProviderPickerAction) this.delegate).invoke(result);
            case 27:
                {
                    com.selratia.base.ui.products.model.ProductValueMapper function = (com.selratia.base.ui.products.model.ProductValueMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (String) function.invoke(result);
                }
            // Any index not listed above, including indexes meant for other entry points, lands
            // here and needs a FirstStringMapper delegate.
            default:
                {
                    com.selratia.base.ui.products.model.FirstStringMapper function = (com.selratia.base.ui.products.model.FirstStringMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (com.selratia.base.ui.products.model.ProductActionFetcher.ProductAction) function.invoke(result);
                }
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Index 5 combines two values with a Function2 into an Optional; every other index treats
        // the delegate as a ProductsCatalogFragment$PairCombiner and returns its result uncast.
        switch (switchIndex) {
            case 5:
                {
                    kotlin.jvm.functions.Function2 function = (kotlin.jvm.functions.Function2) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (Optional) function.invoke(obj, obj2);
                }
            default:
                {
                    ProductsCatalogFragment$PairCombiner function = (ProductsCatalogFragment$PairCombiner) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return function.invoke(obj, obj2);
                }
        }
    }

    /**
     * Side-effect entry point with no result; unlisted indexes call a ProviderPickerAction.
     */
    public void callAction(Object obj) {
        switch (switchIndex) {
            case 2:
                {
                    ((Function1) this.delegate).invoke(obj);
                    return;
                }
            case 15:
                {
                    ((com.selratia.base.ui.products.ProductClickHandler) this.delegate).invoke(obj);
                    return;
                }
            case 16:
                {
                    ((com.selratia.base.ui.products.ProductSelectionHandler) this.delegate).invoke(obj);
                    return;
                }
            case 17:
                {
                    ((com.selratia.base.ui.products.ProductSelectionHandler) this.delegate).invoke(obj);
                    return;
                }
            case 21:
                {
                    List list = (List) obj;
                    com.selratia.base.ui.products.ProductsListBinder binder = (com.selratia.base.ui.products.ProductsListBinder) this.delegate;
                    // Items are set before the visibility checks because both checks read the
                    // adapter's emptiness after the update. For example, an empty list hides both
                    // the list and the header, while a non-empty list shows the list, and shows
                    // the header too unless headerHidden is set.
                    binder.adapter.setItems(list);
                    binder.listView.setVisibility(!binder.adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    binder.headerView.setVisibility(!binder.headerHidden && !binder.adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
            case 22:
                {
                    List list = (List) obj;
                    com.selratia.base.ui.products.ProductsTabFragment productsTabFragment = (com.selratia.base.ui.products.ProductsTabFragment) this.delegate;
                    // Loading ends on every result, whether or not the empty state is shown
                    // afterwards.
                    productsTabFragment.emptyState.setLoading(false);
                    // Only an empty list on an isSbgAccount fragment swaps the scroll view for the
                    // empty-state container; any other result, including an empty list otherwise,
                    // keeps the scroll view visible.
                    boolean showEmptyState = productsTabFragment.isSbgAccount && list.isEmpty();
                    if (showEmptyState) {
                        productsTabFragment.scrollView.setVisibility(View.GONE);
                        productsTabFragment.emptyState.setContainerVisibility(View.VISIBLE);
                    } else {
                        productsTabFragment.scrollView.setVisibility(View.VISIBLE);
                        productsTabFragment.emptyState.setContainerVisibility(View.GONE);
                    }
                    return;
                }
            case 25:
                {
                    ((com.selratia.base.ui.products.ProductSelectionHandler) this.delegate).invoke(obj);
                    return;
                }
            default:
                {
                    ((com.selratia.base.ui.products.ProviderPickerAction) this.delegate).invoke(obj);
                    return;
                }
        }
    }

    public DispatchingFunction(int i, Object obj) {
        this.switchIndex = i;
        this.delegate = obj;
    }

    @Override
    public Object apply(Object obj) {
        // Every branch here rejects a null input through the p0 check. Cases 10, 12 and the
        // default also reject a null delegate, while 9, 11 and 13 check only the input.
        switch (switchIndex) {
            case 9:
                {
                    TagsMapper function = (TagsMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (FluentIterable) function.invoke(obj);
                }
            case 10:
                {
                    TagsTransform function = (TagsTransform) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (List) function.invoke(obj);
                }
            case 11:
                {
                    TagsMapper function = (TagsMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (Integer) function.invoke(obj);
                }
            case 12:
                {
                    TagsTransform function = (TagsTransform) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (Boolean) function.invoke(obj);
                }
            case 13:
                {
                    // Index 13 turns each change signal from NoteDetailsLoader into a
                    // FluentIterable by running the NoteTagsQuery.
                    NoteTagsQuery function = (NoteTagsQuery) this.delegate;
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (FluentIterable) function.invoke(obj);
                }
            // Index 14, which NoteDetailsLoader pairs with TagsTransform.INSTANCE, is not listed,
            // so it reaches this branch and yields a List.
            default:
                {
                    TagsTransform function = (TagsTransform) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    Intrinsics.checkNotNullParameter(obj, "p0");
                    return (List) function.invoke(obj);
                }
        }
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Index 6 builds a Triple through a Function3 and 24 builds ProvidersData through
        // ProvidersDataCombiner; every other index goes to PricesCombiner.
        switch (switchIndex) {
            case 6:
                {
                    kotlin.jvm.functions.Function3 function = (kotlin.jvm.functions.Function3) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (Triple) function.invoke(obj, obj2, obj3);
                }
            case 24:
                {
                    com.selratia.base.ui.products.ProvidersDataCombiner function = (com.selratia.base.ui.products.ProvidersDataCombiner) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (com.selratia.base.ui.products.ProviderPickerPresenter.ProvidersData) function.invoke(obj, obj2, obj3);
                }
            default:
                {
                    com.selratia.base.ui.products.model.PricesCombiner function = (com.selratia.base.ui.products.model.PricesCombiner) this.delegate;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (com.selratia.base.ui.products.ProductFieldComparator) function.invoke(obj, obj2, obj3);
                }
        }
    }
}
