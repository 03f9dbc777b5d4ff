/*
 * Edits the controller's model list in place before it is shown. It adds a REGULAR padding model,
 * with id 8, at index 0 only when the list holds at least one AnyAllModel and no
 * WithWithoutValueModel.
 */
package app.filter.padding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.any_all.AnyAllModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value.WithWithoutValueModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PaddingModelInserter implements EpoxyController.Interceptor {
    // Puts a padding model on top when any/all models are shown without a with/without value model.
    @Override
    public final void intercept(List<EpoxyModel<?>> epoxyModels) {
        Intrinsics.checkNotNullParameter(epoxyModels, "models");
        Iterable iterable = epoxyModels;
        // Matches are gathered only to test for emptiness; their order and count are not used.
        Collection anyAllModels = new ArrayList();
        for (Object model : iterable) {
            if (model instanceof AnyAllModel) {
                anyAllModels.add(model);
            }
        }
        if (!((List) anyAllModels).isEmpty()) {
            Iterable models = iterable;
            // This second scan runs only when an AnyAllModel was found.
            Collection withWithoutValueModels = new ArrayList();
            for (Object model : models) {
                if (model instanceof WithWithoutValueModel) {
                    withWithoutValueModels.add(model);
                }
            }
            if (((List) withWithoutValueModels).isEmpty()) {
                // Index 0 puts the padding before every other model. For example [AnyAll, X]
                // becomes [Padding, AnyAll, X], while [AnyAll, WithWithoutValue] and [] stay
                // unchanged.
                epoxyModels.add(0, new PaddingAdjustmentModel(8, PaddingSize.REGULAR));
            }
        }
    }
}
