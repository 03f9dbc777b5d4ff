/*
 * Builds the user multi-select filter UI once the user options have loaded. Each stored id is
 * resolved against the loaded items, and ids that do not resolve become labelled placeholders. The
 * result is a MultiSelectListUi, optionally preceded by a with/without mode part. The context,
 * filter id, selection limit and flags all come from the captured UsersFilterUiPartsProvider.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.R;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import app.filter3.DateFilterMode;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.MatchMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultiSelectFilterUiPartsMapper extends Lambda implements Function1 {
    public final UsersFilterUiPartsProvider provider;
    /**
     * Held as Object but set from a List<Long>. invoke iterates it as Numbers, so its elements
     * must be non-null.
     */
    public final Object ids;
    public final MatchMode selectionValue;
    public final DateFilterMode value;

    @Override // Function1
    public final Object invoke(Object obj) {
        List loadedItems = (List) obj;
        Intrinsics.checkNotNull(loadedItems);
        UsersFilterUiPartsProvider usersFilterUiPartsProvider = this.provider;
        Iterable idsIterable = (Iterable) this.ids;
        MatchMode matchMode = this.selectionValue;
        DateFilterMode dateFilterMode = this.value;
        // selectedItems follows the order of the stored ids, not the order of the loaded list.
        ArrayList selectedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idsIterable, 10));
        for (Number number : (Iterable<Number>) idsIterable) {
            long longValue = number.longValue();
            // Linear search for each id, so the cost grows as ids times loaded items. The first
            // item whose numeric id equals the stored id wins.
            Iterator<Object> it = loadedItems.iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                if (longValue == ((Number) ((FilterItem.NamedItem) found).id).longValue()) {
                    break;
                }
            }
            FilterItem.NamedItem namedItem = (FilterItem.NamedItem) found;
            // Example: ids [5, 9] with only user 5 loaded gives [user 5, placeholder 9]. The
            // placeholder has the removed-user label, no avatar and true as its last flag, while
            // users built by UserItemsMapper carry false.
            if (namedItem == null) {
                Long valueOf = Long.valueOf(longValue);
                String removedLabel = usersFilterUiPartsProvider.context.getString(R.string.filter_removed_user);
                Intrinsics.checkNotNullExpressionValue(removedLabel, "getString(...)");
                namedItem = new FilterItem.NamedItem<>(valueOf, removedLabel, null, true);
            }
            selectedItems.add(namedItem);
        }
        SingleFilterUiPartIdentifier singleFilterUiPartIdentifier = new SingleFilterUiPartIdentifier(FilterUiType.MULTI_SELECT_LIST_UI, usersFilterUiPartsProvider.filterId);
        // Available items are the loaded list plus any placeholders, combined and then passed
        // through CollectionsKt.z.
        List allOptions = CollectionsKt.distinct(CollectionsKt.plus((Collection) loadedItems, selectedItems));
        // In the combined options, user 5 appears once because the same found instance sits in
        // both lists. Placeholder 9 follows the loaded items.
        boolean multiSelectEnabled = usersFilterUiPartsProvider.multiSelect;
        // The match mode is forwarded only when multi-select is enabled, and is null otherwise.
        // The last argument is true only for WITHOUT mode.
        FilterUi.MultiSelectListUi multiSelectListUi = new FilterUi.MultiSelectListUi(singleFilterUiPartIdentifier, usersFilterUiPartsProvider.selectionLimit, selectedItems, allOptions, null, multiSelectEnabled, multiSelectEnabled ? matchMode : null, dateFilterMode == DateFilterMode.WITHOUT);
        // With allowWithWithout, the mode part comes first and the list part second. Otherwise the
        // list part stands alone.
        return usersFilterUiPartsProvider.allowWithWithout ? CollectionsKt.listOf(new FilterUi[]{new FilterUi.WithWithoutValueUi(dateFilterMode), multiSelectListUi}) : CollectionsKt.listOf(multiSelectListUi);
    }

    public MultiSelectFilterUiPartsMapper(UsersFilterUiPartsProvider usersFilterUiPartsProvider, List<Long> list, MatchMode matchMode, DateFilterMode dateFilterMode) {
        super(1);
        this.provider = usersFilterUiPartsProvider;
        this.ids = list;
        this.selectionValue = matchMode;
        this.value = dateFilterMode;
    }
}
