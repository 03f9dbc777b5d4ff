/*
 * Shows a bottom part-screen prompt when a working list is selected and reports the duration that
 * prompt's listener delivers. onWorkingListSelected picks one of two prompts: a migrated-list
 * prompt, shown only for a MIGRATED list while the review_working_edit_fux preference flag is
 * unset, or an entity-specific editing prompt. showFuxView builds and shows the view, and the
 * OnDurationSelected callback passes the Duration on to WorkingListActions.openEntity in whole
 * seconds.
 */
package app.obletor.resolvers;

import android.app.Activity;
import android.content.Context;

import app.clock.DefaultClock;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.getbase.fuxview.partscreen.PartscreenFUXView;
import fux.FuxPreferencesStore;
import ui.fux.FuxViewFactory;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.joda.time.Duration;
import app.timing.FuxViewDurationListener;

public final class WorkingListEditFux implements WorkingListSelectionListener {
    public final Activity activity;
    /**
     * Handed to each FuxViewDurationListener; this class never calls it directly.
     */
    public final DefaultClock dialogLauncher;
    public final WorkingListActions actions;
    public final FuxPreferencesStore fuxPreferences;

    public WorkingListEditFux(Activity activity, DefaultClock dialogLauncher, WorkingListActions actions, FuxPreferencesStore fuxSharedPreferencesStore) {
        // Only the preference store is null-checked; a null activity or actions fails later, when
        // a prompt is built or a duration arrives.
        Intrinsics.checkNotNullParameter(fuxSharedPreferencesStore, "fuxSharedPreferencesStore");
        this.activity = activity;
        this.dialogLauncher = dialogLauncher;
        this.actions = actions;
        this.fuxPreferences = fuxSharedPreferencesStore;
    }

    @Override
    public final void onWorkingListSelected(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");

        // A MIGRATED list whose flag is already set falls through to the generic prompt below. For
        // example, a migrated list with the flag unset gets review_working_edit_fux, and a NEW
        // list gets working_edit_fux.
        boolean showMigratedFux = !this.fuxPreferences.isFlagSet(null, "review_working_edit_fux") && workingList.getStatus() == WorkingListStatus.MIGRATED;
        Context context = this.activity;
        if (showMigratedFux) {
            // The list name fills the title's format argument, so this title is a finished String
            // before showFuxView sees it.
            String fuxTitle = context.getString(R.string.migrated_list_fux_title, workingList.getName());
            Intrinsics.checkNotNullExpressionValue(fuxTitle, "getString(...)");
            showFuxView("review_working_edit_fux", fuxTitle, R.string.migrated_list_fux_content, workingList.getEntityType());
        } else {
            final EntityType entityType = workingList.getEntityType();
            int titleResId;
            // Only LEAD, CONTACT and DEAL have titles; any other entity type throws
            // NoWhenBranchMatchedException, so a new type needs its own case here.
            switch (entityType) {
                case LEAD:
                    titleResId = R.string.working_list_edit_fux_title_leads;
                    break;
                case CONTACT:
                    titleResId = R.string.working_list_edit_fux_title_contacts;
                    break;
                case DEAL:
                    titleResId = R.string.working_list_edit_fux_title_deals;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String fuxTitle = context.getString(titleResId);
            Intrinsics.checkNotNullExpressionValue(fuxTitle, "getString(...)");
            showFuxView("working_edit_fux", fuxTitle, R.string.working_list_edit_fux_description, workingList.getEntityType());
        }
    }

    /**
     * title is an already resolved String while text is a resource id, because the migrated title
     * must be formatted with the list name first.
     */
    public final void showFuxView(String identifier, String title, int text, final EntityType entityType) {
        PartscreenFUXView fuxView = FuxViewFactory.createPartscreen(this.activity, PartscreenFUXView.Position.BOTTOM);
        // The key is the identifier chosen in onWorkingListSelected, either
        // review_working_edit_fux or working_edit_fux.
        fuxView.setKey(null, identifier);
        Integer titleId = R.id.fux_title;
        // The title is put into the texts map by view id directly because it is a String, not a
        // resource id; applyTexts follows once title and body are both set.
        fuxView.texts.put(titleId, title);
        fuxView.setText(R.id.fux_text, text);
        fuxView.applyTexts();
        // Each prompt gets a new callback capturing this list's entity type, so the duration is
        // reported with the right type.
        fuxView.addListener(new FuxViewDurationListener(this.dialogLauncher, new OnDurationSelected(entityType)));
        fuxView.show();
    }

    /**
     * Kotlin function of arity one given to FuxViewDurationListener; its argument must be a Joda
     * Duration or the cast throws, and it returns Unit.
     */
    private final class OnDurationSelected extends Lambda implements Function1 {

        private final EntityType entityType;

        private OnDurationSelected(EntityType entityType) {
            super(1);
            this.entityType = entityType;
        }

        @Override
        public final Object invoke(Object argument) {
            Duration duration = (Duration) argument;
            Intrinsics.checkNotNullParameter(duration, "it");
            // getStandardSeconds drops the milliseconds, so a 2,750 ms duration is reported as 2
            // seconds.
            WorkingListEditFux.this.actions.openEntity(duration.getStandardSeconds(), entityType);
            return Unit.INSTANCE;
        }
    }
}
