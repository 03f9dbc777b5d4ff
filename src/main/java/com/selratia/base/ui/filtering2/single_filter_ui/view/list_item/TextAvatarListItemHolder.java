/*
 * Row holder that adds an avatar view to the base row: bindView lets the parent bind its controls
 * first, then ButterKnife fills avatarView from the same item view through
 * TextAvatarListItemHolder_ViewBinding.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratia.base.widget.AvatarView;

import kotlin.jvm.internal.Intrinsics;

public final class TextAvatarListItemHolder extends ListItemHolder {

    @BindView(com.selratia.base.R.id.avatar)
    public AvatarView avatarView;

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemHolder
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        super.bindView(itemView);
        ButterKnife.bind(this, itemView);
    }
}
