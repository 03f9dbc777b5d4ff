/*
 * Epoxy view holder for an ask-for-review card; binding stays null until Epoxy calls bindView with
 * the row's view.
 */
package app.today2;

import android.view.View;

import app.engage.ui.CallsToActionBinding;

import com.airbnb.epoxy.EpoxyHolder;

public final class AskForReviewCardModel extends EpoxyHolder {

    public CallsToActionBinding binding;

    @Override
    public final void bindView(View itemView) {
        binding = CallsToActionBinding.bind(itemView);
    }
}
