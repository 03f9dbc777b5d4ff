/*
 * This Epoxy model shows a search input with an id chosen by the caller. Every bind writes the
 * text, updates the clear control and subscribes the listener through TextHolder. Unlike
 * EditableTextModel, there is no bind against a previous model here, so every bind rewrites the
 * text. Unbind empties the holder's subscriptions.
 */
package searchmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.search.TextHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SearchInputModel extends EpoxyModelWithHolder {

    public final String text;
    public final Lambda listener;

    public SearchInputModel(long id, String text, Function1<? super String, Unit> listener) {
        super(id);
        this.text = text;
        // The listener must be a Kotlin Lambda subclass; any other Function1 throws
        // ClassCastException here.
        this.listener = (Lambda) listener;
    }


    public final int getDefaultLayout() {
        return R.layout.filtering2_view_list_search;
    }


    public final void bind(Object h) {
        TextHolder holder = (TextHolder) h;
        String text = this.text;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Text must be non-null, and it is checked before the field is touched.
        Intrinsics.checkNotNullParameter(text, "text");
        holder.getContent().setText(text);
        holder.updateClearVisibility(text);
        // Casts back to Function1, which the stored Lambda implements.
        holder.subscribeToTextChanges((Function1<? super String,Unit>) listener);
    }


    public final void bind(EpoxyHolder h) {
        TextHolder holder = (TextHolder) h;
        String text = this.text;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(text, "text");
        holder.getContent().setText(text);
        holder.updateClearVisibility(text);
        holder.subscribeToTextChanges((Function1<? super String,Unit>) listener);
    }


    public final void unbind(Object holder) {
        // Empties the holder's subscriptions, so a recycled holder no longer calls this listener.
        Intrinsics.checkNotNullParameter((TextHolder) holder, "holder");
        ((TextHolder) holder).subscriptions.clear();
    }


    public final void unbind(EpoxyHolder holder) {
        Intrinsics.checkNotNullParameter((TextHolder) holder, "holder");
        ((TextHolder) holder).subscriptions.clear();
    }


    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Unlike EditableTextModel, this builds its TextHolder with false.
        return new TextHolder(false);
    }
}
