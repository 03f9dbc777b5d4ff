/*
 * Runs the email list with a folder spinner in the toolbar, plus either a separate details screen
 * or an inline details pane chosen through a PaneController. onCreate picks SplitPaneController on
 * large screens and SinglePaneController otherwise, adds the list fragment on first launch and
 * selects the spinner position from the intent's folder uri. List selections, home, back, activity
 * results and state saving are all forwarded to the controller. On the first resume an email_id
 * query parameter opens that email; later resumes let the controller restore its last selection.
 */
package com.selratia.base.ui.emails;

import android.animation.ObjectAnimator;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.api.model.Email;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.EmailTabsHandler;
import com.selratia.base.ui.BaseActivity;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import checks.Preconditions;

import app.email.EmailTab;

import optional.Absent;
import optional.Optional;

import app.ui.main.ToolbarNavigationSpinner;

import app.helpers.ArrayUtils;

public class EmailsActivity extends EmailsActivityBase implements EmailListFragment.Listener, ToolbarNavigationSpinner.SelectionListener {
    /**
     * The controllers reach the list through this field, which onPositionSelected replaces on a
     * folder change.
     */
    public EmailListFragment listFragment;
    /**
     * Set only when onCreate added a new list fragment; the next onResume uses it once to open a
     * requested email and then clears it.
     */
    public boolean needsInitialLoad;
    public PaneController paneController;
    public ToolbarNavigationSpinner toolbarNavigation;

    /**
     * Used when the screen is not large: selecting an email starts a separate VIEW activity, and
     * the other hooks do nothing or just finish.
     */
    public final class SinglePaneController implements PaneController {
        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        }

        @Override
        public final boolean handleHomeItem(MenuItem menuItem) {
            return false;
        }

        @Override
        public final void finish() {
            // Calls the activity's base finish, because the activity's own finish delegates back
            // to the controller and would recurse.
            EmailsActivity.super.finish();
        }

        @Override
        public final void openEmail(long emailId, boolean animate) {
            EmailsActivity.this.startActivity(new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.EmailUris.CONTENT_URI, emailId)).putExtra("from_emails_activity", true));
        }

        @Override
        public final void hideDetails() {
        }

        @Override
        public final void restoreSelection() {
        }

        @Override
        public final void restoreState(Bundle bundle) {
        }

        @Override
        public final void saveState(Bundle bundle) {
        }
    }

    /**
     * Used on large screens; tracks the selected email id and whether the details pane is open,
     * and resizes the root LinearLayout by moving its weightSum between the list weight alone and
     * list plus details.
     */
    public final class SplitPaneController implements PaneController {
        public final View detailsContainer;
        public final View rootContainer;
        public boolean detailsOpen = false;
        public boolean hasDetailPane = false;
        public long selectedEmailId = -1;
        public float listWeight;
        public float detailWeight;

        public SplitPaneController() {
            View detailsContainer = EmailsActivity.this.findViewById(R.id.email_details_container);
            this.detailsContainer = detailsContainer;
            this.rootContainer = EmailsActivity.this.findViewById(R.id.root_container);
            // A large layout may still lack the details container; openEmail then starts a
            // separate details activity for a result instead.
            boolean hasDetailPane = detailsContainer != null;
            this.hasDetailPane = hasDetailPane;
            if (hasDetailPane) {
                // The initial weights are kept so the pane can open and close back to these exact
                // sizes.
                this.listWeight = ((LinearLayout.LayoutParams) EmailsActivity.this.findViewById(R.id.list_container).getLayoutParams()).weight;
                this.detailWeight = ((LinearLayout.LayoutParams) detailsContainer.getLayoutParams()).weight;
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // Only answers to request code 1 count: result 1 carries the shown email's uri and
            // becomes the selection, result 2 clears it, other codes change nothing.
            if (requestCode != 1) {
                return;
            }
            if (resultCode != 1) {
                if (resultCode != 2) {
                    return;
                }
                this.selectedEmailId = -1L;
            } else {
                Uri data = intent.getData();
                this.selectedEmailId = ProviderTables.modelRegistry.getId(data, Email.class);
            }
        }

        @Override
        public final void restoreSelection() {
            // With a selection, reopens it without animation; without one, removes any leftover
            // details fragment.
            long emailId = this.selectedEmailId;
            if (emailId != -1) {
                openEmail(emailId, false);
            } else {
                removeDetailFragment(false);
            }
        }

        @Override
        public final void restoreState(Bundle bundle) {
            // -1 means no selection, which is also the value when the key is absent.
            this.selectedEmailId = bundle.getLong("selected_item_id", -1L);
        }

        @Override
        public final void saveState(Bundle bundle) {
            bundle.putLong("selected_item_id", this.selectedEmailId);
        }

        @Override
        public final boolean handleHomeItem(MenuItem menuItem) {
            // Home is consumed only to close an open details pane; otherwise the default handling
            // runs.
            if (menuItem.getItemId() != android.R.id.home || !this.detailsOpen) {
                return false;
            }
            collapseDetails(false, false);
            return true;
        }

        @Override
        public final void hideDetails() {
            collapseDetails(true, false);
        }

        @Override
        public final void openEmail(long emailId, boolean animate) {
            // The id is stored before any branch, so saveState and restoreSelection see it even
            // when the details open in another activity.
            boolean changed = this.selectedEmailId != emailId;
            this.selectedEmailId = emailId;
            if (!this.hasDetailPane) {
                Intent data = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.EmailUris.CONTENT_URI, emailId)).putExtra("tablet_aspect", true);
                EmailsActivity.this.startActivityForResult(data, 1);
                return;
            }
            boolean wasOpen = this.detailsOpen;
            // An open pane already showing this email is left alone; a different id replaces the
            // details fragment.
            if (wasOpen && !changed) {
                return;
            }
            EmailDetailsFragment emailDetailsFragment = new EmailDetailsFragment();
            FragmentTransaction transaction = EmailsActivity.this.getSupportFragmentManager().beginTransaction();
            Intent intent = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.EmailUris.CONTENT_URI, emailId)).putExtra("from_emails_activity", true);
            emailDetailsFragment.setArguments(BaseActivity.intentToFragmentArguments(intent));
            transaction.replace(R.id.email_details_container, emailDetailsFragment, null);
            transaction.commit();
            // Only on first opening does the layout change: with list weight 1 and details weight
            // 2, weightSum goes from 1 to 3, so the list shrinks to a third and the details take
            // the rest.
            if (!wasOpen) {
                float detailWeight = this.detailWeight;
                float listWeight = this.listWeight;
                float weightSum = detailWeight + listWeight;
                if (this.hasDetailPane) {
                    View view = this.rootContainer;
                    if (animate) {
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "weightSum", listWeight, weightSum);
                        ofFloat.setDuration(200L);
                        ofFloat.addUpdateListener(new VisibilityAnimatorListener(this, 0));
                        ofFloat.start();
                    } else {
                        ((LinearLayout) view).setWeightSum(weightSum);
                        EmailsActivity.this.findViewById(R.id.email_details_container).setVisibility(View.VISIBLE);
                    }
                    this.detailsOpen = true;
                    EmailsActivity.this.listFragment.setListWidth(EmailListFragment.ListWidth.SHRINKED);
                }
            }
            // The list marks the email as selected and scrolls to it right away if its adapter
            // already holds it.
            EmailListFragment listFragment = EmailsActivity.this.listFragment;
            listFragment.adapter.setSelectedId(emailId);
            listFragment.scrollPending = true;
            EmailCursorAdapter adapter = listFragment.adapter;
            int position = ArrayUtils.findPositionById(adapter, adapter.selectedId);
            if (position == -1) {
                // Scroll once the selected email shows up in the list
                listFragment.scrollPending = true;
            } else {
                listFragment.prepareSmoothScroll();
                listFragment.listView.smoothScrollToPosition(position);
                listFragment.scrollPending = false;
            }
        }

        @Override
        public final void finish() {
            // Back first closes an open details pane; the activity truly finishes only when
            // nothing was collapsed.
            if (!collapseDetails(true, true)) {
                EmailsActivity.super.finish();
            }
        }

        public final boolean collapseDetails(boolean animate, boolean allowStateLoss) {
            // Returns false and changes nothing when no pane is open or none exists; otherwise
            // weightSum returns to the list weight, e.g. from 3 to 1, and clearing the selection
            // makes a later restoreSelection remove rather than reopen.
            if (!this.detailsOpen || !this.hasDetailPane) {
                return false;
            }
            float listWeight = this.listWeight;
            float weightSum = listWeight + this.detailWeight;
            View view = this.rootContainer;
            if (animate) {
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "weightSum", weightSum, listWeight);
                ofFloat.setDuration(200L);
                ofFloat.addUpdateListener(new VisibilityAnimatorListener(this, 1));
                ofFloat.start();
            } else {
                ((LinearLayout) view).setWeightSum(listWeight);
                this.detailsContainer.setVisibility(View.GONE);
            }
            removeDetailFragment(allowStateLoss);
            this.detailsOpen = false;
            EmailsActivity.this.listFragment.setListWidth(EmailListFragment.ListWidth.STANDARD);
            this.selectedEmailId = -1L;
            return true;
        }

        public final void removeDetailFragment(boolean allowStateLoss) {
            // Does nothing when the details container holds no fragment.
            if (EmailsActivity.this.getSupportFragmentManager().findFragmentById(R.id.email_details_container) != null) {
                FragmentManager supportFragmentManager = EmailsActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(supportFragmentManager.findFragmentById(R.id.email_details_container));
                if (allowStateLoss) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public final void onPositionSelected(int position) {
        EmailTab emailTab;
        if (position != 0) {
            if (position != 1) {
                emailTab = position != 2 ? null : EmailTab.ARCHIVED;
            } else {
                emailTab = EmailTab.SENT;
            }
        } else {
            emailTab = EmailTab.INBOX;
        }
        Uri uri = Uri.EMPTY;
        if (emailTab != null) {
            uri = ProviderContract.EmailUris.forFolder(emailTab, null);
        }
        if (!Preconditions.areEqual(BaseActivity.argumentsToIntent(this.listFragment.getArguments()).getData(), uri)) {
            this.paneController.hideDetails();
            Bundle argumentsFromIntent = BaseActivity.intentToFragmentArguments(new Intent("android.intent.action.VIEW", uri));
            EmailListFragment emailListFragment = new EmailListFragment();
            emailListFragment.setArguments(argumentsFromIntent);
            this.listFragment = emailListFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.list_container, this.listFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onEmailSelected(long emailId) {
        this.paneController.openEmail(emailId, true);
    }

    @Override
    public final void finish() {
        this.paneController.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.paneController.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.emails_activity);
        setTitle(R.string.title_email);
        // The is_large resource chooses the controller, so this one activity serves both layouts.
        this.paneController = getResources().getBoolean(R.bool.is_large) ? new SplitPaneController() : new SinglePaneController();
        ImmutableList<String> labels = FluentIterable.from(getResources().getStringArray(R.array.email_labels)).toList();
        Uri data = getIntent().getData();
        int selectedPosition = 0;
        // Only a folder-index uri selects a tab, by mapping its last path segment back through the
        // inverted tab-name map; tabs other than sent and archived fall to position 0.
        if (Preconditions.areEqual("vnd.android.cursor.dir/vnd.pipejump.emails_for_index", getContentResolver().getType(data))) {
            String lastPathSegment = data.getLastPathSegment();
            EmailTab emailTab = com.google.common.collect.ImmutableBiMap.copyOf(EmailTabsHandler.TAB_NAMES).inverse().get(lastPathSegment);
            switch (emailTab) {
                case SENT:
                    selectedPosition = 1;
                    break;
                case ARCHIVED:
                    selectedPosition = 2;
                    break;
                default:
                    selectedPosition = 0;
                    break;
            }
        }
        // On recreation the fragment manager brings the list back, so it is looked up rather than
        // added a second time.
        if (bundle == null) {
            Bundle argumentsFromIntent = BaseActivity.intentToFragmentArguments(getIntent());
            EmailListFragment emailListFragment = new EmailListFragment();
            emailListFragment.setArguments(argumentsFromIntent);
            this.listFragment = emailListFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.list_container, this.listFragment, null);
            transaction.commit();
            this.needsInitialLoad = true;
        } else {
            this.listFragment = (EmailListFragment) getSupportFragmentManager().findFragmentById(R.id.list_container);
        }
        // The tabs come once the list is there: the spinner may report its selection at once.
        this.toolbarNavigation = new ToolbarNavigationSpinner((Toolbar) findViewById(R.id.toolbar), getSupportActionBar(), this, labels);
        this.toolbarNavigation.spinner.setSelection(selectedPosition);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The controller gets the first chance at the item before the default handling.
        if (!this.paneController.handleHomeItem(menuItem) && !super.onOptionsItemSelected(menuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        // Reselects the saved folder position, then lets the controller read its selected email id
        // from the same bundle.
        super.onRestoreInstanceState(bundle);
        ToolbarNavigationSpinner toolbarNavigation = this.toolbarNavigation;
        if (bundle != null) {
            toolbarNavigation.spinner.setSelection(bundle.getInt("abdn_selected_item_position"));
        }
        this.paneController.restoreState(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A requested email opens without animation; clearing the flag makes later resumes restore
        // the controller's selection instead.
        if (this.needsInitialLoad) {
            Uri data = getIntent().getData();
            String queryParameter = data.getQueryParameter("email_id");
            Long emailId = (queryParameter != null ? Optional.of(Long.valueOf(queryParameter)) : Absent.INSTANCE).orNull();
            if (emailId != null) {
                this.paneController.openEmail(emailId.longValue(), false);
            }
            this.needsInitialLoad = false;
        } else {
            this.paneController.restoreSelection();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("abdn_selected_item_position", this.toolbarNavigation.spinner.getSelectedItemPosition());
        this.paneController.saveState(bundle);
    }

    /**
     * The activity forwards to whichever controller onCreate chose and never checks which one it
     * holds.
     */
    public interface PaneController {
        void saveState(Bundle bundle);

        boolean handleHomeItem(MenuItem menuItem);

        void restoreState(Bundle bundle);

        void hideDetails();

        void openEmail(long emailId, boolean animate);

        void restoreSelection();

        void finish();

        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }
}
