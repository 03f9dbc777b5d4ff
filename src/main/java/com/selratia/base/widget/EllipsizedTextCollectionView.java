/*
 * Shows a list of strings in one row as comma-separated text views. Items that do not fit are
 * replaced by a pluralized "more" count, and the first item is truncated with an ellipsis if even
 * it cannot fit. setContent and onSizeChanged clear the children, copy the stored list into a
 * queue, and pass it with the measured width to addEllipsizedTexts. That method consumes the queue
 * recursively, using the stored list's size to tell whether anything has been shown yet.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;

import app.helpers.ArrayUtils;

import java.util.Collection;
import java.util.LinkedList;

public class EllipsizedTextCollectionView extends LinearLayout {

    public ImmutableList<String> contents;

    public EllipsizedTextCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contents = ImmutableList.of();
    }

    public EllipsizedTextCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contents = ImmutableList.of();
    }

    /**
     * Each call measures the head item with a trailing comma next to a count of the other items,
     * and adds the item only if both fit. Example: width 200, "A, " is 60 px and "2 more" is 50
     * px; 110 < 200, so "A, " is added and the call recurses with 140. If space runs out after
     * some items, only a count of the queued items is added. If the first item itself does not
     * fit, it gets all the width the count leaves and is truncated at its end.
     */
    public final void addEllipsizedTexts(final LinkedList<String> contentsQueue, int width) {

        if (contentsQueue.size() == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        TextView tv = (TextView) inflater.inflate(R.layout.deal_card_string_collection_single_entry, this, false);
        tv.setText(contentsQueue.peek() + ", ");
        measureChild(tv, MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));

        TextView remainder = (TextView) inflater.inflate(R.layout.deal_card_string_collection_ellipsizer, this, false);
        // Count of items after the head, formatted through the x_more plural resource.
        remainder.setText(getResources().getQuantityString(R.plurals.x_more, contentsQueue.size() - 1, contentsQueue.size() - 1));
        measureChild(remainder, MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));

        boolean isEnoughSpace = tv.getMeasuredWidth() + remainder.getMeasuredWidth() < width;

        if (contentsQueue.size() > 0) {
            // The row keeps at least the height of one entry, even when only the count is shown.
            setMinimumHeight(tv.getMeasuredHeight());

            if (isEnoughSpace) {
                String first = contentsQueue.poll();
                if (contentsQueue.size() > 0) {
                    // A comma is added only when another item follows, not after the last one.
                    first += ", ";
                }
                tv.setText(first);
                addView(tv);
                // The remaining width shrinks by the entry's measured width, which was taken with
                // a comma.
                addEllipsizedTexts(contentsQueue, width - tv.getMeasuredWidth());
            } else {
                // A queue shorter than the stored list means at least one item is already shown.
                if (contentsQueue.size() < contents.size()) {
                    remainder.setText(getResources().getQuantityString(R.plurals.x_more, contentsQueue.size(), contentsQueue.size()));
                    addView(remainder);
                } else {
                    String first = contentsQueue.poll();
                    if (contentsQueue.size() > 0) {
                        remainder.setText(getResources().getQuantityString(R.plurals.x_more, contentsQueue.size(), contentsQueue.size()));
                        measureChild(remainder, MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));
                        addView(remainder);
                        // The first item gets only the width the count leaves.
                        width -= remainder.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    lp.width = width;
                    tv.setLayoutParams(lp);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setText(first);
                    measureChild(tv, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));
                    // Index 0 puts the truncated item before the count that was already added.
                    addView(tv, 0);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        removeAllViews();
        ImmutableList<String> contentsResult = contents;

        LinkedList<String> contentsQueue = new LinkedList<String>();
        ArrayUtils.addAllTo(contentsResult, contentsQueue);
        addEllipsizedTexts(contentsQueue, getMeasuredWidth());
    }

    public void setContent(final Collection<String> contents) {
        this.contents = ImmutableList.copyOf(contents);
        removeAllViews();

        ImmutableList<String> contentsResult = this.contents;

        LinkedList<String> contentsQueue = new LinkedList<String>();
        ArrayUtils.addAllTo(contentsResult, contentsQueue);
        addEllipsizedTexts(contentsQueue, getMeasuredWidth());
    }

}
