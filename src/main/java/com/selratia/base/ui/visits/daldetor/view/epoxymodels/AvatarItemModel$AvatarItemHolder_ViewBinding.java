/*
 * Binds and clears the three views of an AvatarItemHolder. The constructor finds the avatar,
 * content and caption views by id in the given item view and stores them in the holder, failing
 * with an exception that names the field if one is missing or of the wrong type. unbind drops the
 * target and nulls each field; a second call throws because the target is already gone.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.AvatarView;

public final class AvatarItemModel$AvatarItemHolder_ViewBinding implements Unbinder {

    public AvatarItemModel.AvatarItemHolder target;

    @Override
    public final void unbind() {
        AvatarItemModel.AvatarItemHolder avatarItemHolder = this.target;
        if (avatarItemHolder != null) {
            // Clearing the target first is what makes a second unbind reach the throw below.
            this.target = null;
            avatarItemHolder.avatar = null;
            avatarItemHolder.content = null;
            avatarItemHolder.caption = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public AvatarItemModel$AvatarItemHolder_ViewBinding(AvatarItemModel.AvatarItemHolder avatarItemHolder, View view) {
        this.target = avatarItemHolder;
        int avatarId = R.id.avatar;
        avatarItemHolder.avatar = Utils.findRequiredViewAsType(view, avatarId, "field 'avatar'", AvatarView.class);
        int contentId = R.id.content;
        avatarItemHolder.content = Utils.castView(Utils.findRequiredView(view, contentId, "field 'content'"), contentId, "field 'content'", TextView.class);
        int captionId = R.id.caption;
        avatarItemHolder.caption = Utils.castView(Utils.findRequiredView(view, captionId, "field 'caption'"), captionId, "field 'caption'", TextView.class);
    }
}
