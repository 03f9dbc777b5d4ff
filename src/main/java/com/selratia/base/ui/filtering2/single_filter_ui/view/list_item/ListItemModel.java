/*
 * Epoxy model for one filter value row. The value's type chooses both the layout and the holder: a
 * named item gets an avatar, a colour item gets a colour view, and any other item gets the plain
 * row. bind bolds the first match of the query, picks a radio button or a check box from the
 * selection type, and sets a click listener that calls onSelected or onDeselected. equals and
 * hashCode use the same fields, so Epoxy rebinds a row only when one of them changes.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import app.filter3.FilterItem;
import filter.listitem.FilterListItemHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Epoxy row of a filter value list: text with the query in bold, its selection control, and an avatar or colour. */
public final class ListItemModel extends BaseEpoxyModel {
    public final Long itemId;
    public final FilterItem<?> value;
    public final SelectionType selectionType;
    public final boolean selected;
    public final String query;
    public final Function1 onSelected;
    public final Function1 onDeselected;

    public enum SelectionType {
        SINGLE_SELECT,
        MULTI_SELECT
    }

    public ListItemModel(Long itemId, FilterItem<?> value, SelectionType selectionType, boolean selected, String query, Function1 onSelected, Function1 onDeselected) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(selectionType, "selectionType");
        this.itemId = itemId;
        this.value = value;
        this.selectionType = selectionType;
        this.selected = selected;
        this.query = query;
        this.onSelected = onSelected;
        this.onDeselected = onDeselected;
        // The Epoxy id comes from itemId when there is one. Otherwise it is the string form of
        // value.id, so a value with id 7 and no itemId gets the id "7".
        if (itemId != null) {
            id(itemId.longValue());
        } else {
            id(String.valueOf(value.id));
        }
    }

    @Override
    public final int getDefaultLayout() {
        // These checks must stay in the same order as in createNewHolder, so that each layout is
        // paired with the holder that binds it.
        if (value instanceof FilterItem.NamedItem) {
            return R.layout.filtering2_view_list_item_avatar;
        }
        if (value instanceof FilterItem.ColorItem) {
            return R.layout.filtering2_view_list_item_color;
        }
        return R.layout.filtering2_view_list_item;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        if (value instanceof FilterItem.NamedItem) {
            return new TextAvatarListItemHolder();
        }
        if (value instanceof FilterItem.ColorItem) {
            return new TextColorListItemHolder();
        }
        return new FilterListItemHolder();
    }

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        ListItemHolder holder = (ListItemHolder) epoxyHolder;
        String text = value.getText();
        SpannableString label = new SpannableString(text);
        // Finds the first match without regard to case. For the text "Anna Smith" and the query
        // "smi", start is 5 and characters 5 to 7 are made bold. A null or empty query gives -1,
        // so nothing is bold.
        int start = query == null || query.length() == 0 ? -1 : StringsKt.indexOf(text, query, 0, true);
        if (start >= 0) {
            label.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), 0);
        }
        holder.label.setText(label);
        // Single select shows a radio button and multi select shows a check box.
        holder.setSelectionStyle(selectionType == SelectionType.SINGLE_SELECT ? ListItemHolder.SelectionStyle.RADIO_BUTTON : ListItemHolder.SelectionStyle.CHECK_BOX);
        // Both controls get the checked state, whichever of them is shown.
        holder.checkBox.setChecked(selected);
        holder.radioButton.setChecked(selected);
        if (holder instanceof TextAvatarListItemHolder) {
            ((TextAvatarListItemHolder) holder).avatarView.setNameAndImageUrl(text, ((FilterItem.NamedItem<?>) value).getAvatarUrl());
        } else if (holder instanceof TextColorListItemHolder) {
            // A null colour becomes 0, which is a fully transparent background.
            Integer color = ((FilterItem.ColorItem<?>) value).getColor();
            ((TextColorListItemHolder) holder).colorView.setBackgroundColor(color != null ? color.intValue() : 0);
        }
        // The listener keeps the selected value from bind time. A tap on a selected row calls
        // onDeselected, and a tap on any other row calls onSelected, each with this model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected) {
                    onDeselected.invoke(ListItemModel.this);
                } else {
                    onSelected.invoke(ListItemModel.this);
                }
            }
        });
    }

    /**
     * Removing the listener keeps a recycled row view from calling back into this model.
     */
    @Override
    public final void unbind(EpoxyHolder epoxyHolder) {
        ((ListItemHolder) epoxyHolder).itemView.setOnClickListener(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality also needs the base model's equals to hold.
        if (!(other instanceof ListItemModel) || !super.equals(other)) {
            return false;
        }
        ListItemModel that = (ListItemModel) other;
        // itemId, onSelected and onDeselected are not compared, so a model that differs only in
        // these counts as equal.
        return Intrinsics.areEqual(value, that.value) && selectionType == that.selectionType && selected == that.selected && Intrinsics.areEqual(query, that.query);
    }

    @Override
    public final int hashCode() {
        // Mixes in the same fields that equals compares, with a null query counting as 0.
        int result = super.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + selectionType.hashCode();
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        return result;
    }
}
