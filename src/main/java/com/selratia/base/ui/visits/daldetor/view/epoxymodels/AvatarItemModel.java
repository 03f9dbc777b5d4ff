/*
 * Epoxy row showing one VisitGeoAvatarItem: a user's avatar and name, a text, and a caption that
 * is shown only when present. The holder gets its views from ButterKnife when Epoxy hands it the
 * row view, and bind copies the item's fields onto them. Equality and hash combine the base model
 * with the item, so Epoxy rebinds a row only when its item changes.
 */
package com.selratia.base.ui.visits.daldetor.view.epoxymodels;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;
import com.selratia.base.widget.AvatarView;

import kotlin.jvm.internal.Intrinsics;

import visit.daldetor.VisitGeoView.VisitGeoDataItem.VisitGeoAvatarItem;

public final class AvatarItemModel extends EpoxyModelWithHolder<AvatarItemModel.AvatarItemHolder> {
    public final VisitGeoAvatarItem avatarItem;

    /**
     * The fields are null until bindView runs; bind treats a null field as a holder that was never
     * bound.
     */
    public static final class AvatarItemHolder extends EpoxyHolder {
        @BindView(R.id.avatar)
        public AvatarView avatar;
        @BindView(R.id.caption)
        public TextView caption;
        @BindView(R.id.content)
        public TextView content;

        public AvatarItemHolder() {
        }

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            // ButterKnife fills the @BindView fields through the generated
            // AvatarItemModel$AvatarItemHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public AvatarItemModel(VisitGeoAvatarItem avatarVisitDataItem) {
        Intrinsics.checkNotNullParameter(avatarVisitDataItem, "avatarVisitDataItem");
        this.avatarItem = avatarVisitDataItem;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_geo_visit_holder_avatar_item;
    }

    @Override
    public final AvatarItemHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new AvatarItemHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the base model's fields and the wrapped item must match; another model type is
        // never equal.
        if ((obj instanceof AvatarItemModel) && super.equals(obj)) {
            if (Intrinsics.areEqual(this.avatarItem, ((AvatarItemModel) obj).avatarItem)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Base hash times 31 plus the item's hash, built from the same parts equals compares, so
        // equal models hash alike.
        return this.avatarItem.hashCode() + (super.hashCode() * 31);
    }

    @Override
    public final void bind(AvatarItemHolder avatarItemHolder) {
        AvatarItemHolder avatarItemHolder2 = avatarItemHolder;
        Intrinsics.checkNotNullParameter(avatarItemHolder2, "holder");
        VisitGeoAvatarItem visitGeoAvatarItem = this.avatarItem;
        String userDisplayName = visitGeoAvatarItem.userName;
        // A null user name fails here with a NullPointerException before any view is touched.
        Intrinsics.checkNotNullParameter(userDisplayName, "name");
        AvatarView avatarView = avatarItemHolder2.avatar;
        // Each missing view throws Kotlin's uninitialized-property exception naming that field,
        // which always throws, so throw null is never reached.
        if (avatarView != null) {
            avatarView.setNameAndImageUrl(userDisplayName, visitGeoAvatarItem.userAvatarUrl);
            CharSequence charSequence = visitGeoAvatarItem.text;
            // The text must not be null either; unlike the caption it has no hidden state.
            Intrinsics.checkNotNullParameter(charSequence, "text");
            TextView textView = avatarItemHolder2.content;
            if (textView != null) {
                textView.setText(charSequence);
                TextView textView2 = avatarItemHolder2.caption;
                if (textView2 != null) {
                    String captionText = visitGeoAvatarItem.caption;
                    textView2.setText(captionText);
                    TextView textView3 = avatarItemHolder2.caption;
                    if (textView3 != null) {
                        // A null caption hides the caption view entirely with GONE, so it takes no
                        // space; any non-null caption shows it.
                        textView3.setVisibility(captionText != null ? View.VISIBLE : View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("caption");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("caption");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("avatar");
        throw null;
    }
}
