/*
 * Fills TextHolder's content and clear fields from the item view and fails at construction if
 * either id is missing or has the wrong type. unbind releases both fields.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class TextHolder_ViewBinding implements Unbinder {
    public TextHolder target;

    public TextHolder_ViewBinding(TextHolder textHolder, View view) {
        this.target = textHolder;
        textHolder.content = Utils.findRequiredViewAsType(view, R.id.filter_by_name, "field 'content'", EditText.class);
        textHolder.clear = Utils.castView(Utils.findRequiredView(view, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        TextHolder textHolder = this.target;
        if (textHolder != null) {
            // Clearing target first makes any second unbind throw. Afterwards
            // TextHolder.getContent throws, because content is null again.
            this.target = null;
            textHolder.content = null;
            textHolder.clear = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
