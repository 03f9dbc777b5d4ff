/*
 * Binds SwitchHolder's content field to the SwitchCompat with id R.id.content in the source view
 * when constructed, and unbind clears that field and drops its reference to the holder.
 */
package com.selratia.base.ui.things.edit.view.epoxy;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class SwitchHolder_ViewBinding implements Unbinder {
    public SwitchHolder target;

    public SwitchHolder_ViewBinding(SwitchHolder target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SwitchCompat.class);
    }

    @Override
    public final void unbind() {
        SwitchHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
