/*
 * Implements the incoming-call view on top of a fragment. It closes the host activity, wires the
 * accept and ignore buttons, and places caller info and caller deals fragments into their child
 * slots. The button setters need the fragment's view to exist, and finish needs an attached
 * activity; if either is missing, requireNonNull throws NullPointerException. Slots are filled
 * through the child fragment manager, and an occupied slot is normally left as is, so repeated
 * calls do not stack fragments.
 */
package app.voice.incoming;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.voice.CallerDealsFragment;
import com.selratia.base.ui.voice.CallerInfoFragment;
import com.selratia.base.voice2.Callable;

import java.util.Objects;

public final class IncomingCallFragmentView implements IncomingCallView {

    public final IncomingCallFragment fragment;

    public IncomingCallFragmentView(IncomingCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void finish() {
        Objects.requireNonNull(fragment.getActivity()).finish();
    }

    @Override
    public final void setIgnoreClickListener(IncomingCallButtonListener buttonListener) {
        final View ignoreCallButton = Objects.requireNonNull(fragment.getView()).findViewById(R.id.ignore_call_button);
        ignoreCallButton.setOnClickListener(buttonListener);
    }

    @Override
    public final void setAcceptClickListener(IncomingCallButtonListener buttonListener) {
        final View acceptCallButton = Objects.requireNonNull(fragment.getView()).findViewById(R.id.accept_call_button);
        acceptCallButton.setOnClickListener(buttonListener);
    }

    @Override
    public final void showCallerDealInfo(Callable callable) {
        final FragmentManager fragmentManager = fragment.getChildFragmentManager();

        // Adding only when the slot is empty keeps repeated emissions from stacking duplicate
        // fragments; a deals fragment restored after recreation has lost its callable (a field) and
        // has loaded nothing, so it is replaced.
        final Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment_caller_deal_info);
        // The cast assumes anything found in the deal slot is a CallerDealsFragment.
        if (existingFragment == null || ((CallerDealsFragment) existingFragment).callable == null) {
            final FragmentManager fragmentByTag = fragment.getChildFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = fragmentByTag.beginTransaction();
            final CallerDealsFragment deals = new CallerDealsFragment();
            deals.callable = callable;
            transaction.replace(R.id.fragment_caller_deal_info, deals, null);
            // commit only schedules the transaction, so findFragmentById can still miss the new
            // fragment if this runs again before the transaction executes.
            transaction.commit();
        }
    }

    @Override
    public final void showCallerInfo(Callable callable) {
        final FragmentManager fragmentManager = fragment.getChildFragmentManager();

        final Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment_caller_info);
        // Unlike the deals slot, any existing info fragment is kept, since its callable lives in
        // the arguments bundle, which survives recreation.
        if (existingFragment == null) {
            final FragmentManager fragmentByTag = fragment.getChildFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = fragmentByTag.beginTransaction();
            final Fragment fragment = new CallerInfoFragment();
            final Bundle args = new Bundle();
            // The callable is stored under the key callable, which putParcelable accepts only
            // because Callable is Parcelable.
            args.putParcelable("callable", callable);
            fragment.setArguments(args);
            transaction.replace(R.id.fragment_caller_info, fragment, null);
            transaction.commit();
        }
    }
}
