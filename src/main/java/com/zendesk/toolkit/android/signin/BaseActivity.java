package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base {@link Activity} class containing common functionality to be used
 * in all the login flows.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Default theme used, Toolkit default theme.
     */
    public static final int DEFAULT_THEME = 0;

    /**
     * Internal key used to pass the theme id to the child activities.
     */
    private static final String KEY_THEME = "keyTheme";

    private Snackbar snackbar;

    /**
     * Subclasses should return a view that is big enough to use as a parent
     * for a snackbar.
     *
     * @return ViewGroup to attach Snackbar to
     */
    public abstract ViewGroup getContainerView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
    }

    private Snackbar buildSnackbar(View view, String text, boolean isError) {
        return Snackbar.make(
                view,
                text,
                isError ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG
        );
    }

    /**
     * Add theme id as an extra to the provided {@link Intent}.
     *
     * @param intent  intent that will be used to start the Activity
     * @param themeId the theme id of a custom theme
     * @return provided {@link Intent} with the extra value
     */
    public static Intent putThemeToCallerIntent(Intent intent, int themeId) {
        if (intent != null) {
            intent.putExtra(KEY_THEME, themeId);
        }

        return intent;
    }

    /**
     * Apply the theme provided through the {@link Intent} that started the activity,
     * then apply the default toolkit theme without overriding it.
     */
    public void applyTheme() {
        Resources.Theme theme = getTheme();

        int extractedTheme = extractTheme();
        if (extractedTheme != DEFAULT_THEME) {
            theme.applyStyle(extractedTheme, false);
        }

        theme.applyStyle(R.style.ToolkitAndroidSignInDefaultTheme, false);
    }

    /**
     * Hide the persistent Snackbar if it is currently shown
     */
    public void dismissPersistentSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            // 3: manual dismiss event
            snackbar.dismiss();
        }
    }

    /**
     * Extract the theme id provided by the intent.
     *
     * @return custom theme or DEFAULT_THEME if none is provided
     */
    public int extractTheme() {
        return getIntent().getIntExtra(KEY_THEME, DEFAULT_THEME);
    }

    /**
     * Hide the keyboard if it is currently shown
     */
    public void hideKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Show a persistent Snackbar if <code>isError</code> is true, or show
     * a transient Snackbar if <code>isError</code> is false.
     *
     * @param text    text to be shown by the Snackbar
     * @param isError show a persistent Snackbar if true
     */
    public void showSnackbar(String text, boolean isError) {
        Snackbar snackbar = buildSnackbar(getContainerView(), text, isError);

        if (isError) {
            this.snackbar = snackbar;
        }

        snackbar.show();
    }
}
