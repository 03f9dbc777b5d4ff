/*
 * Hosts the verify-email step of signup. The toolbar's title comes from a string resource, and its
 * up arrow acts as back. onCreate inflates the shared authentication layout, then sets up the
 * toolbar, and then shows a new VerifyEmailFragment in the container under a fixed tag. Callers
 * start this activity through Companion.createIntent, which puts the chosen theme into the intent
 * through BaseActivity.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zendesk.toolkit.android.signin.BaseActivity;
import com.zendesk.toolkit.android.signin.FragmentsKt;
import com.zendesk.toolkit.android.signin.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailActivity extends BaseActivity {

  /**
   * Tag used for the fragment transaction that onCreate commits.
   */
  private static final String TAG_FRAGMENT_TRANSACTION = "VerifyEmailActivityFragmentTransaction";

  @Override
  public ViewGroup getContainerView() {
    // The lookup works only after setContentView has run in onCreate; before that it returns null
    // and the check throws NullPointerException.
    View view = findViewById(R.id.authentication_coordinator_layout);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.authen…ation_coordinator_layout)");
    return (ViewGroup) view;
  }

  public static final Companion Companion = new Companion(null);

  /**
   * Static bridge that lets the nested Companion call BaseActivity.putThemeToCallerIntent.
   */
  public static final Intent access$putThemeToCallerIntent$s1134055712(Intent intent, int theme) {
    return BaseActivity.putThemeToCallerIntent(intent, theme);
  }

  private final void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);

    ActionBar supportActionBar = getSupportActionBar();

    if (supportActionBar != null) {
      // The action bar's own title is cleared; the visible title is the toolbar TextView that
      // onCreate sets.
      supportActionBar.setTitle((CharSequence) null);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.show();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The layout must be set first, because the title TextView, the toolbar and the container are
    // all looked up in it.
    setContentView(R.layout.toolkit_android_signin_activity_authentication);

    TextView toolbarTitle = (TextView) findViewById(R.id.toolkit_android_signin_toolbar_title);
    toolbarTitle.setText(R.string.toolkit_android_signin_signup_verify_email_title);

    setupToolbar();
    FragmentsKt.showFragment(this,
        VerifyEmailFragment.Companion.newInstance(), R.id.container,
        TAG_FRAGMENT_TRANSACTION);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Delegates to the back behaviour and returns true to mark the up navigation as handled.
    onBackPressed();
    return true;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Builds an explicit intent for this activity with the given theme attached; a null
     * callerActivity makes checkNotNullParameter throw.
     */
    public final Intent createIntent(android.app.Activity callerActivity, int theme) {
      Intrinsics.checkNotNullParameter(callerActivity, "callerActivity");
      Intent $this$apply = VerifyEmailActivity
          .access$putThemeToCallerIntent$s1134055712(new Intent(callerActivity, VerifyEmailActivity.class), theme);
      Intrinsics.checkNotNullExpressionValue($this$apply, "putThemeToCallerIntent(\n…          theme\n        )");
      return $this$apply;
    }
  }
}
