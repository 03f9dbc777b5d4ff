/*
 * Binding for the avatar row holder, layered on the base row binding. The super constructor fills
 * the check box, radio button and label before the avatar is looked up. Unbind clears the avatar
 * before handing off to the base unbind.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;

import com.selratia.base.R;
import com.selratia.base.widget.AvatarView;

import butterknife.internal.Utils;

public final class TextAvatarListItemHolder_ViewBinding extends ListItemHolder_ViewBinding {

    public TextAvatarListItemHolder target;

    public TextAvatarListItemHolder_ViewBinding(TextAvatarListItemHolder textAvatarListItemHolder, View view) {
        super(textAvatarListItemHolder, view);
        this.target = textAvatarListItemHolder;
        textAvatarListItemHolder.avatarView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatarView'", AvatarView.class);
    }

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemHolder_ViewBinding, butterknife.Unbinder
    public final void unbind() {
        TextAvatarListItemHolder textAvatarListItemHolder = this.target;
        // This check runs before super.unbind, so a repeated unbind fails on this class's own
        // target.
        if (textAvatarListItemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        textAvatarListItemHolder.avatarView = null;
        super.unbind();
    }
}
