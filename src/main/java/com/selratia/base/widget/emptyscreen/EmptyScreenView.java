/*
 * Frame layout showing an icon and a title for an empty screen. Both constructors inflate the same
 * layout into this view and then bind the icon and title fields by id. Once construction finishes,
 * setIcon and setTitle can therefore reach those views.
 */
package com.selratia.base.widget.emptyscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyScreenView extends FrameLayout {
   @BindView(R.id.empty_icon)
   public ImageView iconView;
   @BindView(R.id.empty_title)
   public TextView titleView;

   public final ImageView getIconView() {
      ImageView iconView = this.iconView;
      // The views are only set by binding; reading them before bind, or after unbind, ends in
      // Intrinsics.l failing.
      if (iconView != null) {
         return iconView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("iconView");
         throw null;
      }
   }

   public final void setIconView(ImageView iconView) {
      this.iconView = iconView;
   }

   public final TextView getTitleView() {
      TextView titleView = this.titleView;
      if (titleView != null) {
         return titleView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("titleView");
         throw null;
      }
   }

   public final void setTitleView(TextView titleView) {
      this.titleView = titleView;
   }

   public final void setIcon(int iconResId) {
      this.getIconView().setImageResource(iconResId);
   }

   /**
    * The argument is shown as the title text as it is; it is not looked up as a resource.
    */
   public final void setTitle(String pluralRes) {
      this.getTitleView().setText((CharSequence)pluralRes);
   }

   /**
    * The third argument is the default style attribute, passed on to the frame layout.
    */
   public EmptyScreenView(Context context, AttributeSet attributeSet, int pluralRes) {
      super(context, attributeSet, pluralRes);
      int res = R.layout.empty_screen_view;
      // Inflation has to come before binding, because the bound ids only exist once the layout is
      // attached as children.
      View.inflate(this.getContext(), res, this);
      ButterKnife.bind(this, this);
   }

   public EmptyScreenView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      int res = R.layout.empty_screen_view;
      View.inflate(this.getContext(), res, this);
      ButterKnife.bind(this, this);
   }
}
