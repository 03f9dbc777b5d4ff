/*
 * Binds and clears the four views of a ColoredItemHolder. The constructor finds the icon and
 * small_icon image views and the content and caption text views by id in the given item view,
 * failing with an exception that names the field if one is missing or of the wrong type. unbind
 * drops the target and nulls each field, and a second call throws because the target is already
 * gone.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class ColoredItemModel$ColoredItemHolder_ViewBinding implements Unbinder {

    public ColoredItemModel.ColoredItemHolder target;

    @Override
    public final void unbind() {
        ColoredItemModel.ColoredItemHolder coloredItemHolder = this.target;
        if (coloredItemHolder != null) {
            // Clearing the target first is what makes a repeated unbind reach the throw below.
            this.target = null;
            coloredItemHolder.icon = null;
            coloredItemHolder.smallIcon = null;
            coloredItemHolder.content = null;
            coloredItemHolder.caption = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public ColoredItemModel$ColoredItemHolder_ViewBinding(ColoredItemModel.ColoredItemHolder coloredItemHolder, View view) {
        this.target = coloredItemHolder;
        int iconId = R.id.icon;
        coloredItemHolder.icon = Utils.findRequiredViewAsType(view, iconId, "field 'icon'", ImageView.class);
        int smallIconId = R.id.small_icon;
        coloredItemHolder.smallIcon = Utils.castView(Utils.findRequiredView(view, smallIconId, "field 'smallIcon'"), smallIconId, "field 'smallIcon'", ImageView.class);
        int contentId = R.id.content;
        coloredItemHolder.content = Utils.castView(Utils.findRequiredView(view, contentId, "field 'content'"), contentId, "field 'content'", TextView.class);
        int captionId = R.id.caption;
        coloredItemHolder.caption = Utils.castView(Utils.findRequiredView(view, captionId, "field 'caption'"), captionId, "field 'caption'", TextView.class);
    }
}
