/*
 * This Epoxy model has the fixed id 3 and shows an editable search text that reports edits to a
 * listener through TextHolder. A first bind writes the text, updates the clear control and
 * subscribes the listener. A bind against a previous model rewrites the field only when the
 * model's text is empty. Both kinds of bind subscribe the listener again, and unbind empties the
 * holder's subscriptions. Equality and hash cover text and listener as well as the base state.
 */
package searchmodels;

import android.view.ViewParent;

import app.agenda2.LambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.search.TextHolder;

public final class EditableTextModel extends BaseEpoxyModel {

    public final String text;
    public final LambdaDispatcher listener;

    public EditableTextModel(String text, LambdaDispatcher listener) {
        // Every instance has id 3, so two of them in one list share an id.
        super(3L);
        this.text = text;
        this.listener = listener;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.filtering2_view_list_search;
    }

    @Override
    public final void bind(Object holder) {
        TextHolder textHolder = (TextHolder) holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        String text = this.text;

        textHolder.getContent().setText(text);
        textHolder.updateClearVisibility(text);
        textHolder.subscribeToTextChanges(listener);
    }

    /**
     * Same body as the Object overload, so each bind path behaves alike.
     */
    @Override
    public final void bind(EpoxyHolder holder) {
        TextHolder textHolder = (TextHolder) holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        String text = this.text;

        textHolder.getContent().setText(text);
        textHolder.updateClearVisibility(text);
        textHolder.subscribeToTextChanges(listener);
    }

    // On rebind the text is only reset when it is empty.
    @Override
    public final void bind(EpoxyHolder holder, EpoxyModel previouslyBoundModel) {
        TextHolder textHolder = (TextHolder)holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        String text = this.text;
        // With text "", the field is cleared and the clear control updated; with "abc", whatever
        // the field shows now is left untouched.
        if (text.length() == 0) {
            textHolder.getContent().setText(text);
            textHolder.updateClearVisibility(text);
        }
        textHolder.subscribeToTextChanges(this.listener);
    }

    /**
     * Same body as the EpoxyHolder overload above.
     */
    @Override
    public final void bind(Object holder, EpoxyModel previouslyBoundModel) {
        TextHolder textHolder = (TextHolder)holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        String text = this.text;
        if (text.length() == 0) {
            textHolder.getContent().setText(text);
            textHolder.updateClearVisibility(text);
        }
        textHolder.subscribeToTextChanges(this.listener);
    }

    @Override
    public final void unbind(Object holder) {
        TextHolder textHolder = (TextHolder)holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        // Empties the holder's subscriptions, so a recycled holder drops the ones made by this
        // model's binds.
        textHolder.subscriptions.clear();
    }

    @Override
    public final void unbind(EpoxyHolder holder) {
        TextHolder textHolder = (TextHolder)holder;
        Intrinsics.checkNotNullParameter(textHolder, "holder");
        textHolder.subscriptions.clear();
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Unlike SearchInputModel, this builds its TextHolder with true.
        return new TextHolder(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditableTextModel)) return false;
        // Base equality is checked first, so models that differ in base state are unequal even
        // when text and listener match.
        if (!super.equals(other)) return false;

        EditableTextModel that = (EditableTextModel) other;

        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        if (!Intrinsics.areEqual(this.listener, that.listener)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Builders.hashObject(text, super.hashCode() * 31, 31);
        // The listener must be non-null here or hashCode throws NullPointerException.
        return listener.hashCode() + result;
    }


    public final String toString() {
        // Only text is printed; the listener is left out.
        return Builders.appendClosing(new StringBuilder("EditableTextModel(text="),text,')');
    }
}
