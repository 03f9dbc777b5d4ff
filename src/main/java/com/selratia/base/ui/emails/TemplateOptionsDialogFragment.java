/*
 * Builds the email template options dialog. onCreate reads boolean arguments to choose which
 * options are offered, in a fixed order, and stores them in enabledOptions. onCreateDialog then
 * turns them into string labels and passes item clicks to DialogOptionClickListener. onCreate must
 * run first, because creating the dialog throws while the list is unset.
 */
package com.selratia.base.ui.emails;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;

import app.contacts.dialog.RequestCodeDialogFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class TemplateOptionsDialogFragment extends RequestCodeDialogFragment {
    public static final int INITIAL_INDEX = 0;
    /**
     * Null until onCreate runs. Its order is insert, save, save as, rename, and save as is always
     * present.
     */
    public ArrayList enabledOptions;

    public enum TemplateOption {
        INSERT_TEMPLATE(R.string.menu_action_insert_template),
        SAVE_TEMPLATE(R.string.menu_action_save_template),
        SAVE_AS_TEMPLATE(R.string.menu_action_save_as_template),
        RENAME_TEMPLATE(R.string.menu_action_rename_template);

        private final int title;

        TemplateOption(int title) {
            this.title = title;
        }

        public final int getTitleResId() {
            return this.title;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity()).setTitle(R.string.menu_action_template_options);
        ArrayList options = this.enabledOptions;
        // Creating the dialog before onCreate has filled the list throws
        // UninitializedPropertyAccessException.
        if (options == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enabledOptions");
            throw null;
        }
        ArrayList titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it = options.iterator();
        while (it.hasNext()) {
            TemplateOption templateOption = (TemplateOption) it.next();
            titles.add(getString(templateOption.getTitleResId()));
        }
        // Labels are resolved from each option's resource id in list order. Selector 1 and this
        // fragment go to the click listener.
        builder.setItems((CharSequence[]) titles.toArray(new String[0]), new DialogOptionClickListener(1, this));
        return builder.create();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            ArrayList options = new ArrayList();
            if (arguments.getBoolean("has_email_templates_arg_key")) {
                options.add(TemplateOption.INSERT_TEMPLATE);
            }
            if (arguments.getBoolean("is_save_option_enabled_arg_key")) {
                options.add(TemplateOption.SAVE_TEMPLATE);
            }
            // Added unconditionally, so the list is never empty. For example, with only the rename
            // flag true the list is [SAVE_AS_TEMPLATE, RENAME_TEMPLATE].
            options.add(TemplateOption.SAVE_AS_TEMPLATE);
            if (arguments.getBoolean("is_rename_option_enabled_key")) {
                options.add(TemplateOption.RENAME_TEMPLATE);
            }
            this.enabledOptions = options;
            return;
        }
        // Arguments are required, because without them no options can be chosen.
        throw new IllegalStateException("Dialog started without arguments");
    }
}
