/*
 * A ListView that, after its data changes, notifies an email list fragment in multi-pick mode when
 * the number of checked items has changed.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.selratia.base.ui.emails.EmailListFragment;

public class CabListView extends ListView {

    public OnCheckedItemCountChangeListener checkedItemCountListener;

    public CabListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CabListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void handleDataChanged() {
        // The checked id count is taken before and after the base refresh, which can drop checks
        // on rows that are gone; only a difference in multiple-choice mode triggers a callback.
        final int countBefore = getCheckedItemIds().length;
        super.handleDataChanged();
        final int countAfter = getCheckedItemIds().length;
        if (getChoiceMode() == CHOICE_MODE_MULTIPLE && countBefore != countAfter && checkedItemCountListener != null) {
            // The listener is cast to EmailListFragment, so it must be one.
            final EmailListFragment fragment = (EmailListFragment) checkedItemCountListener;
            if (fragment.mode == EmailListFragment.Mode.MULTIPICK) {
                fragment.onCheckedItemCountChanged();
            }
        }
    }

    public void setOnCheckedItemCountChangeListener(OnCheckedItemCountChangeListener checkedItemCountListener) {
        this.checkedItemCountListener = checkedItemCountListener;
    }

    public interface OnCheckedItemCountChangeListener {
    }
}
