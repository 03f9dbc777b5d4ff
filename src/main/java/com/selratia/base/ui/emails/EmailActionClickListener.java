/*
 * One click listener shared by four screens, chosen by the variant given to the constructor: 0
 * removes a compose attachment, 1 shows a dialog confirming a new deal value, 2 toggles a task's
 * done state, and any other value opens the recipient picker. The three Object fields hold
 * differently typed values per variant and are cast in onClick, so each caller must pass exactly
 * the types its variant expects or a ClassCastException follows.
 */
package com.selratia.base.ui.emails;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.R;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProductsSummaryFragment;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import contentops.ContentUpdate;
import app.ui.main.RecipientPicker;
import runnables.ViewRunnable;
import app.ui.tasks.TasksAdapter;
import app.hilt2.TaskMarkedAsDoneAction;
import app.hilt2.TaskMarkedAsNotDoneEvent;
import app.hilt2.TasksFragment;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;

public final class EmailActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object item;
    public final Object owner;
    public final Object viewGroup;

    /**
     * Argument order is owner, item, viewGroup, variant; e.g. variant 0 takes the
     * ComposeAttachmentViewBinder, the attachments container and the inflated row.
     */
    public EmailActionClickListener(Object owner, Object item, Object viewGroup, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.item = item;
        this.viewGroup = viewGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ComposeAttachmentViewBinder composeAttachmentViewBinder = (ComposeAttachmentViewBinder) this.owner;
                ComposeEmailFragment composeEmailFragment = composeAttachmentViewBinder.fragment;
                // Removing an attachment while the fragment holds a template marks that template
                // as edited.
                composeEmailFragment.attachments.remove(composeAttachmentViewBinder.attachment);
                if (composeEmailFragment.template != null) {
                    composeEmailFragment.templateEdited = true;
                }
                ViewGroup viewGroup = (ViewGroup) this.item;
                // The work on the row is posted to the container, so it runs on a later UI-thread
                // pass rather than inside this click.
                viewGroup.post(new ViewRunnable(8, viewGroup, (View) this.viewGroup));
                return;
            case 1:
                ProductsSummaryFragment productsSummaryFragment = (ProductsSummaryFragment) this.owner;
                productsSummaryFragment.getClass();
                ProductsSummaryFragment.SummaryData summaryData = (ProductsSummaryFragment.SummaryData) this.item;
                Money money = summaryData.money;
                // Both the deal's current value and the proposed BigDecimal go through the
                // formatter of the deal's currency, so the message shows them alike.
                Format format = (NumberFormat) CurrencyFormats.currencyFormat(money.currency).formatter;
                BigDecimal bigDecimal = (BigDecimal) this.viewGroup;
                ConfirmationDialogFragment.DialogSpecBuilder dialogSpecBuilder = new ConfirmationDialogFragment.DialogSpecBuilder();
                String string = productsSummaryFragment.getString(R.string.set_deal_value_to_products_value_confirmation_message, new Object[]{format.format(money.value), format.format(bigDecimal)});
                Intrinsics.checkNotNull(string, "messageString");
                dialogSpecBuilder.messageResId = null;
                dialogSpecBuilder.messageString = string;
                dialogSpecBuilder.setTitleResId(R.string.set_deal_value_to_products_value_confirmation_title);
                // The dialog reports back to this fragment with request code 1; its result Intent
                // carries the deal URI rebuilt from the deal id and the proposed value under
                // NEW_DEAL_SCOPE, so the receiver knows which deal and value are meant.
                ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpecBuilder.build(), productsSummaryFragment, 1, new Intent().setData(ProviderContract.BookingInsertUri.buildUri(ProviderContract.BookingInsertUri.getId(productsSummaryFragment.dealUri))).putExtra("NEW_DEAL_SCOPE", bigDecimal)).show(productsSummaryFragment.getFragmentManager(), "REQUEST_SET_SCOPE");
                return;
            case 2:
                TasksAdapter tasksAdapter = (TasksAdapter) this.owner;
                tasksAdapter.getClass();
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // Toggling comes first, so isChecked is the new state: 1 after marking done, 0
                // after unmarking.
                checkedTextView.toggle();
                int isChecked = checkedTextView.isChecked() ? 1 : 0;
                // MARK_AS_DONE is tracked on every toggle, in either direction, before the
                // direction-specific event.
                tasksAdapter.settings.track(new AnalyticsEvent.EventPayload(app.analytics.events.AnalyticsEvent.TaskAction.MARK_AS_DONE, GatheringContext.InteractionType.UI), tasksAdapter.activity);
                TasksFragment.TaskRow taskRow = (TasksFragment.TaskRow) this.item;
                if (isChecked != 0) {
                    tasksAdapter.hiddenTaskIds.add(Long.valueOf(taskRow.rowId));
                    tasksAdapter.settings.track(new TaskMarkedAsDoneAction(), tasksAdapter.activity);
                } else {
                    tasksAdapter.hiddenTaskIds.remove(Long.valueOf(taskRow.rowId));
                    tasksAdapter.settings.track(TaskMarkedAsNotDoneEvent.TASK_MARKED_AS_NOT_DONE);
                }
                // The row's style is updated before the update is executed, so the UI reflects the
                // new state first.
                TasksAdapter.applyCompletedStyle((TasksAdapter.TaskViewHolder) this.viewGroup, isChecked != 0);
                // Persist the new done state of the task and flag it as locally modified.
                ContentValues values = new ContentValues();
                values.put("done", Integer.valueOf(isChecked));
                // Marking done stores the current time in milliseconds and the current user id;
                // unmarking writes 0 to done_at and null to done_by, so no completion data
                // remains.
                if (isChecked != 0) {
                    values.put("done_at", Long.valueOf(System.currentTimeMillis()));
                    Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                    SessionPreferences.Provider.get();
                    values.put("done_by", Long.valueOf(SessionPreferences.getCurrentUserId()));
                } else {
                    values.put("done_at", Integer.valueOf(0));
                    values.putNull("done_by");
                }
                values.put("modified_flag", Integer.valueOf(1));
                Uri uri = ProviderContract.Tasks.buildUri(taskRow.rowId);
                // The update targets the single-task URI built from the row id and runs with the
                // adapter's activity as context.
                ContentUpdate updateOperation = new ContentUpdate(uri);
                updateOperation.values.putAll(values);
                updateOperation.execute(tasksAdapter.activity);
                return;
            default:
                // Any variant other than 0, 1 or 2 lands here; owner, item and viewGroup must then
                // be a RecipientPicker, a TextView and a FragmentManager.
                RecipientPicker.show((RecipientPicker) this.owner, (TextView) this.item, (FragmentManager) this.viewGroup);
                return;
        }
    }
}
