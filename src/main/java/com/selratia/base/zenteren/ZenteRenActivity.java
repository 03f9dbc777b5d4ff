/*
 * Activity that sets no content view and shows only an alert dialog with the
 * verify_apps_enable_title and apps_enable_prompt strings. The OK button goes to a
 * DialogOptionClickListener built with 3 and this activity, and cancelling goes to a
 * ZenteRenCancelListener.
 */
package com.selratia.base.zenteren;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.zenteren.ui.ZenteRenCancelListener;

import com.selratia.base.R;
import com.selratia.base.ui.emails.DialogOptionClickListener;

public final class ZenteRenActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.verify_apps_enable_title));
        builder.setMessage(getString(R.string.apps_enable_prompt));
        builder.setPositiveButton(R.string.ok, new DialogOptionClickListener(3, this));
        builder.setOnCancelListener(new ZenteRenCancelListener(this));
        // show() both creates and displays the dialog; no reference is kept, so the activity's
        // listeners are its only link to it.
        builder.show();
    }
}
