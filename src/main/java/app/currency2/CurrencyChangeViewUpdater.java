/*
 * Applies view-model output to a CurrencyChangeFragment's views and sends fragment requests back
 * to the view model, using one Consumer class whose constructor kind picks the role. Kind 0
 * renders a CurrencyChangeState by toggling the progress bar against the currency list and handing
 * loaded currencies to the adapter. Kind 1 reacts to a CurrencyChangeEvent by scrolling, opening a
 * confirmation dialog, or showing a message. Any other kind pushes a CurrencyChangeRequest into
 * the view model's requests processor. The state and event types consumed here are the ones
 * CurrencyChangeViewModelUpdater emits.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.settings.currency.CurrencyChangeEvent;
import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;
import com.selratia.base.ui.settings.currency.CurrencyChangeRequest;
import com.selratia.base.ui.settings.currency.CurrencyChangeState;
import com.selratia.base.ui.settings.currency.CurrencyChangeViewModel;
import com.selratia.base.ui.settings.currency.CurrencyChangeViews;

import app.contacts.dialog.ConfirmDialogFragment;
import app.error.AppUtils;

public final class CurrencyChangeViewUpdater implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept. Each subscription must pass the matching value type because
     * every branch casts obj.
     */
    public final int kind;
    public final CurrencyChangeFragment fragment;

    public CurrencyChangeViewUpdater(CurrencyChangeFragment currencyChangeFragment, int i10) {
        this.kind = i10;
        this.fragment = currencyChangeFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CurrencyChangeState state = (CurrencyChangeState) obj;
                CurrencyChangeFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The views are fetched from the fragment on each call. progressBar and
                // recyclerView must already be assigned, or an uninitialized-property exception is
                // thrown.
                CurrencyChangeViews views = fragment.getViews();
                Intrinsics.checkNotNull(state);
                CurrencyChangeState.Loading value = CurrencyChangeState.Loading.INSTANCE;
                // The state is matched against the Loading singleton by equals. For example,
                // Loading shows the spinner and hides the list, while Loaded does the reverse.
                if (state.equals(value)) {
                    View view = views.progressBar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    } else {
                        view.setVisibility(View.VISIBLE);
                        RecyclerView view2 = views.recyclerView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        } else {
                            view2.setVisibility(View.GONE);
                            return;
                        }
                    }
                } else if (state instanceof CurrencyChangeState.Loaded) {
                    View view = views.progressBar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    } else {
                        view.setVisibility(View.GONE);
                        RecyclerView view2 = views.recyclerView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        } else {
                            view2.setVisibility(View.VISIBLE);
                            // Loaded is the only state that carries currencies; the list reaches
                            // the adapter right after the list view becomes visible.
                            views.adapter.setCurrencies(((CurrencyChangeState.Loaded) state).currencies);
                            return;
                        }
                    }
                } else {
                    // Any other state leaves both views as they are.
                    return;
                }
            case 1:
                CurrencyChangeEvent event = (CurrencyChangeEvent) obj;
                CurrencyChangeFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                CurrencyChangeViews views2 = fragment2.getViews();
                Intrinsics.checkNotNull(event);
                CurrencyChangeEvent.ScrollToTop value2 = CurrencyChangeEvent.ScrollToTop.INSTANCE;
                if (event.equals(value2)) {
                    RecyclerView view3 = views2.recyclerView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    } else {
                        // Jumps straight to the first row without smooth scrolling.
                        view3.scrollToPosition(0);
                        return;
                    }
                } else {
                    CurrencyChangeEvent.ShowConfirmation show = CurrencyChangeEvent.ShowConfirmation.INSTANCE;
                    // The dialog strings, the dialog target and navigation all use the Fragment
                    // held by the views object rather than this.fragment.
                    Fragment fragment3 = views2.fragment;
                    if (event.equals(show)) {
                        String confirmationMessage = fragment3.getString(R.string.currency_change_confirmation_message);
                        Intrinsics.checkNotNullExpressionValue(confirmationMessage, "getString(...)");
                        String positiveLabel = fragment3.getString(R.string.currency_change_confirmation_positive);
                        Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(...)");
                        String negativeLabel = fragment3.getString(R.string.cancel);
                        Intrinsics.checkNotNullExpressionValue(negativeLabel, "getString(...)");
                        Bundle bundle = new Bundle();
                        // The title is stored as null, so only the message and the two button
                        // labels carry text.
                        bundle.putString("arg_title", null);
                        bundle.putString("arg_text", confirmationMessage);
                        bundle.putString("arg_positive", positiveLabel);
                        bundle.putString("arg_negative", negativeLabel);

                        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                        if (fragment3 != null) {
                            // The target fragment and request code 1 tell the dialog where to
                            // report its result and with which code.
                            dialog.setTargetFragment(fragment3, 1);
                        }
                        dialog.setArguments(bundle);
                        // requireFragmentManager throws IllegalStateException when the fragment is
                        // not attached; "currency_change" is the dialog's tag in that manager.
                        dialog.show(fragment3.requireFragmentManager(), "currency_change");
                        return;
                    }
                    CurrencyChangeEvent.ShowSuccess show2 = CurrencyChangeEvent.ShowSuccess.INSTANCE;
                    if (event.equals(show2)) {
                        // Success shows a message and then navigates up, leaving this screen.
                        // Failure and no-network only show a message and stay.
                        views2.showMessage(R.string.currency_change_success);
                        AppUtils.findNavController(fragment3).navigateUp();
                        return;
                    }
                    CurrencyChangeEvent.ShowFailure show_failure = CurrencyChangeEvent.ShowFailure.INSTANCE;
                    if (event.equals(show_failure)) {
                        views2.showMessage(R.string.currency_change_failure);
                        return;
                    }
                    CurrencyChangeEvent.ShowNoNetwork show_no_network = CurrencyChangeEvent.ShowNoNetwork.INSTANCE;
                    if (event.equals(show_no_network)) {
                        views2.showMessage(R.string.no_network_try_again_later);
                        return;
                    }
                    // Any event not matched above is ignored.
                    return;
                }
            default:
                CurrencyChangeRequest req = (CurrencyChangeRequest) obj;
                CurrencyChangeFragment fragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // The view model is resolved through the fragment's viewModel holder each time a
                // request arrives.
                CurrencyChangeViewModel currencyChangeViewModel = (CurrencyChangeViewModel) fragment4.viewModel.getValue();
                Intrinsics.checkNotNull(req);
                // A null request has already thrown above, so only real requests reach the
                // processor.
                currencyChangeViewModel.requests.onNext(req);
                return;
        }
    }
}
