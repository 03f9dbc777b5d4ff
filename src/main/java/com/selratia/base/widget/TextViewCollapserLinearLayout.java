/*
 * Collapses its inflated children into a hidden container under a header whose text summarises
 * them. onFinishInflate moves every child into that container, adds the header and the container,
 * and registers this layout as a TextWatcher on the lone TextView inside each EditScreenLayout
 * child. On each text change, afterTextChanged rebuilds the summary from all those TextViews,
 * grouped by the sortKey read from each child's layout attributes. The generateLayoutParams
 * overrides give children the CollapsedLayoutParams that this rebuild casts to.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.google.common.collect.FluentIterable;

import filtering.header.ClickDispatcher;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import com.google.common.base.Strings;
import com.google.common.base.Predicates;
import com.google.common.base.Joiner;

public class TextViewCollapserLinearLayout extends LinearLayout implements TextWatcher {

    public static final int DEFAULT_ORDER = 0;
    /**
     * Created in onFinishInflate; header, collapsedText and collapsedContainer stay null until
     * then.
     */
    public View header;

    public TextView collapsedText;
    public ViewGroup collapsedContainer;

    public TextViewCollapserLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewCollapserLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new CollapsedLayoutParams(p);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams()
    {
        return new CollapsedLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        CollapsedLayoutParams lp = new CollapsedLayoutParams(getContext(), attrs);
        // sortKey ends up -1 when index 0 of the styleable array is absent, because getInt's
        // default overwrites the value set here with the same -1.
        lp.sortKey = -1;
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.sliderStyleable);
        lp.sortKey = typedArray.getInt(0, -1);
        typedArray.recycle();
        return lp;
    }

    /**
     * Adds sortKey, the group a child's text joins in the summary; lower keys are listed first.
     */
    public final class CollapsedLayoutParams extends LayoutParams {

        public int sortKey;

        public CollapsedLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public CollapsedLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Params converted from another type, or made by default, carry no XML attributes, so
            // they get the same -1 key.
            sortKey = -1;
        }
    }

    /**
     * Looks only at direct children and keeps child order, which is the order that texts with an
     * equal sortKey are joined in.
     */
    public static ArrayList<EditScreenLayout> collectEditScreenLayouts(final ViewGroup collapsedLayout) {
        final ArrayList<EditScreenLayout> collapsedEditScreenLayouts = new ArrayList<>();
        final int childCount = collapsedLayout.getChildCount();
        for (int j = 0; j < childCount; j++) {
            final View v = collapsedLayout.getChildAt(j);
            if (v instanceof EditScreenLayout) {
                collapsedEditScreenLayouts.add((EditScreenLayout) v);
            }
        }
        return collapsedEditScreenLayouts;
    }

    /**
     * Expects a view with id container inside the EditScreenLayout. Returns that view's child only
     * when it is the container's single child and is a TextView; otherwise returns null.
     */
    public static TextView getSingleTextChild(final EditScreenLayout e) {
        final ViewGroup container = (ViewGroup) e.findViewById(R.id.container);
        if (container.getChildCount() == 1 && (container.getChildAt(0) instanceof TextView)) {
            return (TextView) container.getChildAt(0);
        }
        return null;
    }



    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        collapsedContainer = (ViewGroup) inflater.inflate(R.layout.collapsed_view_container, null);
        collapsedContainer.setVisibility(View.GONE);
        header = inflater.inflate(R.layout.collapsed_view_header, null);
        collapsedText = (TextView) header.findViewById(R.id.collapsed);
        header.setVisibility(View.VISIBLE);
        // Always takes index 0, because each removal shifts the remaining children down. The loop
        // ends when getChildAt returns null once none are left.
        while(true) {
            final View child = getChildAt(0);
            if (child == null) {
                break;
            }
            removeView(child);
            collapsedContainer.addView(child);
        }
        addView(header);
        addView(collapsedContainer);
        // Clicks on the header text go to a ClickDispatcher built with this layout and the
        // container.
        collapsedText.setOnClickListener(new ClickDispatcher(9, this, collapsedContainer));
        // Registered after the move so the children are found inside collapsedContainer; TextViews
        // added to it later get no watcher.
        setOnTextChangedListener(collapsedContainer);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // Accepts any LinearLayout.LayoutParams, so such params are kept as given rather than
        // rebuilt through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    private void setOnTextChangedListener(final ViewGroup collapsedContainer) {
        final FluentIterable<TextView> q = FluentIterable.from(collectEditScreenLayouts(collapsedContainer))
                .transform(it -> getSingleTextChild(it));
        for (final TextView tv : q.filter(Predicates.notNull()).toList()) {
            tv.addTextChangedListener(this);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole summary is rebuilt on any change, whichever TextView changed.
        final ArrayList<EditScreenLayout> collapsedEditScreenLayouts = collectEditScreenLayouts(collapsedContainer);
        final Map<Integer, String> sortKeyToText = new TreeMap<>();
        final Joiner join = Joiner.on(", ");
        final Joiner net = join.skipNulls();
        for (EditScreenLayout e : collapsedEditScreenLayouts) {
            // Each EditScreenLayout must carry CollapsedLayoutParams, or this cast throws
            // ClassCastException.
            final int sortKey = ((CollapsedLayoutParams) e.getLayoutParams()).sortKey;
            final TextView textView = getSingleTextChild(e);
            // Empty texts, and EditScreenLayouts without a single TextView, add nothing to the
            // summary.
            if (textView != null && !Strings.isNullOrEmpty(textView.getText().toString())) {
                final String existing = sortKeyToText.get(sortKey);
                final String current = textView.getText().toString();
                // skipNulls drops the missing earlier value: key 1 with texts A then C gives "A"
                // first and then "A, C".
                final String mixed = net.join(existing, current);
                sortKeyToText.put(sortKey, mixed);
            }
        }
        final Joiner joiner = Joiner.on("\n");
        // TreeMap returns keys in ascending order. With A under key 1, B under key 0 and C under
        // key 1, the result is B, a newline, then "A, C". With no text set, the summary is empty.
        final String result = joiner.join(sortKeyToText.values());
        collapsedText.setText(result);
    }
}
