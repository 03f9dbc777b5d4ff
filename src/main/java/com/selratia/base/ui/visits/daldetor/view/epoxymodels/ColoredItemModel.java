/*
 * Epoxy row showing one VisitGeoColoredItem: a map-marker icon with a checkmark badge, the item's
 * content text and its caption. As in the avatar row, ButterKnife fills the holder's views when
 * Epoxy binds it, and bind writes onto them; the icons are the same for every item and only the
 * texts come from the item. Equality and hash include the item, so Epoxy rebinds only when it
 * changes.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoColoredItem;

public final class ColoredItemModel extends EpoxyModelWithHolder<ColoredItemModel.ColoredItemHolder> {
    public final VisitGeoColoredItem coloredItem;

    /**
     * Fields stay null until bindView runs; bind treats a null field as a holder never bound.
     */
    public static final class ColoredItemHolder extends EpoxyHolder {
        @BindView(R.id.caption)
        public TextView caption;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.small_icon)
        public ImageView smallIcon;

        public ColoredItemHolder() {
        }

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            // ButterKnife fills the @BindView fields through the generated
            // ColoredItemModel$ColoredItemHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public ColoredItemModel(VisitGeoColoredItem coloredVisitDataItem) {
        Intrinsics.checkNotNullParameter(coloredVisitDataItem, "coloredVisitDataItem");
        this.coloredItem = coloredVisitDataItem;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_geo_visit_holder_colored_item;
    }

    @Override
    public final ColoredItemHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The holder starts empty; its views arrive through bindView.
        return new ColoredItemHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the base model's fields and the wrapped item must match; another model type is
        // never equal.
        if ((obj instanceof ColoredItemModel) && super.equals(obj)) {
            if (Intrinsics.areEqual(this.coloredItem, ((ColoredItemModel) obj).coloredItem)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Base hash times 31 plus the item's hash, the same parts equals compares, so equal models
        // hash alike.
        return this.coloredItem.hashCode() + (super.hashCode() * 31);
    }

    @Override
    public final void bind(ColoredItemHolder coloredItemHolder) {
        Intrinsics.checkNotNullParameter(coloredItemHolder, "holder");
        VisitGeoColoredItem visitGeoColoredItem = this.coloredItem;
        // Both drawables are fixed here; no field of the item chooses them.
        Integer iconResource = Integer.valueOf(R.drawable.ic_material_map_marker_inverse);
        Integer smallIconResource = Integer.valueOf(R.drawable.ic_material_checkmark_inverse);
        CharSequence charSequence = visitGeoColoredItem.content;
        String str = visitGeoColoredItem.caption;
        int iconResId = iconResource.intValue();
        ImageView imageView = coloredItemHolder.icon;
        // Each missing view throws Kotlin's uninitialized-property exception naming that field,
        // which always throws, so throw null is never reached.
        if (imageView != null) {
            imageView.setImageResource(iconResId);
            int smallIconResId = smallIconResource.intValue();
            ImageView imageView2 = coloredItemHolder.smallIcon;
            if (imageView2 != null) {
                imageView2.setImageResource(smallIconResId);
                TextView textView = coloredItemHolder.content;
                if (textView != null) {
                    textView.setText(charSequence);
                    TextView textView2 = coloredItemHolder.caption;
                    if (textView2 != null) {
                        textView2.setText(str);
                        TextView textView3 = coloredItemHolder.caption;
                        if (textView3 != null) {
                            // The caption is always made visible, unlike the avatar row; a null
                            // caption gives an empty text view that still takes space.
                            textView3.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("caption");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("caption");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("smallIcon");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("icon");
        throw null;
    }
}
