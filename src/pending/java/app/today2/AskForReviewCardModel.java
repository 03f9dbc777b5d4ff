package app.today2;

import android.view.View;

import app.engage.ui.CallsToActionBinding;

import com.airbnb.epoxy.s_2;

/**
 * Epoxy model for the review card; it binds the calls-to-action views on bind.
 */
public final class AskForReviewCardModel extends s_2 {

    public CallsToActionBinding binding;

    @Override
    public final void a(View itemView) {
        binding = CallsToActionBinding.bind(itemView);
    }
}
