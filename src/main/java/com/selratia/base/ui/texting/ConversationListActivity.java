/*
 * Shows the conversation list under a filter spinner and forwards lifecycle, back, menu and
 * selection events to a delegate chosen once in onCreate. The phone delegate opens each
 * conversation in its own activity. The tablet delegate may instead show the conversation beside
 * the list. Choosing a spinner position replaces the list fragment with one bound to that filter's
 * URI. The tablet delegate keeps the selected id, the list mode and whether details are expanded,
 * publishes the id and mode on the shared bus while resumed, and saves the id across recreation so
 * that resume can reopen it.
 */
package com.selratia.base.ui.texting;

import android.animation.ObjectAnimator;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.bindings.CallbackDispatcher;
import com.selratia.base.R;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderContract.EntityTypes;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import conversation.ConversationListAnimationListener;
import conversation.InjectableBottomNavigationActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import app.model.RowId;
import app.ui.main.ToolbarNavigationSpinner;
import brirotec.SharedInstances;
import app.agenda.Builders;

public class ConversationListActivity extends InjectableBottomNavigationActivity implements ConversationsFragment.ConversationSelectionListener, ToolbarNavigationSpinner.SelectionListener {

    /**
     * Set in onCreate from the is_large resource flag. Every lifecycle override below forwards to
     * it, so it must be set before any of them run.
     */
    public ActivityDelegate delegate;

    /**
     * Kept so that onSaveInstanceState can read the spinner position that onCreate restores.
     */
    public ToolbarNavigationSpinner filterNavigator;

    /**
     * Single-pane handling: a selection opens the conversation as a separate activity, and every
     * other hook is a no-op, so menu items and finish fall through to the activity's normal
     * behavior.
     */
    public final class PhoneDelegate implements ActivityDelegate {

        @Override
        public final boolean handleOptionsItem(MenuItem item) {
            return false;
        }

        @Override
        public final void restoreState(Bundle savedInstanceState) {
            // nop
        }

        @Override
        public final void resume() {
            // nop
        }

        @Override
        public final void pause() {
            // nop
        }

        @Override
        public final void showConversation(long id) {
            Intent i = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(EntityTypes.CONTENT_URI, id));
            startActivity(i);
        }

        @Override
        public final void finish() {
            // Calls the superclass finish directly, because the activity's own finish forwards
            // back here and would loop.
            ConversationListActivity.super.finish();
        }

        @Override
        public final void saveState(Bundle outState) {
            // nop
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // nop
        }
    }

    /**
     * Used when the device is flagged large. Two panes appear only if the layout has a details
     * container; without one, conversations open as separate activities with the tablet_aspect
     * extra and a result request.
     */
    public final class TabletDelegate implements ActivityDelegate {

        /**
         * Sentinel meaning no selection. Integer.MIN_VALUE is widened to long, so a real id equal
         * to it would read as none.
         */
        private static final long NO_ACTIVE_ITEM = Integer.MIN_VALUE;
        public final View detailsContainer;
        public final View rootContainer;
        public long selectedId = NO_ACTIVE_ITEM;
        public ListMode listMode = ListMode.STANDARD;
        /**
         * Pane weights are read once in the constructor and stay 0 without a details pane.
         * expandDetails and collapseDetails animate the root weightSum between listWeight and the
         * sum of both weights.
         */
        public float listWeight;
        public float detailsWeight;

        public final Bus bus = SharedInstances.instance;

        public boolean dualPane = false;

        public boolean detailsExpanded = false;

        /**
         * Runs inside onCreate after setContentView, since it looks up views in the inflated
         * layout.
         */
        public TabletDelegate() {
            detailsContainer = findViewById(R.id.details_container);
            rootContainer = findViewById(R.id.root_container);
            dualPane = detailsContainer != null;
            if (dualPane) {
                View listContainer = findViewById(R.id.list_container);
                LinearLayout.LayoutParams listParams =
                        (LinearLayout.LayoutParams) listContainer.getLayoutParams();

                LinearLayout.LayoutParams detailsParams =
                        (LinearLayout.LayoutParams) detailsContainer.getLayoutParams();
                listWeight = listParams.weight;
                detailsWeight = detailsParams.weight;
            }
        }

        @Override
        public final boolean handleOptionsItem(MenuItem item) {
            int id = item.getItemId();
            // Home only collapses an expanded details pane, without animation. Otherwise returning
            // false lets the activity handle it.
            if (id == android.R.id.home) {
                if (!detailsExpanded) {
                    return false;
                }
                collapseDetails(false);
                return true;
            }
            return false;
        }

        @Override
        public final void restoreState(Bundle savedInstanceState) {
            // Reads the id that saveState wrote under the same key; a missing key yields no
            // selection.
            selectedId = savedInstanceState.getLong("selected_item_phone_number", NO_ACTIVE_ITEM);
        }

        @Override
        public final void resume() {
            // Registered only between resume and pause, so the two @Produce methods hand the
            // current selection and list mode to subscribers that register meanwhile.
            bus.register(this);
            if (selectedId != NO_ACTIVE_ITEM) {
                if (dualPane) {
                    // A saved selection reopens: in two-pane mode the pane is expanded, otherwise
                    // the conversation activity is started again.
                    expandDetails();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            ContentUris.withAppendedId(EntityTypes.CONTENT_URI, selectedId));
                    intent.putExtra("tablet_aspect", true);
                    startActivityForResult(intent, 1);
                }
            } else {
                // With no selection, leftover details fragments are removed and the list returns
                // to standard mode, which is announced on the bus.
                hideDetails();
                listMode = ListMode.STANDARD;
                ListModeChanged listModeHolder =
                        new ListModeChanged(listMode);
                bus.post(listModeHolder);
            }
        }

        @Override
        public final void pause() {
            bus.unregister(this);
        }

        @Override
        public final void finish() {
            // Finishing first collapses an open details pane with animation; only a second finish
            // closes the activity.
            if (detailsExpanded) {
                collapseDetails(true);
            } else {
                ConversationListActivity.super.finish();
            }
        }

        @Override
        public final void saveState(Bundle outState) {
            outState.putLong("selected_item_phone_number", selectedId);
        }

        @Override
        public final void showConversation(long id) {
            // The id is recorded first so that saveState and the producer reflect the new
            // selection even when the pane is already open.
            selectedId = id;
            if (dualPane) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction changes = Builders.newTransaction(
                        fragmentManager,
                        fragmentManager);
                // The previous actions fragment is dropped before a new one is added under the
                // same "d" tag, so at most one stays attached.
                final Fragment activityId = getSupportFragmentManager().findFragmentByTag("d");
                if (activityId != null ) {
                    changes.remove(activityId);
                }
                final Uri detailsUri = ContentUris.withAppendedId(EntityTypes.CONTENT_URI, id);
                Fragment messagesFragment = new MessagesFragment();
                Bundle messagesArguments = new Bundle();
                messagesArguments.putParcelable("_uri", detailsUri);
                messagesFragment.setArguments(messagesArguments);
                changes.replace(
                        R.id.details_container, messagesFragment, null);
                Uri uri = ContentUris.withAppendedId(EntityTypes.CONTENT_URI, id);
                Bundle actionsArguments = new Bundle();
                actionsArguments.putParcelable("arg_uri", uri);
                Fragment actionsFragment = new UnknownEntityActionsFragment();
                actionsFragment.setArguments(actionsArguments);
                // Container id 0 adds the actions fragment without a view, tagged "d" so later
                // calls can find and remove it.
                changes.add(0, actionsFragment, "d");
                changes.commit();
                // expandDetails returns early if already expanded, so switching conversations only
                // swaps fragments. The RowId post then tells subscribers which item is active.
                expandDetails();
                RowId entityId = new RowId(id);
                bus.post(entityId);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                    ContentUris.withAppendedId(EntityTypes.CONTENT_URI, id));
                intent.putExtra("tablet_aspect", true);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request code 1 is the conversation activity launched above. Result 1 takes the
            // selection from the returned data URI through the model registry. Result 2 clears it
            // so the next resume hides details. Other codes leave selectedId unchanged.
            switch (requestCode) {
                case 1:
                    switch (resultCode) {
                        case 1:
                            Uri uri = data.getData();
                            Uri conversationsUri = EntityTypes.CONTENT_URI;
                            Uri baseUri = ProviderContract.BASE_URI;
                            selectedId = ProviderTables.modelRegistry.getId(uri, Conversation.class);
                            return;
                        case 2:
                            selectedId = NO_ACTIVE_ITEM;
                            break;
                    }
                default:
            }
        }

        @Produce
        public RowId produceActivatedItemChanged() {
            return new RowId(selectedId);
        }

        @Produce
        public ListModeChanged produceListModeChanged() {
            return new ListModeChanged(listMode);
        }

        public final void expandDetails() {
            // Does nothing when already expanded or single-pane, so repeated calls neither restart
            // the animation nor repost the mode.
            if (detailsExpanded || !dualPane) {
                return;
            }
            // Example: with list weight 1 and details weight 2, the root weightSum animates from 1
            // to 3 over 200 ms.
            float mainWeight = detailsWeight + listWeight;
            ObjectAnimator anim =
                    ObjectAnimator.ofFloat(rootContainer, "weightSum", listWeight, mainWeight);
            anim.setDuration(200);
            anim.addUpdateListener(new ConversationListAnimationListener(this, 0));
            anim.start();
            // The flag and mode change as soon as the animation starts, not when it ends.
            detailsExpanded = true;
            listMode = ListMode.SHRINKED;
            ListModeChanged
                    listModeHolder = new ListModeChanged(listMode);
            bus.post(listModeHolder);
        }

        public final void collapseDetails(boolean animate) {
            if (!detailsExpanded || !dualPane) {
                return;
            }
            float mainWeight = detailsWeight + listWeight;
            // The immediate path, used by the home button, sets the final weightSum and hides the
            // container at once. The animated path, used by finish, runs weightSum from the sum
            // back to listWeight over 200 ms.
            if (animate) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(rootContainer, "weightSum", mainWeight,
                        listWeight);
                anim.setDuration(200);
                anim.addUpdateListener(new ConversationListAnimationListener(this, 1));
                anim.start();
            } else {
                ((LinearLayout) rootContainer).setWeightSum(listWeight);
                detailsContainer.setVisibility(View.GONE);
            }
            hideDetails();
            detailsExpanded = false;
            listMode = ListMode.STANDARD;
            ListModeChanged
                    listModeHolder = new ListModeChanged(listMode);
            bus.post(listModeHolder);
            // Clearing the selection means a later resume will not reopen this conversation.
            selectedId = NO_ACTIVE_ITEM;
        }

        public final void hideDetails() {
            ConversationListActivity activity = ConversationListActivity.this;
            // Returns when the details container holds no fragment, so resume with no selection
            // commits nothing.
            if (activity.getSupportFragmentManager().findFragmentById(R.id.details_container) == null) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction changes = Builders.newTransaction(fragmentManager, fragmentManager);
            changes.remove(
                    fragmentManager.findFragmentById(R.id.details_container));
            changes.remove(
                    fragmentManager.findFragmentByTag("d"));
            // Unlike commit, commitAllowingStateLoss does not throw if the activity state has
            // already been saved.
            changes.commitAllowingStateLoss();
        }
    }

    /**
     * Each activity hook whose behavior differs between the phone and tablet cases passes through
     * this interface.
     */
    public interface ActivityDelegate {
        void restoreState(Bundle savedInstanceState);

        void resume();

        void pause();

        void showConversation(long id);

        void finish();

        void saveState(Bundle outState);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean handleOptionsItem(MenuItem item);
    }

    @Override
    public final void onConversationSelected(long id) {
        delegate.showConversation(id);
    }

    @Override
    public final void finish() {
        // Routed through the delegate so that the tablet case can collapse details instead of
        // closing.
        delegate.finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the spinner position so that onCreate can reselect the same filter after
        // recreation.
        outState.putInt(
                "abdn_selected_item_position",
                filterNavigator.spinner.getSelectedItemPosition());
        delegate.saveState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversations_activity);
        // The delegate is created after setContentView because TabletDelegate's constructor looks
        // up views in this layout.
        this.delegate =
            this.getResources().getBoolean(R.bool.is_large) ? new TabletDelegate() : new PhoneDelegate();
        ToolbarNavigationSpinner filterNavigator = new ToolbarNavigationSpinner(
            (Toolbar) findViewById(R.id.toolbar),
            getSupportActionBar(),
            this,
            FluentIterable.from(ConversationFilter.values())
                .transform(new CallbackDispatcher(27, this)).toList()
        );
        this.filterNavigator = filterNavigator;
        // Restores only on recreation; a fresh start keeps the spinner's default position.
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("abdn_selected_item_position");
            filterNavigator.spinner.setSelection(index);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The delegate gets the first chance; super handles whatever it declines.
        return delegate.handleOptionsItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        delegate.pause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        delegate.restoreState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        delegate.resume();
    }

    @Override
    public final void onPositionSelected(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction changes = Builders.newTransaction(fragmentManager, fragmentManager);
        // The position indexes values() directly, so it must be below the filter count; for
        // example, position 1 selects UNMATCHED.
        ConversationFilter conversationFilter = ConversationFilter.values()[index];
        Fragment fragment = new ConversationsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_uri", conversationFilter.mUri);
        fragment.setArguments(arguments);
        // Each chosen position replaces the list with a new ConversationsFragment bound to that
        // filter's URI.
        changes.replace(R.id.list_container, fragment, null);
        changes.commit();
    }

    /**
     * Filters offered in the spinner, each pairing a content URI for the list with a string
     * resource id.
     */
    public enum ConversationFilter {
        MATCHED(ProviderContract.EntityTypes.allConversationsUri(), R.string.all_conversations),
        /**
         * Built from the conversation model's URI builder with an extra "unmatched" path segment.
         */
        UNMATCHED(
                ProviderTables.modelRegistry.builderFor(Conversation.class)
                        .appendPath("unmatched")
                        .build(), R.string.unmatched);

        public final Uri mUri;
        public final int mResId;

        ConversationFilter(Uri uri, int resId) {
            mUri = uri;
            mResId = resId;
        }
    }
}
