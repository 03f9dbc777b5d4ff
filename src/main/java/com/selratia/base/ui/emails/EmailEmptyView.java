/*
 * Fills the empty state of an email tab with an icon, a title, a subtitle and an optional action
 * link. updateEmptyState first checks whether the email profile has synced at least once; if it
 * hasn't, it shows first-sync texts that vary with the contacts sync policy. After a sync, the tab
 * picks the content: the inbox shows a trophy when inboxZero is set and otherwise a link to the
 * contacts list, while the sent and archived tabs show a title and possibly the test-email action.
 * emailProfile must be set before updateEmptyState, which dereferences it.
 */
package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.setup.PrepareEmailDemoActivity;

import app.emailsetup.ActivityLaunchClickListener;
import app.emailsetup.ContactsSyncPolicy;
import app.email.EmailTab;
import app.ui.main.LongRunningOperationToolbar;

public final class EmailEmptyView extends LongRunningOperationToolbar {
    public EmailProfile emailProfile;
    public boolean inboxZero;
    public final EmailTab tab;
    public final FragmentActivity activity;
    /**
     * Link shown below the texts. Whether it has text also decides whether it is shown.
     */
    public final TextView actionView;

    public EmailEmptyView(FragmentActivity fragmentActivity, View view, EmailTab emailTab) {
        super(fragmentActivity, view, null, 0, 0);
        this.tab = emailTab;
        this.activity = fragmentActivity;
        this.actionView = (TextView) view.findViewById(R.id.empty_action);
    }

    /**
     * The action link is hidden while loading or when it has no text, such as after a state that
     * never set one.
     */
    @Override
    public final void updateVisibility() {
        super.updateVisibility();
        TextView textView = this.actionView;
        if (textView != null) {
            textView.setVisibility((isLoading() || TextUtils.isEmpty(textView.getText())) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the link to open the test-email demo only when the sync policy allows it. Otherwise the
     * link keeps whatever text and listener it had.
     */
    public final void showTestEmailAction() {
        Activity ownerActivity = this.activity;
        if (ContactsSyncPolicy.shouldSyncContacts(ownerActivity, this.emailProfile)) {
            Intent intent = new Intent(ownerActivity, PrepareEmailDemoActivity.class);
            this.actionView.setText(R.string.empty_email_compose_test_email);
            this.actionView.setOnClickListener(new ActivityLaunchClickListener(this, intent, true, 1));
        }
    }

    public final void updateEmptyState() {
        ImageView imageView = this.iconView;
        if (!this.emailProfile.isSyncedAtLeastOnce()) {
            imageView.setImageResource(R.drawable.ic_material_email_72dp);
            updateVisibility();
            if (ContactsSyncPolicy.shouldSyncContacts(this.activity, this.emailProfile)) {
                setTitle(R.string.empty_title_email_first_sync_push_to_send);
                setSubtitle(R.string.empty_subtitle_email_first_sync_push_to_send);
            } else {
                setTitle(R.string.empty_title_email_first_sync);
                setSubtitle(R.string.empty_subtitle_email_first_sync);
            }
            showTestEmailAction();
            return;
        }
        // After a completed sync, any tab other than these three leaves the view unchanged.
        switch (this.tab) {
            case INBOX:
                if (this.inboxZero) {
                    imageView.setImageResource(R.drawable.ic_material_trophy);
                    updateVisibility();
                    setTitle(R.string.empty_subtitle_inbox_zero);
                    showTestEmailAction();
                    return;
                }
                imageView.setImageResource(R.drawable.ic_material_email);
                updateVisibility();
                setTitle(R.string.empty_title_nothing_to_see_here);
                setSubtitle(R.string.empty_subtitle_inbox_tab);
                // Opens the contacts list, with the entity type passed as a Parcelable extra.
                Intent intent = new Intent("android.intent.action.VIEW", ProviderContract.ContactUris.CONTENT_URI);
                EntityType type = EntityType.CONTACT;
                intent.putExtra("entity_type_arg", (Parcelable) type);
                this.actionView.setText(R.string.empty_email_visit_contacts);
                this.actionView.setOnClickListener(new ActivityLaunchClickListener(this, intent, false, 1));
                return;
            case SENT:
                imageView.setImageResource(R.drawable.ic_material_email);
                updateVisibility();
                setTitle(R.string.empty_title_sent_tab);
                showTestEmailAction();
                return;
            case ARCHIVED:
                imageView.setImageResource(R.drawable.ic_material_email);
                updateVisibility();
                setTitle(R.string.empty_subtitle_archived_tab);
                showTestEmailAction();
                return;
            default:
                return;
        }
    }
}
