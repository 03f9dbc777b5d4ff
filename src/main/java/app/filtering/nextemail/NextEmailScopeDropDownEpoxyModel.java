/*
 * Epoxy model for the scope dropdown on the next email filter screen. bind fills a BaseSpinner
 * with the scope entries, marks the current scope and attaches the listener that emits
 * ScopeSelected. Because the id is fixed at 100, only one of these models can appear in a
 * controller's model list.
 */
package app.filtering.nextemail;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.agenda.Builders;
import app.engage.ui.SpinnerBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

import datefilter.CardFilterType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NextEmailScopeDropDownEpoxyModel extends EpoxyModelWithHolder<NextEmailScopeDropDownEpoxyModel.ViewHolder> {

    public final long id;
    /**
     * Assigned after construction by buildModels; equals, hashCode and toString leave it out, so
     * two models that differ only in this listener compare as equal.
     */
    public ScopeSelectedListener onScopeSelected;
    public final CardFilterType selectedValue;
    public final List<BaseSpinner.Entry<CardFilterType>> values;

    public NextEmailScopeDropDownEpoxyModel(List<BaseSpinner.Entry<CardFilterType>> list, CardFilterType cardFilterType) {
        // The id given to the Epoxy base class and the local id field are both 100, so equals and
        // hashCode see the same constant.
        super(100L);
        this.id = 100L;
        this.values = list;
        this.selectedValue = cardFilterType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextEmailScopeDropDownEpoxyModel)) {
            return false;
        }
        NextEmailScopeDropDownEpoxyModel nextEmailScopeDropDownEpoxyModel = (NextEmailScopeDropDownEpoxyModel) obj;
        if (this.id != nextEmailScopeDropDownEpoxyModel.id) {
            return false;
        }
        // The lists are compared by content, so rebuilding the same two entries counts as
        // unchanged.
        if (!Intrinsics.areEqual((Object) this.values, (Object) nextEmailScopeDropDownEpoxyModel.values)) {
            return false;
        }
        if (this.selectedValue != nextEmailScopeDropDownEpoxyModel.selectedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.dropdown_layout;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id times 31 and adds in the entry list, and a null selection
        // adds nothing, which keeps it consistent with equals.
        int hashList = Builders.hashObject(this.values, Long.hashCode(this.id) * 31, 31);
        CardFilterType cardFilterType = this.selectedValue;
        if (cardFilterType == null) {
            return hashList;
        }
        return cardFilterType.hashCode() + hashList;
    }

    @Override
    public final ViewHolder createNewHolder(ViewParent viewGroup) {
        // The parent is only checked for null; the holder's views are attached later, in bindView.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ViewHolder();
    }

    @Override
    public final void bind(ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        SpinnerBinding dropdownLayoutBinding = viewHolder.views;
        if (dropdownLayoutBinding == null) {
            // Reached when bind runs before the holder's bindView has set views; the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        // The typeSpinner view from the binding is cast to BaseSpinner so that its entry and
        // listener methods can be called.
        BaseSpinner spinner = (BaseSpinner) dropdownLayoutBinding.typeSpinner;
        spinner.setEntries(this.values);
        spinner.setCurrentEntryKey(this.selectedValue);
        // A null onScopeSelected is passed on unchanged, so the spinner gets no model-supplied
        // click handler.
        spinner.setOnItemClickListener(this.onScopeSelected);
    }

    @Override
    public final String toString() {
        return "NextEmailScopeDropDownEpoxyModel(id=" + this.id + ", values=" + this.values + ", selectedValue=" + this.selectedValue + ')';
    }

    public static final class ViewHolder extends EpoxyHolder {
        public SpinnerBinding views;

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Binding here, once per item view, lets bind reuse the same SpinnerBinding each time
            // the holder is rebound.
            this.views = SpinnerBinding.bind(view);
        }
    }
}
