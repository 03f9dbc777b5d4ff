/*
 * Looks up the views of a clickable text row once per inflated item for
 * EditClickableTextModel.bind, and resolves the themed background that bind puts back on the
 * container. Views passed through the null checks must exist in the layout. screenLayout,
 * errorLayout and secondaryAction are stored unchecked and may be null, which bind allows for.
 */
package app.edit.epoxy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import optional.PresentOptional;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextViewHolder extends com.airbnb.epoxy.EpoxyHolder {
    /**
     * Background from the EditFormSpinner style; bind restores it on the container when a model
     * has no primary event or has a clear event.
     */
    public Drawable background;
    public TextView caption;
    public ImageView clearButton;
    public LinearLayout container;
    public TextView content;
    public EditScreenLayout screenLayout;
    public ImageView secondaryAction;
    public FloatingErrorLayout errorLayout;

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.screenLayout = (EditScreenLayout) view.findViewById(R.id.edit_screen_layout);
        View viewFindViewById = view.findViewById(R.id.clear_button);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.clearButton = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.content = (TextView) viewFindViewById2;
        this.errorLayout = (FloatingErrorLayout) view.findViewById(R.id.error_layout);
        this.secondaryAction = (ImageView) view.findViewById(R.id.secondary_action);
        View viewFindViewById3 = view.findViewById(R.id.caption);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.caption = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.content_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.container = (LinearLayout) viewFindViewById4;
        Context context = view.getContext();
        Integer num = R.style.EditFormSpinner;
        // Reads only the background attribute of the EditFormSpinner style, so index 0 below
        // refers to that attribute.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(((Integer) new PresentOptional(num).get()).intValue(), new int[]{android.R.attr.background});
        Drawable drawable = typedArrayObtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read; a style without a background
        // makes the null check below throw.
        typedArrayObtainStyledAttributes.recycle();
        Intrinsics.checkNotNullExpressionValue(drawable, "asDrawable(...)");
        this.background = drawable;
    }
}
