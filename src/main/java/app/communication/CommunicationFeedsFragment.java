/*
 * Shows a feed list and, when launched with an email demo intent, runs a two-step demo on top of
 * it. onCreate reads the demo flag, onStart subscribes to CachedValues.latestRecord on an io
 * thread with results delivered on the main thread, and onStop ends that subscription.
 * publishFeeds receives each list: with one entry it schedules a test email for the contact once,
 * and with two entries it may show a one-time bottom hint. responseScheduled survives recreation
 * through the saved state bundle, so the email is never scheduled twice by one fragment.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.agenda.TimeIndicatorUpdater;
import app.analytics.GatheringReports;
import communication.empty.EmptyCommunicationHolder;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.CachedValues;
import com.getbase.fuxview.partscreen.PartscreenFUXView;
import app.dataset.FunctionAdapter;
import app.email.EmailDemo;
import app.email.TestEmailCreator;
import app.analytics.events.AnalyticsEvent;
import app.features.BooleanMetadataStorer;
import app.filtering.loaders.DispatchPredicate;
import ui.fux.FuxClickListener;
import ui.fux.FuxViewFactory;
import app.timeline.TimelineEntry;
import com.google.common.collect.Iterables;

import java.util.List;

public class CommunicationFeedsFragment extends HiltListFragment {

    public EmptyCommunicationHolder feedsView;

    /**
     * Opened in onStart and released in onStop, so onStop relies on onStart having run first.
     */
    public rx.Subscription subscription;
    /**
     * Set once in onCreate; while false, publishFeeds does nothing beyond the base class.
     */
    public boolean emailResponseEnabled;
    /**
     * True from the moment the test email is scheduled, so later single-entry lists schedule
     * nothing more.
     */
    public boolean responseScheduled;

    public BooleanMetadataStorer featureFlags;

    public CommunicationFeedsFragment() {
        // Starts false so the first attach in HiltListFragment runs the injection.
        injected2 = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailResponseEnabled = EmailDemo.isDemoIntent(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_communication_feeds_list, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each onStart makes a fresh subscription; values are buffered up to RxRingBuffer.SIZE
        // while crossing to the main thread and handed to a FunctionAdapter that holds this
        // fragment.
        subscription = CachedValues.latestRecord.observe()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
                .subscribe(new FunctionAdapter(24, this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @Override
    public final void publishFeeds(List<TimelineEntry> feeds) {
        // The base class handles the list first; the demo steps below only add to that.
        super.publishFeeds(feeds);
        if (emailResponseEnabled) {
            // Example: the first list with one entry schedules the email, and a second one-entry
            // list finds responseScheduled true and is skipped.
            if (feeds.size() == 1 && !responseScheduled) {
                // The demo contact is the one whose feed this is (the first two segments of the feed uri).
                Uri contactUri = UriQueryUtils.truncatePath(2, this.uri);
                final TestEmailCreator testEmailCreator = BaseApplication.instance.appComponent.testEmailCreator();
                // Throws if truncatePath returned null, before the creator or the flag is touched.
                Intrinsics.checkNotNullParameter(contactUri, "contactUri");
                testEmailCreator.contactUri = contactUri;
                // The Handler is bound to the calling thread's looper, so the TimeIndicatorUpdater
                // wrapping the creator runs there after 3000 ms.
                new Handler().postDelayed(new TimeIndicatorUpdater(27, testEmailCreator), 3000);
                // Set at scheduling time rather than when the task runs, so a one-entry list
                // arriving within those 3 seconds cannot schedule a second email.
                responseScheduled = true;
            } else if (feeds.size() == 2 && visibleToUser && !getActivity().getApplicationContext()
                    .getSharedPreferences("fuxes.FUXSharedPreferencesStore", Context.MODE_PRIVATE)
                    .getBoolean("key_test_email_response_demo_fux", false)
                    && Iterables.tryFind(feeds, new DispatchPredicate(3, this)).isPresent()) {
                // Reached only with exactly two entries, the fragment visible to the user, the
                // hint key not yet true in the hint preference file, and at least one entry
                // matching the DispatchPredicate built for this fragment.
                PartscreenFUXView partscreenFUXView = FuxViewFactory.createPartscreen(getActivity(), PartscreenFUXView.Position.BOTTOM);
                // Uses the same key the condition above reads from the preference file.
                partscreenFUXView.setKey(null, "key_test_email_response_demo_fux");
                partscreenFUXView.setText(R.id.fux_title, R.string.test_email_communication_fux_title);
                partscreenFUXView.setText(R.id.fux_text, R.string.test_email_communication_fux_content);
                partscreenFUXView.layoutResId = R.layout.fux_default_long_got_it_layout;
                partscreenFUXView.cancelable = true;
                partscreenFUXView.autoDismiss = true;
                partscreenFUXView.setOnClickListener(new FuxClickListener(partscreenFUXView));
                partscreenFUXView.prepare();
                partscreenFUXView.setBackgroundColor(getResources().getColor(R.color.fux_outerbackground_dimmed));
                partscreenFUXView.show();
                GatheringReports.showUi(AnalyticsEvent.Type.EmailSawSend1stEmailFUX);
            }
        }
    }

    @Override
    public final EmptyViewController createEmptyState(View contentView) {
        // The last argument is true unless DISABLE_MOBILE_EMAIL_EXPERIENCE is enabled;
        // featureFlags is not assigned in this class, so injection must have set it before this
        // runs.
        return feedsView = new EmptyCommunicationHolder(getActivity(), contentView, R.drawable.ic_material_communication_center_72dp, !featureFlags.isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the guard so a recreated fragment does not schedule the email again.
        outState.putBoolean("key_response_already_scheduled", responseScheduled);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first creation there is no bundle and the flag keeps its default of false; a bundle
        // lacking the key also yields false.
        if (savedInstanceState != null) {
            responseScheduled = savedInstanceState.getBoolean("key_response_already_scheduled");
        }
    }
}
