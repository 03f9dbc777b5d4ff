/*
 * Epoxy list row for one attribute. It shows the given name, sets the row enabled and its text
 * color by style, and attaches a click listener carrying the holder. The model id is the
 * attribute's hashCode. equals and hashCode cover the attribute, name and style, so Epoxy's
 * diffing rebinds a row only when one of these changes. The holder is created empty, receives its
 * views through bindView, and bind then fills it.
 */
package com.selratia.base.ui.working_add_attribute.view.epoxy_models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.working_add_attribute.view.AttributeStyle;

import app.attributes2.AttributeSupport;
import app.chat.DispatchingClickListener;
import app.agenda.Builders;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeModel extends EpoxyModelWithHolder<AttributeModel.AttributeHolder> {
    /**
     * Not checked in the constructor but checked in bind, so a null callback fails only when the
     * row is bound.
     */
    public final Function1 onClick;
    public final String name;
    public final AttributeStyle style;
    public final AttributeSupport supportedAttribute;

    /**
     * bindView stores the row view and then lets ButterKnife fill the annotated label through the
     * generated binding class.
     */
    public static final class AttributeHolder extends EpoxyHolder {
        public AttributeSupport supportedAttribute;
        public View view;
        @BindView(R.id.label)
        public TextView label;

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.view = itemView;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ButterKnife.bind(this, itemView);
        }
    }

    public AttributeModel(AttributeSupport supportedAttribute, String name, AttributeStyle style, Function1 onClick) {
        // The id comes from the attribute's hashCode. For example, an attribute hashing to 42
        // gives the model id 42, so attributes with equal hashCodes share an id. A null attribute
        // fails here, before the parameter checks.
        super(supportedAttribute.hashCode());
        Intrinsics.checkNotNullParameter(supportedAttribute, "supportedAttribute");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(style, "style");
        this.supportedAttribute = supportedAttribute;
        this.name = name;
        this.style = style;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttributeModel)) {
            return false;
        }
        // The base model's own equality check must also pass before the fields are compared.
        if (!super.equals(other)) {
            return false;
        }
        AttributeModel attributeModel = (AttributeModel) other;
        // onClick is not part of equality, so models that differ only in their callback compare
        // equal and Epoxy does not rebind for that alone.
        if (Intrinsics.areEqual(this.supportedAttribute, attributeModel.supportedAttribute) && Intrinsics.areEqual(this.name, attributeModel.name) && this.style == attributeModel.style) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.working_add_attribute_list_item;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash, the attribute, the name and the style. For example, with a base
        // hash of 1 and an attribute hash of 2, the seed passed with the name is (2 + 1×31)×31 =
        // 1023. The style's hash is then added.
        return this.style.hashCode() + Builders.hashObject(this.name, (this.supportedAttribute.hashCode() + (super.hashCode() * 31)) * 31, 31);
    }

    @Override
    public final AttributeHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Returns an empty holder, and Epoxy calls bindView on it with the inflated row before
        // bind runs.
        return new AttributeHolder();
    }

    @Override
    public final void bind(AttributeHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AttributeSupport supportedAttribute = this.supportedAttribute;
        Intrinsics.checkNotNullParameter(supportedAttribute, "<set-?>");
        // The attribute is stored on the holder, and that holder is the one passed to the click
        // listener below.
        holder.supportedAttribute = supportedAttribute;
        Function1 onClick = this.onClick;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        View view = holder.view;
        // view is null until the holder's bindView has run.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.setOnClickListener(new DispatchingClickListener(13, onClick, holder));
        String text = this.name;
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = holder.label;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("label");
            throw null;
        }
        textView.setText(text);
        AttributeStyle style = this.style;
        Intrinsics.checkNotNullParameter(style, "style");
        // REGULAR enables the row and uses black_87 text, while GREYED_OUT disables it and uses
        // black_38. A disabled view does not deliver clicks to its listener. Any other style
        // leaves the enabled state and color the recycled view already had.
        switch (style) {
            case REGULAR:
                View view3 = holder.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view3.setEnabled(true);
                TextView textView3 = holder.label;
                if (textView3 != null) {
                    textView3.setTextColor(textView3.getContext().getResources().getColor(R.color.black_87));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("label");
                    throw null;
                }
            case GREYED_OUT:
                View view4 = holder.view;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view4.setEnabled(false);
                TextView textView4 = holder.label;
                if (textView4 != null) {
                    textView4.setTextColor(textView4.getContext().getResources().getColor(R.color.black_38));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("label");
                    throw null;
                }
            default:
                return;
        }
    }
}
