/*
 * Shows a group of views while any of several EditTexts holds text, and hides them as GONE when
 * all are empty. The constructor registers this object as a text watcher on each EditText and
 * applies the starting state. Each afterTextChanged call repeats the check across all fields.
 */
package com.selratia.base.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

public final class VisibilityWatcher implements TextWatcher {

    public final ArrayList views;
    public final ArrayList editTexts;

    public VisibilityWatcher(ArrayList views, ArrayList editTexts) {
        this.views = views;
        this.editTexts = editTexts;
        Iterator iterator = editTexts.iterator();
        while (iterator.hasNext()) {
            ((EditText) iterator.next()).addTextChangedListener(this);
        }
        // Sets visibility right away, so the views already match any text the fields hold before
        // the first edit.
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean hasText = false;
        Iterator iterator = this.editTexts.iterator();
        while (iterator.hasNext()) {
            // Stops at the first non-empty field, since one is enough to show the views.
            if (!TextUtils.isEmpty(((EditText) iterator.next()).getText())) {
                hasText = true;
                break;
            }
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((View) viewIterator.next()).setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The before and on callbacks do nothing; only the finished edit triggers a recheck of all
        // fields.
        updateVisibility();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
