/*
 * Renders one applied attribute as a row in an Epoxy list: the model holds an
 * AppliedAttributeViewData and three click callbacks, and bind copies that data into the row's
 * views. The holder's bindView runs first, filling its view fields through ButterKnife and
 * attaching click handlers. bind then sets the sort icon, the names, the unsaved marker, one of
 * three filter displays and the overflow button. At the end it stores the callbacks, the attribute
 * and the sort icon on the holder, where click handlers such as RemoveAttributeAction read them.
 * Equality and hashing include the view data, which Epoxy compares when diffing.
 */
package com.selratia.base.ui.working_edit.view.epoxy_models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NextTaskContent;
import com.selratia.base.telderen.NextTaskDueDate;
import com.selratia.base.ui.filtering2.filter_by.DoubleFilterLayout;
import com.selratia.base.ui.filtering2.filter_by.TextViewWithOthers2;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.attributes2.AttributeSupport;
import app.filter3.FilterDefinition;
import app.filter3.SingleFilter;
import app.workinglist2.AppliedAttributeViewData;
import app.workinglist2.FilteringViewData;
import app.workinglist2.ObleTorActionIcon;
import working.edit.AppliedAttributeClickListener;

public final class AppliedAttributeModel extends BaseEpoxyModel<AppliedAttributeModel.AppliedAttributeHolder> {
    public final AppliedAttributeViewData viewData;
    /**
     * Each callback takes one argument; bind copies them onto the holder, and the remove callback
     * is later invoked with the row's AttributeSupport by RemoveAttributeAction.
     */
    public final Function1 attributeClickListener;
    public final Function1 overflowClickListener;
    public final Function1 removeAttributeClickListener;

    public AppliedAttributeModel(AppliedAttributeViewData appliedAttributeViewData, Function1 attributeClickListener, Function1 overflowClickListener, Function1 removeAttributeClickListener) {
        // The base constructor receives the attribute's hash code, so two models built for equal
        // attributes pass the same value whatever the rest of their view data.
        super(appliedAttributeViewData.attribute.hashCode());
        this.attributeClickListener = attributeClickListener;
        this.overflowClickListener = overflowClickListener;
        this.removeAttributeClickListener = removeAttributeClickListener;
        this.viewData = appliedAttributeViewData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppliedAttributeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AppliedAttributeModel appliedAttributeModel = (AppliedAttributeModel) obj;
        if (!Intrinsics.areEqual(this.viewData, appliedAttributeModel.viewData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.working_edit_attribute;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31) + this.viewData.hashCode();
    }

    @Override
    public final AppliedAttributeHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new AppliedAttributeHolder();
    }

    @Override
    public final void bind(AppliedAttributeHolder appliedAttributeHolder) {
        Intrinsics.checkNotNullParameter(appliedAttributeHolder, "holder");
        ObleTorActionIcon obleTorActionIcon = this.viewData.sortingViewData;
        // NoIcon hides the button with INVISIBLE, which keeps its layout space; an icon other than
        // the four named here leaves the button's visibility and image as an earlier bind set
        // them.
        if (obleTorActionIcon.equals(ObleTorActionIcon.NoIcon.instance)) {
            ImageView sortButton = appliedAttributeHolder.sortButton;
            if (sortButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortButton");
                throw null;
            }
            sortButton.setVisibility(View.INVISIBLE);
        } else if (obleTorActionIcon.equals(ObleTorActionIcon.ArrowTopDisabledIcon.instance) || obleTorActionIcon.equals(ObleTorActionIcon.ArrowTopIcon.instance) || obleTorActionIcon.equals(ObleTorActionIcon.ArrowBottomIcon.instance)) {
            ImageView sortButton2 = appliedAttributeHolder.sortButton;
            if (sortButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortButton");
                throw null;
            }
            sortButton2.setVisibility(View.VISIBLE);
            ImageView sortButton3 = appliedAttributeHolder.sortButton;
            if (sortButton3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortButton");
                throw null;
            }
            Integer iconResId = obleTorActionIcon.iconResId;
            Intrinsics.checkNotNull(iconResId);
            sortButton3.setImageResource(iconResId);
        }


        // The display name must be non-null; after the text is set, requestLayout asks for a new
        // measure pass for the row.
        CharSequence attributeDisplayName = this.viewData.attributeDisplayName;
        Intrinsics.checkNotNullParameter(attributeDisplayName, "name");
        TextView textView = appliedAttributeHolder.attributeName;
        if (textView != null) {
            textView.setText(attributeDisplayName);
            View nameView = appliedAttributeHolder.attributeName;
            if (nameView != null) {
                nameView.requestLayout();
                View unsavedMarker = appliedAttributeHolder.attributeUnsaved;
                if (unsavedMarker != null) {
                    // The marker shows when shouldShowAsSaved is false and is GONE otherwise, so a
                    // saved attribute reserves no space for it.
                    unsavedMarker.setVisibility(this.viewData.shouldShowAsSaved ^ true ? View.VISIBLE : View.GONE);
                    FilteringViewData filteringViewData = this.viewData.filteringViewData;
                    // Without filtering data the row shows the secondary name only when it is
                    // non-null and hides both filter views.
                    if (filteringViewData == null) {
                        String attributeSecondaryDisplayName = this.viewData.attributeSecondaryDisplayName;
                        if (attributeSecondaryDisplayName != null) {
                            appliedAttributeHolder.getAttributeSecondaryName().setText(attributeSecondaryDisplayName);
                            appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.VISIBLE);
                            appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.VISIBLE);
                        } else {
                            appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.GONE);
                        }
                        View doubleFilterView = appliedAttributeHolder.attributeDoubleFilter;
                        if (doubleFilterView != null) {
                            doubleFilterView.setVisibility(View.GONE);
                            View filterView = appliedAttributeHolder.attributeFilter;
                            if (filterView != null) {
                                filterView.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("attributeFilter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("attributeDoubleFilter");
                            throw null;
                        }
                    } else {
                        Iterable<SingleFilter> filtering = filteringViewData.filtering;
                        // The definitions are collected in filter order; the list is presized to
                        // the filter count, or to 10 when the iterable's size is unknown.
                        ArrayList filterDefinitions = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtering, 10));
                        for (SingleFilter singleFilter : filtering) {
                            filterDefinitions.add(singleFilter.filterDefinition);
                        }
                        // The double layout is used only when both the next task content and due date are filtered.
                        boolean bothNextTaskFiltersApplied = false;
                        // The outer loop stops at the first definition whose identifier is a
                        // NextTaskContent, and only then does the inner loop scan the whole list
                        // for a NextTaskDueDate. Example: content and due-date filters in either
                        // order give true, while content alone or due date alone give false.
                        if (!filterDefinitions.isEmpty()) {
                            Iterator iterator = filterDefinitions.iterator();
                            while (iterator.hasNext()) {
                                if (((FilterDefinition) iterator.next()).attribute.getIdentifier() instanceof NextTaskContent) {
                                    if (!filterDefinitions.isEmpty()) {
                                        Iterator iterator2 = filterDefinitions.iterator();
                                        while (iterator2.hasNext()) {
                                            if (((FilterDefinition) iterator2.next()).attribute.getIdentifier() instanceof NextTaskDueDate) {
                                                bothNextTaskFiltersApplied = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        List<CharSequence> readableValues = filteringViewData.readableValues;
                        if (bothNextTaskFiltersApplied) {
                            appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.GONE);
                            View singleFilterView = appliedAttributeHolder.attributeFilter;
                            if (singleFilterView != null) {
                                singleFilterView.setVisibility(View.GONE);
                                DoubleFilterLayout doubleFilterLayout = appliedAttributeHolder.attributeDoubleFilter;
                                if (doubleFilterLayout != null) {
                                    doubleFilterLayout.setVisibility(View.VISIBLE);
                                    // zip pairs each filter with the readable value at the same
                                    // position and stops at the shorter list, so a filter without
                                    // a value is dropped. Each search below throws
                                    // NoSuchElementException if no remaining pair's attribute
                                    // equals the expected next-task attribute.
                                    List pairs = CollectionsKt.zip(filtering, readableValues);
                                    Iterator it = pairs.iterator();
                                    Object contentFilterPair;
                                    while (true) {
                                        if (it.hasNext()) {
                                            Object next = it.next();
                                            if (Intrinsics.areEqual(((SingleFilter) ((Pair) next).getFirst()).filterDefinition.attribute, new Attribute(NextTaskContent.NEXT_TASK_CONTENT, null, 2, null))) {
                                                contentFilterPair = next;
                                                break;
                                            }
                                        } else {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                    }
                                    // The content value always fills the first slot and the
                                    // due-date value the second, whatever their order in the
                                    // filter list.
                                    doubleFilterLayout.setFirstFilter(((CharSequence) ((Pair) contentFilterPair).getSecond()).toString());
                                    Iterator it2 = pairs.iterator();
                                    Object dueDateFilterPair;
                                    while (true) {
                                        if (it2.hasNext()) {
                                            Object next2 = it2.next();
                                            if (Intrinsics.areEqual(((SingleFilter) ((Pair) next2).getFirst()).filterDefinition.attribute, new Attribute(NextTaskDueDate.NEXT_TASK_DUE_DATE, null, 2, null))) {
                                                dueDateFilterPair = next2;
                                                break;
                                            }
                                        } else {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                    }
                                    doubleFilterLayout.setSecondFilter(((CharSequence) ((Pair) dueDateFilterPair).getSecond()).toString());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("attributeDoubleFilter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("attributeFilter");
                                throw null;
                            }
                        } else if (!((Collection<?>) readableValues).isEmpty()) {
                            DoubleFilterLayout doubleFilterLayout2 = appliedAttributeHolder.attributeDoubleFilter;
                            if (doubleFilterLayout2 != null) {
                                doubleFilterLayout2.setVisibility(View.GONE);
                                appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.GONE);
                                TextViewWithOthers2 attributeFilterView = appliedAttributeHolder.attributeFilter;
                                if (attributeFilterView != null) {
                                    attributeFilterView.setVisibility(View.VISIBLE);
                                    TextViewWithOthers2 attributeFilterView2 = appliedAttributeHolder.attributeFilter;
                                    if (attributeFilterView2 != null) {
                                        attributeFilterView2.setItems(readableValues);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("attributeFilter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("attributeFilter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("attributeDoubleFilter");
                                throw null;
                            }
                        } else {
                            // With no readable values, all three secondary displays are hidden and
                            // the row shows only its name and the marker.
                            appliedAttributeHolder.getAttributeSecondaryName().setVisibility(View.GONE);
                            appliedAttributeHolder.attributeFilter.setVisibility(View.GONE);
                            appliedAttributeHolder.attributeDoubleFilter.setVisibility(View.GONE);
                        }
                    }
                    View overflowView = appliedAttributeHolder.overflowButton;
                    if (overflowView != null) {
                        // The overflow button appears only for removable attributes.
                        overflowView.setVisibility(this.viewData.isRemovable ? View.VISIBLE : View.GONE);
                        // Click handlers read these holder fields when a click happens, so they
                        // are rewritten on every bind; a recycled holder may last have shown
                        // another attribute.
                        appliedAttributeHolder.attributeClickListener = this.attributeClickListener;
                        appliedAttributeHolder.onOverflowClickListener = this.overflowClickListener;
                        appliedAttributeHolder.onRemoveAttributeClickListener = this.removeAttributeClickListener;
                        appliedAttributeHolder.attribute = this.viewData.attribute;
                        appliedAttributeHolder.sortType = this.viewData.sortingViewData;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("overflowButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("attributeUnsaved");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("attributeName");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("attributeName");
        throw null;
    }

    /**
     * Holds the row's views, which ButterKnife fills through
     * AppliedAttributeModel$AppliedAttributeHolder_ViewBinding, plus the per-bind state that bind
     * writes and the click handlers read.
     */
    public static final class AppliedAttributeHolder extends EpoxyHolder {
        @BindView(R.id.attribute_filter)
        public TextViewWithOthers2 attributeFilter;
        @BindView(R.id.attribute_name)
        public TextView attributeName;
        @BindView(R.id.attribute_unsaved)
        public TextView attributeUnsaved;
        /**
         * attribute, the three callbacks and sortType stay null until the first bind;
         * RemoveAttributeAction throws if it runs before then.
         */
        public AttributeSupport attribute;
        public Context context;
        @BindView(R.id.attribute_double_filter)
        public DoubleFilterLayout attributeDoubleFilter;
        @BindView(R.id.attribute_overflow_button)
        public View overflowButton;
        public View view;
        @BindView(R.id.attribute_sort_button)
        public ImageView sortButton;
        @BindView(R.id.attribute_secondary_name)
        public TextView attributeSecondaryName;
        public Function1 attributeClickListener;
        public Function1 onOverflowClickListener;
        public Function1 onRemoveAttributeClickListener;
        public ObleTorActionIcon sortType;

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            this.context = context2;
            this.view = view;
            ButterKnife.bind(this, view);
            View rowView = this.view;
            if (rowView != null) {
                // The row, the sort button and the overflow button each get an
                // AppliedAttributeClickListener for this holder, told apart by the index 0, 1 or
                // 2.
                rowView.setOnClickListener(new AppliedAttributeClickListener(this, 0));
                ImageView imageView = this.sortButton;
                if (imageView != null) {
                    imageView.setOnClickListener(new AppliedAttributeClickListener(this, 1));
                    View overflowButtonView = this.overflowButton;
                    if (overflowButtonView != null) {
                        overflowButtonView.setOnClickListener(new AppliedAttributeClickListener(this, 2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("overflowButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sortButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }

        /**
         * Returns the secondary-name view, or throws if bindView has not filled it yet or unbind
         * has cleared it.
         */
        public final TextView getAttributeSecondaryName() {
            TextView textView = this.attributeSecondaryName;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("attributeSecondaryName");
            throw null;
        }
    }
}
