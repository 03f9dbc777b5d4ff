/*
 * Item click listener for spinner popups that applies the chosen position and closes the popup.
 * Kind 0 drives an ExactContainsSpinner and kind 1 a BaseSpinner. Each sets the key of the entry
 * at the clicked position, emits it on the spinner's subject, calls the spinner's listener if one
 * is set, then dismisses. The Function1 constructor sets kind 2, which only passes the position to
 * the callback.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ListPopupWindow;

import com.selratia.base.widget.BaseSpinner;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final ListPopupWindow popupWindow;

    /**
     * The target must be an ExactContainsSpinner for kind 0 or a BaseSpinner for kind 1, or the
     * cast in onItemClick fails.
     */
    public SpinnerItemClickListener(LinearLayout linearLayout, ListPopupWindow listPopupWindow, int i) {
        this.kind = i;
        this.target = linearLayout;
        this.popupWindow = listPopupWindow;
    }

    public SpinnerItemClickListener(Function1 onItemClick, ListPopupWindow listPopupWindow) {
        this.kind = 2;
        this.target = onItemClick;
        this.popupWindow = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        ListPopupWindow listPopupWindow = this.popupWindow;
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                ExactContainsSpinner spinner = (ExactContainsSpinner) obj;
                spinner.setCurrentEntryKey(((ExactContainsSpinner.Entry) spinner.getEntries().get(i)).getKey());
                Object currentEntryKey = spinner.getCurrentEntryKey();
                // The key is read back after being set, and the subject receives it before the
                // listener does.
                spinner.getSelectionSubject().onNext(currentEntryKey);
                Function1 listener = spinner.getOnItemClickListener();
                if (listener != null) {
                    listener.invoke(spinner.getCurrentEntryKey());
                }
                listPopupWindow.dismiss();
                return;
            }
            case 1: {
                BaseSpinner spinner = (BaseSpinner) obj;
                // Kind 1 also needs the popup to be a BaseSpinner.SpinnerPopup, or this cast
                // fails.
                ListPopupWindow window = (BaseSpinner.SpinnerPopup) listPopupWindow;
                spinner.setCurrentEntryKey(((BaseSpinner.Entry) spinner.getEntries().get(i)).key);
                Object currentEntryKey = spinner.getCurrentEntryKey();
                spinner.keySubject.onNext(currentEntryKey);
                Function1 listener = spinner.onItemClickListener;
                if (listener != null) {
                    listener.invoke(spinner.getCurrentEntryKey());
                }
                window.dismiss();
                return;
            }
            default:
                ((Function1) obj).invoke(i);
                listPopupWindow.dismiss();
                return;
        }
    }
}
