/*
 * Shows a bottom part-screen Fux view whose title and text depend on the entity type, and forwards
 * the Duration given to its listener callback. The entity type is read once in the constructor and
 * used both to pick strings and to tag the recorded duration. showFux configures the view fully
 * and attaches a FuxViewDurationListener built from the clock and an inner callback. Only then
 * does it show the view.
 */
package app.ixtabex.ui;

import kotlin.jvm.functions.Function1;
import android.app.Activity;

import app.clock.DefaultClock;
import app.functions.IxtaBexActions;
import app.timing.FuxViewDurationListener;
import app.working.representation.EntityTypeProvider;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.getbase.fuxview.partscreen.PartscreenFUXView;

import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.Duration;

import kotlin.Pair;
import kotlin.Unit;

import ui.fux.FuxViewFactory;

public final class IxtaBexFuxPresenter implements FuxPresenter {
    public final Activity activity;
    public final DefaultClock clock;
    public final IxtaBexActions durationRecorder;
    public final EntityType entityType;

    public IxtaBexFuxPresenter(Activity activity, EntityTypeProvider entityTypeProvider, DefaultClock clock, IxtaBexActions durationRecorder) {
        this.activity = activity;
        this.clock = clock;
        this.durationRecorder = durationRecorder;
        // Captured once, so later changes in the provider do not affect this presenter.
        this.entityType = entityTypeProvider.getEntityType();
    }

    @Override // app.ixtabex.ui.FuxPresenter
    public final void showFux() {
        Pair pair;
        PartscreenFUXView createPartscreen;
        EntityType entityType = this.entityType;
        // Only LEAD, DEAL and CONTACT have strings; any other type throws
        // NoWhenBranchMatchedException before a view is built.
        switch (entityType) {
            case LEAD:
                pair = new Pair<>(Integer.valueOf(R.string.working_leads_center_fux_title), Integer.valueOf(R.string.working_leads_center_fux_description));
                break;
            case DEAL:
                pair = new Pair<>(Integer.valueOf(R.string.working_deals_center_fux_title), Integer.valueOf(R.string.working_deals_center_fux_description));
                break;
            case CONTACT:
                pair = new Pair<>(Integer.valueOf(R.string.working_contacts_center_fux_title), Integer.valueOf(R.string.working_contacts_center_fux_description));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        createPartscreen = FuxViewFactory.createPartscreen(this.activity, PartscreenFUXView.Position.BOTTOM);
        // All three entity types share the same key, working_center_fux.
        createPartscreen.setKey(null, "working_center_fux");
        createPartscreen.setText(R.id.fux_title, intValue);
        createPartscreen.setText(R.id.fux_text, intValue2);
        createPartscreen.prepare();
        final class DurationListener extends Lambda implements Function1 {
            public DurationListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Duration duration = (Duration) obj;
                IxtaBexFuxPresenter ixtaBexFuxPresenter = IxtaBexFuxPresenter.this;
                // getStandardSeconds truncates, e.g. 2900 ms gives 2; the seconds and the captured
                // entity type go to onOpenSettings.
                ixtaBexFuxPresenter.durationRecorder.onOpenSettings(duration.getStandardSeconds(), ixtaBexFuxPresenter.entityType);
                return Unit.INSTANCE;
            }
        }

        // The listener is added before show so it is registered when the view appears.
        createPartscreen.addListener(new FuxViewDurationListener(this.clock, new DurationListener()));
        createPartscreen.show();
    }
}
