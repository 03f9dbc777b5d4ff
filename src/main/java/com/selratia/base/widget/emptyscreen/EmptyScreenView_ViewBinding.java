package com.selratia.base.widget.emptyscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class EmptyScreenView_ViewBinding implements Unbinder {
   public EmptyScreenView target;

   @Override
   public void unbind() {
      EmptyScreenView target = this.target;
      if (target == null) {
         // A second unbind is an error, not a no-op.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Views are cleared so the view's getters fail loudly after unbinding instead of using
         // stale views.
         target.iconView = null;
         target.titleView = null;
      }
   }

   public EmptyScreenView_ViewBinding(EmptyScreenView target, View source) {
      this.target = target;
      target.iconView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'iconView'", ImageView.class);
      // The title view is looked up and then cast by Utils in two steps, with the ids used in any
      // error message.
      target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.empty_title, "field 'titleView'"), R.id.empty_title,
              "field 'titleView'", TextView.class);
   }
}
