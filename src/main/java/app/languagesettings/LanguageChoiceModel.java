/*
 * Describes one row of an Epoxy list of languages, made of a label and a radio button. The holder
 * finds both views by ID and stores them in a SequenceActionBinding. bind shows the language's
 * label, checks the radio button when selected is true and attaches clickListener to the row. The
 * model ID is the language code, and equality covers language and selected, so a change in
 * selection counts as a change to the row.
 */
package app.languagesettings;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.agenda.Builders;
import app.chat.DispatchingClickListener;
import app.engage.ui.SequenceActionBinding;

import androidx.viewbinding.ViewBindings;

import translations.Language;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageChoiceModel extends EpoxyModelWithHolder<LanguageChoiceModel.LanguageChoiceHolder> {

    /**
     * Supplies the label resource and the code used as the model ID.
     */
    public final Language language;
    public final boolean selected;
    /**
     * Assigned after construction and left out of equals and hashCode, so changing only the
     * listener does not make the model differ.
     */
    public DispatchingClickListener clickListener;

    public static final class LanguageChoiceHolder extends EpoxyHolder {

        public SequenceActionBinding views;

        /**
         * Fills views from the inflated row and throws NullPointerException naming the first
         * required view that is missing.
         */
        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // id records which lookup is being tried. If the label is found but the radio button
            // is not, the message names radio_button.
            int id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(itemView, R.id.label);
            if (label != null) {
                id = R.id.radio_button;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(itemView, R.id.radio_button);
                if (radioButton != null) {
                    // In this binding, primaryText holds the label and secondaryText holds the
                    // radio button, which is how bind reads them back.
                    views = new SequenceActionBinding((LinearLayout) itemView, label, radioButton, 5);
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public LanguageChoiceModel(Language language, boolean selected) {
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
        this.selected = selected;
        // Two models for the same language share an ID, so a list should contain each language at
        // most once.
        id(language.getCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LanguageChoiceModel)) return false;
        LanguageChoiceModel other = (LanguageChoiceModel) obj;
        // Languages are compared by reference, not with equals.
        if (this.language != other.language) return false;
        return this.selected == other.selected;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_language_single_choice;
    }

    @Override
    public final int hashCode() {
        // For example, with a language hash of 10 and selected true, the result is 31*10 +
        // Boolean.hashCode(true) = 310 + 1231 = 1541.
        return Boolean.hashCode(this.selected) + (this.language.hashCode() * 31);
    }

    @Override
    public final LanguageChoiceHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The holder starts empty, and its views are set only by bindView.
        return new LanguageChoiceHolder();
    }

    @Override
    public final void bind(LanguageChoiceHolder holder) {
        LanguageChoiceHolder holder2 = holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");

        SequenceActionBinding views = holder2.views;
        // Binding before bindView has set views throws instead of failing on a null binding.
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        ((TextView) views.primaryText).setText(this.language.getLabelRes());
        ((RadioButton) views.secondaryText).setChecked(this.selected);
        ((LinearLayout) views.root).setOnClickListener(this.clickListener);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LanguageEpoxyModel(language=");
        sb2.append(this.language);
        sb2.append(", selected=");
        return Builders.appendAndBuild(sb2, this.selected, ')');
    }
}
