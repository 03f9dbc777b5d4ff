/*
 * Runs onboarding: it shows the slides a SlideFilter selects in a ViewPager and, when done,
 * records that onboarding was visited and starts the Intent carried in the "redirect_intent"
 * extra. Without that extra it sends the user to DashboardActivity in a fresh task, and with no
 * slides it redirects at once. Page selections become a shared stream of slides that drives the
 * skip button. Merged with actions from the SlideActionBus, that stream is timestamped and paired
 * so each slide's time on screen is logged through OnboardingTracker. The injected fields must be
 * set before onCreate reads them, or it throws UninitializedPropertyAccessException.
 */
package com.selratia.base.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.ScreenSizeHelper;
import com.viewpagerindicator.CirclePageIndicator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.injection.ComponentSupplier;

import app.onboarding.ElapsedSlideMapper;
import app.onboarding.LogSlideEventAction;
import app.onboarding.OnboardingTracker;
import app.onboarding.OnboardingPagerAdapter;
import app.onboarding.OnboardingDependencies;
import app.onboarding.SlideActionBus;
import app.onboarding.SlideActionHandler;
import app.onboarding.SlideFactory;
import app.onboarding.SlideFilter;
import app.onboarding.SlideMapper;
import app.onboarding.SkipButtonBinder;
import app.onboarding.InteractionSlideMapper;
import app.onboarding.ToSlideActionMapper;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.ui.bindings.CallbackDispatcher;

import app.fields.IndexedSelector;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observable;

import rx.internal.operators.OperatorTimestamp;

public final class OnboardingActivity extends Hilt_OnboardingActivity implements ComponentSupplier {
    public static final int $stable;
    public ScreenSizeHelper deviceInfo;
    public SlideActionBus fuxActionRouter;
    /**
     * Defers reading fuxActionRouter until get() is first called; the lazy then caches that value,
     * so the field must already hold the bus by the first call or it throws.
     */
    public final Lazy fuxActionRouterLazy = LazyKt.lazy(new FuxActionRouterProvider());
    public SlideFilter onboardingModel;
    public SlideFactory slideFactory;
    public OnboardingDependencies onboardingPreferences;
    public CirclePageIndicator pageIndicator;
    public ViewPager pager;
    public OnboardingTracker interactions;
    public Button skipButton;

    static {
        $stable = 0;
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(newBase);
        // Called only after super.attachBaseContext, so the activity already has its base context
        // when this runs.
        app.perf.log.Preconditions.applyActivityLocale(this);
    }

    @Override
    public final Object get() {
        return (SlideActionBus) this.fuxActionRouterLazy.getValue();
    }

    final class FuxActionRouterProvider extends Lambda<SlideActionBus> implements Function0<SlideActionBus> {
        FuxActionRouterProvider() {
            super(0);
        }

        @Override
        public final SlideActionBus invoke() {
            SlideActionBus slideActionBus = OnboardingActivity.this.fuxActionRouter;
            if (slideActionBus != null) {
                return slideActionBus;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fuxActionRouter");
            throw null;
        }
    }

    /**
     * Precondition: the launch intent carries a non-null "redirect_intent" Parcelable, or
     * checkNotNull throws. The visited flag is saved asynchronously with apply() before the
     * redirect starts and this activity finishes.
     */
    public final void finishWithRedirect() {
        OnboardingDependencies onboardingPreferences = this.onboardingPreferences;
        if (onboardingPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingPreferences");
            throw null;
        }
        onboardingPreferences.sharedPreferences.edit().putBoolean("onboarding_visited", true).apply();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Parcelable parcelableExtra = intent.getParcelableExtra("redirect_intent");
        Intrinsics.checkNotNull(parcelableExtra);
        startActivity((Intent) parcelableExtra);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a redirect target there is nowhere to continue, so the dashboard opens with
        // NEW_TASK and CLEAR_TASK, which drops the existing task, and this activity closes.
        if (!getIntent().hasExtra("redirect_intent")) {
            Intent intent = new Intent(this, DashboardActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            finish();
            return;
        }
        setContentView(R.layout.activity_onboarding);
        View findViewById = findViewById(R.id.fux_pager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.pager = (ViewPager) findViewById;
        View findViewById2 = findViewById(R.id.fux_pager_indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.pageIndicator = (CirclePageIndicator) findViewById2;
        View findViewById3 = findViewById(R.id.skip_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.skipButton = (Button) findViewById3;
        ScreenSizeHelper screenSizeHelper = this.deviceInfo;
        if (screenSizeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
            throw null;
        }
        // Non-large screens are locked to portrait; on large screens no orientation is requested
        // here.
        if (!screenSizeHelper.isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SlideFilter slideFilter = this.onboardingModel;
        if (slideFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingModel");
            throw null;
        }
        ArrayList filterSlides = slideFilter.filterSlides();
        // With no slides to show, onboarding is skipped but is still marked visited through
        // finishWithRedirect.
        if (filterSlides.isEmpty()) {
            finishWithRedirect();
            return;
        }
        ViewPager viewPager = this.pager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        Intent launchIntent = getIntent();
        Intrinsics.checkNotNullExpressionValue(launchIntent, "getIntent(...)");
        // The adapter gets the same filtered list that IndexedSelector uses below, so page index i
        // maps to slide i in both places.
        viewPager.setAdapter(new OnboardingPagerAdapter(supportFragmentManager, filterSlides, launchIntent));
        // Page indexes are bridged with the LATEST strategy, so a slow consumer sees only the most
        // recent selection instead of a backlog.
        Observable observableWithStrategy = RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding3.viewpager.RxViewPager.pageSelections(viewPager), io.reactivex.BackpressureStrategy.LATEST);
        IndexedSelector indexedSelector = new IndexedSelector(filterSlides, 1);
        Observable w5 = observableWithStrategy.map(new CallbackDispatcher(14, indexedSelector));
        ContactEditLambda function = new ContactEditLambda(23, this);
        // shareLatest lets the skip-button binder and the timing pipeline below share one upstream
        // subscription to page selections.
        Observable shareLatest = ObservableExtensionsKt.shareLatest(w5.map(new CallbackDispatcher(15, function)));
        SkipButtonBinder binder = new SkipButtonBinder(this);
        shareLatest.subscribe(slide -> binder.invoke(slide));
        SlideActionBus slideActionBus = this.fuxActionRouter;
        if (slideActionBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fuxActionRouter");
            throw null;
        }
        Observable actions = slideActionBus.actions;
        InteractionSlideMapper interactionSlideMapper = new InteractionSlideMapper(this);
        Observable w8 = actions.map(new CallbackDispatcher(17, interactionSlideMapper));
        OnboardingTracker onboardingInteractions = this.interactions;
        if (onboardingInteractions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactions");
            throw null;
        }
        ToSlideActionMapper toSlideActionMapper = ToSlideActionMapper.INSTANCE;
        Observable w10 = shareLatest.map(new CallbackDispatcher(20, toSlideActionMapper));
        SlideMapper slideMapper = new SlideMapper(1, 1);
        // Page-selection items mapped by ToSlideActionMapper are merged with bus actions mapped
        // through InteractionSlideMapper and SlideMapper, with null results dropped, so an
        // emission from either source closes the previous interval.
        Observable m10 = Observable.merge(w10, ObservableExtensionsKt.filterNonNull(w8.map(new CallbackDispatcher(0, slideMapper))));
        // Timestamps come from the computation scheduler's clock.
        rx.Scheduler ioScheduler = rx.schedulers.Schedulers.computation();
        // Each slide is stamped with the scheduler's time before it is paired into consecutive
        // transitions, so a transition gives the time spent on the previous slide; the first
        // transition has no previous slide and is skipped.
        Observable pairwise = ObservableExtensionsKt.pairwiseTransitions(m10.lift(new OperatorTimestamp<>(ioScheduler))).skip(1).share();
        // Example: items stamped at 1000 ms and 4500 ms form one pair, which ElapsedSlideMapper
        // turns into the elapsed event for the earlier item, 3500 ms apart.
        Observable w11 = pairwise.map(new CallbackDispatcher(22, ElapsedSlideMapper.INSTANCE));
        LogSlideEventAction logSlideEventAction = new LogSlideEventAction(onboardingInteractions);
        w11.subscribe(elapsed -> logSlideEventAction.invoke((OnboardingTracker.ElapsedSlide) elapsed));
        // The indicator is bound and made visible only when there are at least two slides; with a
        // single slide its visibility stays as the layout sets it.
        if (filterSlides.size() > 1) {
            CirclePageIndicator circlePageIndicator = this.pageIndicator;
            if (circlePageIndicator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageIndicator");
                throw null;
            }
            ViewPager viewPager2 = this.pager;
            if (viewPager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            circlePageIndicator.setViewPager(viewPager2);
            circlePageIndicator.setVisibility(View.VISIBLE);
        }
        SlideActionBus slideActionBus2 = this.fuxActionRouter;
        if (slideActionBus2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fuxActionRouter");
            throw null;
        }
        Observable actions2 = slideActionBus2.actions;
        SlideActionHandler slideActionHandler = new SlideActionHandler(this);
        // Each action on the bus also goes to SlideActionHandler, separately from the timing
        // stream built from the same bus.
        actions2.subscribe(action -> slideActionHandler.invoke(action));
    }

    /**
     * Reports whether a page follows the current one. Example: with 3 pages and the pager on index
     * 1, 2 < 3 gives true; on index 2, 3 < 3 gives false. Needs the pager and its adapter set, as
     * onCreate does, or it throws.
     */
    public static final boolean hasNextPage(OnboardingActivity onboardingActivity) {
        ViewPager viewPager = onboardingActivity.pager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        int currentItem = viewPager.getCurrentItem() + 1;
        ViewPager viewPager2 = onboardingActivity.pager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        PagerAdapter adapter = viewPager2.getAdapter();
        Intrinsics.checkNotNull(adapter);
        return currentItem < adapter.getCount();
    }
}
