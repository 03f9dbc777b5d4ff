/*
 * Shows the verify-email screen, with one button that opens the device's email app. The fragment
 * keeps the keyboard hidden and the screen unresized. It enables the button when inflated and
 * routes the click through a static bridge to openEmailClient. On success the hosting activity
 * finishes; if no email app can be started, a short toast reports the failure and the screen stays
 * open.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zendesk.toolkit.android.signin.R;
import com.zendesk.toolkit.android.signin.flow.BaseFragment;
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailFragment extends BaseFragment {

  public static final Companion Companion = new Companion(null);

  /**
   * Static bridge so the click lambda can reach the private onVerifyClicked.
   */
  public static final void access$onVerifyClicked(VerifyEmailFragment fragment, View view) {
    onVerifyClicked(fragment, view);
  }

  @Override
  public boolean shouldShowTheKeyboardWhenAttached() {
    return false;
  }

  @Override
  public boolean shouldResizeScreenOnKeyboardVisible() {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View rootView = inflater
        .inflate(R.layout.toolkit_android_signup_verify_email, container, false);

    SpinnerButton verifyButton = (SpinnerButton) rootView.findViewById(R.id.verify_button);
    verifyButton.setEnabled(true);
    // The click goes to onVerifyClicked through access$onVerifyClicked.
    verifyButton.setOnClickListener(view -> access$onVerifyClicked(this, view));
    return rootView;
  }

  private static final void onVerifyClicked(VerifyEmailFragment this$0, View view) {
    this$0.openEmailClient();
  }

  private final void openEmailClient() {
    try {
      // MAIN with the APP_EMAIL category asks the system for the email app's main entry; if none
      // is installed, startActivity throws ActivityNotFoundException, which is caught below.
      startActivity(
          (new Intent("android.intent.action.MAIN")).addCategory("android.intent.category.APP_EMAIL"));
      // finish runs only after startActivity returns, so a failed launch leaves this screen in
      // place.
      requireActivity().finish();
    } catch (Exception exception) {
      // Any exception from the try block, including from requireActivity, ends up here and shows
      // the toast instead.
      Toast
          .makeText(requireContext(), R.string.toolkit_android_signin_signup_verify_email_failed, Toast.LENGTH_SHORT)
          .show();
    }
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Takes no arguments, so the fragment is created without a Bundle.
     */
    public final VerifyEmailFragment newInstance() {
      return new VerifyEmailFragment();
    }
  }
}
