/*
 * A titled dropdown whose options are Entry pairs of a key and a text, shown in a ListPopupWindow.
 * Setting the entries selects the key of the first entry. Changing the selected key looks up the
 * matching entry and shows its text, or the spinner_none string, in the content view. Clicks on
 * the container or the arrow go to SpinnerClickListener. showPopup builds a popup sized from its
 * widest items and bounded by the optional min and max widths.
 */
package com.selratia.base.widget;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SpinnerItemClickListener;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.ViewUtils;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import rx.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BaseSpinner<T> extends LinearLayout {

    /**
     * Popup width bounds in pixels; null means the container's own width is used for that bound.
     */
    public Integer maxPopupWidth;

    public Integer minPopupWidth;

    public String title;
    public final int defaultLayoutRes = R.layout.spinner_with_title;

    public int layoutRes = defaultLayoutRes;

    public final int defaultItemLayoutRes = android.R.layout.simple_dropdown_item_1line;

    public int itemLayoutRes = defaultItemLayoutRes;

    public final ViewGroup container;

    public final TextView contentView;

    public final TextView titleView;

    public Function1<? super T, Unit> onItemClickListener;

    /**
     * Created in the field initializer, before the constructor body runs, yet its change handler
     * calls setCurrentEntryKey, which needs currentEntryKeyDelegate, assigned only at the end of
     * the constructor; entries should be set only after construction.
     */
    public final EntriesDelegate entriesDelegate = new EntriesDelegate(this);

    public final BehaviorSubject<T> keySubject = BehaviorSubject.create();

    public final ObservableProperty<T> currentEntryKeyDelegate;

    /**
     * Property references passed to the two delegates: index 0 is entries and index 1 is
     * currentEntryKey, matching the getters and setters below.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(BaseSpinner.class, "entries", "getEntries()Ljava/util/List;", 0),
            new MutablePropertyReference1Impl(BaseSpinner.class, "currentEntryKey", "getCurrentEntryKey()Ljava/lang/Object;", 0)};

    private final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.getContext());
    }

    public final void showPopup() {
        Context context = this.getContext();
        BaseSpinner<T>.SpinnerPopup popup = new SpinnerPopup(context);
        context = this.getContext();
        Iterable entries = (Iterable) this.getEntries();
        // Collects the text of each entry in order, so adapter position i matches
        // getEntries().get(i).
        Collection entryTexts = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10)));
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            entryTexts.add(((Entry) item).text);
        }

        popup.setAdapter(new ArrayAdapter(context, this.itemLayoutRes, (List) entryTexts));
        popup.setModal(true);
        // With a title the popup anchors to it and shifts 24dp right; without one it anchors to
        // the container with no shift.
        popup.setAnchorView(this.titleView != null ? (View) this.titleView : (View) this.container);
        popup.setHorizontalOffset(this.titleView != null ? (int) ViewUtils.dpToPx(this.getContext().getResources(), 24) : 0);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        if (this.minPopupWidth != null) {
            popup.minWidth = this.minPopupWidth;
        }

        if (this.maxPopupWidth != null) {
            popup.maxWidth = this.maxPopupWidth;
        }

        popup.setOnItemClickListener(new SpinnerItemClickListener(this, popup, 1));
        popup.show();
    }

    public final Function1<T, Unit> getOnItemClickListener() {
        return (Function1<T, Unit>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(Function1<? super T, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public final List<Entry<T>> getEntries() {
        KProperty property = PROPERTIES[0];
        return (List) this.entriesDelegate.getValue(this, property);
    }

    public final void setEntries(List<? extends Entry<? extends T>> entries) {
        KProperty property = PROPERTIES[0];
        this.entriesDelegate.setValue(this, property, entries);
    }

    public final T getCurrentEntryKey() {
        KProperty property = PROPERTIES[1];
        return this.currentEntryKeyDelegate.getValue(this, property);
    }

    public final void setCurrentEntryKey(T key) {
        KProperty property = PROPERTIES[1];
        this.currentEntryKeyDelegate.setValue(this, property, key);
    }

    public BaseSpinner(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read with getIndex, so only the ones set in XML or the style are visited.
        // Each case number is a position in cardViewStyleable. The typed array is recycled in
        // finally even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.cardViewStyleable, 0, 0);
        try {
            int n = typedArray.getIndexCount();

            for (int i = 0; i < n; ++i) {
                int attribute = typedArray.getIndex(i);
                String text;
                Float width;
                switch (attribute) {
                    case 0:
                        this.itemLayoutRes = typedArray.getResourceId(attribute, this.defaultItemLayoutRes);
                        break;
                    case 1:
                        this.layoutRes = typedArray.getResourceId(attribute, this.defaultLayoutRes);
                        break;
                    case 2:
                        // A negative or missing dimension leaves the bound null; otherwise the
                        // value is truncated, so 200.7px becomes 200.
                        width = Float.valueOf(typedArray.getDimension(attribute, -1.0F));
                        Integer maxWidth;
                        if (width.floatValue() >= 0.0F) {
                            maxWidth = (int) width.floatValue();
                        } else {
                            maxWidth = null;
                        }

                        this.maxPopupWidth = maxWidth;
                        break;
                    case 3:
                        width = Float.valueOf(typedArray.getDimension(attribute, -1.0F));
                        Integer minWidth;
                        if (width.floatValue() >= 0.0F) {
                            minWidth = (int) width.floatValue();
                        } else {
                            minWidth = null;
                        }

                        this.minPopupWidth = minWidth;
                        break;
                    case 4:
                        text = typedArray.getString(attribute);
                        // Throws if the title attribute cannot be read as a string.
                        Objects.requireNonNull(text);
                        this.title = CursorReader.emptyToNull(text);
                }
            }
        } finally {
            typedArray.recycle();
        }

        this.setOrientation(LinearLayout.VERTICAL);
        // layoutRes may have been replaced by attribute 1, so inflation happens only after the
        // attribute loop. The layout must provide spinner_layout, spinner_content and
        // spinner_arrow, while spinner_title may be absent.
        this.getLayoutInflater().inflate(layoutRes, this, true);
        this.container = (ViewGroup) this.findViewById(R.id.spinner_layout);
        this.titleView = (TextView) this.findViewById(R.id.spinner_title);
        this.contentView = (TextView) this.findViewById(R.id.spinner_content);
        ImageView arrow = (ImageView) this.findViewById(R.id.spinner_arrow);
        String titleText = this.title;
        // Without a title, the title view is hidden if the layout has one.
        if (titleText == null) {
            if (this.titleView != null) {
                this.titleView.setVisibility(View.GONE);
            }
        } else if (this.titleView != null) {
            this.titleView.setText(titleText);
        }

        this.container.setOnClickListener(new SpinnerClickListener(this, 0));
        arrow.setOnClickListener(new SpinnerClickListener(this, 1));

        // Starts at null. A change is handled only when the new key differs by Objects.equals, so
        // setting the same key again leaves the text untouched.
        this.currentEntryKeyDelegate = new ObservableProperty<T>(null) {
            @Override
            public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
                if (!Objects.equals(newValue, oldValue)) {
                    Iterator iterator = BaseSpinner.this.getEntries().iterator();

                    Object element;
                    // Linear search for the first entry whose key equals the new key. element
                    // stays null when none matches, such as a key absent from the list, and then
                    // the spinner_none text is shown.
                    do {
                        if (!iterator.hasNext()) {
                            element = null;
                            break;
                        }

                        element = iterator.next();
                    } while (!Objects.equals(((Entry) element).key, newValue));

                    Entry selectedEntry = (Entry) element;
                    TextView textView = BaseSpinner.this.contentView;
                    String it = selectedEntry != null ? selectedEntry.text : null;
                    if (it == null) {
                        it = context.getString(R.string.spinner_none);
                    }

                    textView.setText(it);
                }
            }
        };
    }

    public BaseSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Popup that records its adapter so show can size itself from the item views before
     * displaying.
     */
    public final class SpinnerPopup extends ListPopupWindow {

        public ArrayAdapter adapter;

        public Integer minWidth;

        public Integer maxWidth;

        @Override
        public final void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
            this.adapter = (ArrayAdapter) adapter;
        }

        @Override
        public final void show() {
            int widestItem = 0;
            if (this.adapter != null) {
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(BaseSpinner.this.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(BaseSpinner.this.getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                ArrayAdapter adapter = this.adapter;
                View view = null;
                // Measure at most 15 items around the selected one
                int selected = Math.max(0, SpinnerPopup.this.getSelectedItemPosition());
                int end = Math.min(adapter.getCount(), selected + 15);
                int start = Math.max(0, selected - (15 - (end - selected)));

                for (; start < end; ++start) {
                    // The previous view is passed back in for reuse, so a single view is measured
                    // for every item.
                    view = adapter.getView(start, view, (ViewGroup) BaseSpinner.this);
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                    widestItem = Math.max(widestItem, view.getMeasuredWidth());
                }
            }

            int spinnerWidthSpec = MeasureSpec.makeMeasureSpec(BaseSpinner.this.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int spinnerHeightSpec = MeasureSpec.makeMeasureSpec(BaseSpinner.this.getMeasuredHeight(), MeasureSpec.EXACTLY);
            BaseSpinner.this.container.measure(spinnerWidthSpec, spinnerHeightSpec);
            int spinnerWidth = BaseSpinner.this.container.getMeasuredWidth();
            // Content width is the widest item clamped between the bounds, each bound defaulting
            // to the container's width. With a 300px container, no bounds and a 180px widest item,
            // the popup is 300px; with maxWidth 500 and a 400px item, it is 400px.
            setContentWidth(Math.max(minWidth != null ? minWidth : spinnerWidth, Math.min(maxWidth != null ? maxWidth : spinnerWidth, widestItem)));
            super.show();
        }

        public SpinnerPopup(Context context) {
            super(context, (AttributeSet) null, R.attr.actionOverflowMenuStyle, 0);
        }
    }

    /**
     * Value pair of a selection key and its display text; equality and hashing use both fields.
     */
    public static final class Entry<T> {

        public final T key;

        public final String text;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Entry)) {
                return false;
            }

            Entry entry = (Entry) other;
            if (!Objects.equals(this.key, entry.key)) {
                return false;
            } else {
                return Objects.equals(this.text, entry.text);
            }
        }

        @Override
        public final int hashCode() {
            // The hash is the text hash plus 31 times the key hash, with a null key counting as 0,
            // which keeps it consistent with equals.
            int keyHash = (this.key != null ? this.key.hashCode() : 0) * 31;
            return this.text.hashCode() + keyHash;
        }

        @Override
        public final String toString() {
            return "Entry(key=" + this.key + ", text=" + this.text + ")";
        }

        public Entry(T key, String text) {
            this.key = key;
            this.text = text;
        }
    }
}
