/*
 * Turns one GallaZoData snapshot into the GallaZoViewData the overview screen shows, in a single
 * pass of invoke. It reads the clock once and builds the greeting header from that instant and the
 * optional user. It then converts the today-widget stats into formatted amounts, bar percentages
 * and axis labels for each period, and picks the review-prompt texts by screen state. All helpers
 * come from the GallaZoDependencies given to the constructor, and invoke changes no state, so one
 * instance can map every emission of a stream.
 */
package app.mirolix;

import kotlin.collections.MapsKt;
import android.content.res.Resources;

import animation.listeners.MiscUtils;
import kotlin.jvm.internal.Intrinsics;
import app.content.sources.TimePeriod;
import app.melvirio.Money;
import app.engage.LoadedData;
import app.filtering.loaders.DispatchPredicate;
import app.functions.MoneyFormatter;
import app.pipeline.ActiveDealsSummary;
import app.pipeline.ActiveDealsViewSummary;
import app.pipeline.PipelineGroupPeriodStats;
import app.pipeline.PipelineGroupSummary;
import app.pipeline.PipelineGroupViewSummary;
import app.pipeline.TodayWidgetData;
import app.report.PercentCalculator;
import app.report.PeriodLabels;
import app.report.ReportConfig;
import app.report.TimeLabels;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;
import app.today.AskForReviewScreen;
import app.today.AskForReviewScreenData;
import app.today.widget.PipelineGroupsWithSelected;
import app.gallazo.GallaZoData;
import app.gallazo.GallaZoViewData;
import app.gallazo.TodayWidgetViewData;

import com.selratia.base.R;
import com.selratia.base.api.model.User;
import com.selratia.base.util.CurrencyCode;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function1;

import fn.Preconditions;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.Instant;

import revenue.RevenueReportData;


import ui.dispatch.ReportPeriod;

/**
 * Function1 lets the presenter wrap this in a LambdaAdapter and pass it to Observable.map.
 */
public final class GallaZoFormatter implements Function1<GallaZoData, GallaZoViewData>, java.io.Serializable {
    /**
     * The constructor does not check it; a null holder fails at the getClass call at the start of
     * invoke.
     */
    private final GallaZoDependencies receiver;

    public GallaZoFormatter(GallaZoDependencies receiver) {
        this.receiver = receiver;
    }

    @Override
    public final GallaZoViewData invoke(GallaZoData data) {
        TodayWidgetViewData todayWidgetViewData;
        AskForReviewScreenData todayStyle;
        Intrinsics.checkNotNullParameter(data, "p0");
        GallaZoDependencies gallaZoDependencies = this.receiver;
        // getClass serves only as a null check on the dependencies, throwing NullPointerException
        // before any formatting starts.
        gallaZoDependencies.getClass();
        // The clock is read exactly once, and the greeting, the time-of-day greeting and the date
        // below all derive from this one instant, so they cannot disagree across a boundary such
        // as noon.
        DateTime time = gallaZoDependencies.clock.now();
        GreetingFormatter attributeFilterConfig = gallaZoDependencies.greetingFormatter;
        // The switch below handles MORNING, AFTERNOON and EVENING; any other value throws
        // NoWhenBranchMatchedException.
        GreetingFormatter.TimeOfDay timeOfDay = GreetingFormatter.TimeOfDay.Companion.fromTime(time);
        Resources resources = attributeFilterConfig.resources;
        User user2 = data.user;
        String greeting;
        // With no user the generic greeting is used; with one, a user-specific resource string is
        // filled with what MiscUtils.getFirstWord returns for that user.
        if (user2 == null) {
            greeting = attributeFilterConfig.formatGreeting(timeOfDay);
        } else {
            int greetingRes;
            switch (timeOfDay) {
                case MORNING:
                    greetingRes = R.string.good_morning_user;
                    break;
                case AFTERNOON:
                    greetingRes = R.string.good_afternoon_user;
                    break;
                case EVENING:
                    greetingRes = R.string.good_evening_user;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            greeting = resources.getString(greetingRes, MiscUtils.getFirstWord(user2));
            Intrinsics.checkNotNullExpressionValue(greeting, "let(...)");
        }
        String hello;
        // hello falls back to the plain just_hello string when there is no user or when the
        // user-specific lookup yields null; the assignment inside the condition runs only for a
        // non-null user.
        if (user2 == null || (hello = resources.getString(R.string.hello_user, MiscUtils.getFirstWord(user2))) == null) {
            hello = resources.getString(R.string.just_hello);
        }
        Intrinsics.checkNotNull(hello);
        // Recomputed from the same instant, so the time of day matches timeOfDay, but this value
        // is always the generic greeting, even when greeting above was personalised.
        String timeOfDayGreeting = attributeFilterConfig.formatGreeting(GreetingFormatter.TimeOfDay.Companion.fromTime(time));
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Preconditions.checkNonnegative(4, "initialCapacity");
        Object[] formats = new Object[4];
        DatePattern datePattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY;
        DateBucket dayRule = DateBucket.INFINITY;
        // Fallback bucket pairing DateBucket.INFINITY with the year, month-name and day pattern in
        // the default zone.
        DayRule defaultBucket = new DayRule(dayRule, datePattern, zoneClock);
        // The list of date buckets is empty, so the default bucket is always used.
        ImmutableList bucketList = ImmutableList.of();
        Instant instant = time.toInstant();
        // bucketList is a raw ImmutableList, so firstMatch yields an untyped value and needs the
        // cast to DayRule.
        DayRule dateBucket = (DayRule) FluentIterable.from(bucketList).firstMatch(new DispatchPredicate(25, instant)).or(defaultBucket);
        // The bucket's own formatter and adapter render the instant, with the greeting formatter's
        // resources supplying localized text.
        String date = dateBucket.formatter.format(instant, dateBucket.adapter, resources);
        Intrinsics.checkNotNullExpressionValue(date, "formatDate(...)");
        // Header values in the order greeting, hello, time-of-day greeting, date; the greeting
        // field is read again below as the title of the ordinal 1 prompt.
        final FieldValue.MultiSelectValues multiSelectValues = new FieldValue.MultiSelectValues(greeting, hello, timeOfDayGreeting, date);
        LoadedData<TodayWidgetData> loadedData = data.todayWidgetData;
        // The loading flag is carried into the result unchanged even when data is null, so the
        // view can be told to load while it has no widget content.
        boolean showLoading = loadedData.showLoading;
        TodayWidgetData todayWidgetData = loadedData.data;
        // Without widget data the widget view data stays null, but the header and the review
        // prompt are still built.
        if (todayWidgetData != null) {
            ReportConfig summaryFormatter = gallaZoDependencies.summaryFormatter;
            PipelineGroupSummary summary = todayWidgetData.pipelineGroupSummary;
            Intrinsics.checkNotNullParameter(summary, "summary");
            ActiveDealsSummary activeDealsSummary = summary.activeDealsSummary;
            Money dealsGroup = activeDealsSummary.value;
            MoneyFormatter moneyFormatter = summaryFormatter.period;
            // The active-deals total goes through the same money formatter with second argument 2,
            // as the period amounts do; the axis labels pass 0 instead.
            String dealsValue = moneyFormatter.format(dealsGroup, 2);
            int dealsCount = activeDealsSummary.dealsCount;
            ActiveDealsViewSummary activeDealsViewSummary = new ActiveDealsViewSummary(dealsValue, dealsCount);
            Map<TimePeriod, PipelineGroupPeriodStats> periodsStats = summary.periodsStats;
            // Presized with mapCapacity so filling it needs no rehash; being a LinkedHashMap it
            // keeps the iteration order of periodsStats, and each period key is put once.
            LinkedHashMap<TimePeriod, RevenueReportData> revenueByPeriod = new LinkedHashMap<>(MapsKt.mapCapacity(periodsStats.size()));
            for (Map.Entry<TimePeriod, PipelineGroupPeriodStats> entry : periodsStats.entrySet()) {
                TimePeriod period = entry.getKey();
                PipelineGroupPeriodStats value = entry.getValue();
                BigDecimal thisValue = value.thisPeriod;
                Intrinsics.checkNotNullParameter(thisValue, "thisValue");
                BigDecimal lastValue = value.lastPeriod;
                // A null thisPeriod or lastPeriod throws here, before any output exists for that
                // period.
                Intrinsics.checkNotNullParameter(lastValue, "lastValue");
                // Chart axis maximum derived from the larger of both period values.
                BigDecimal larger = thisValue.compareTo(lastValue) >= 0 ? thisValue : lastValue;
                BigDecimal scaleFactor = PercentCalculator.RECIPROCAL_065;
                Intrinsics.checkNotNullExpressionValue(scaleFactor, "RECIPROCAL_065");
                // axisMax is derived from this product of the larger value and
                // PercentCalculator.RECIPROCAL_065, not from the raw value.
                BigDecimal scaled = larger.multiply(scaleFactor);
                Intrinsics.checkNotNullExpressionValue(scaled, "multiply(...)");
                // Two significant digits, for example 12345 becomes 12000 before snapping to a multiple of five.
                BigDecimal rounded = scaled.round(new MathContext(2));
                RoundingMode mode = RoundingMode.HALF_UP;
                BigDecimal step = PercentCalculator.FIVE;
                // divide keeps the scale of rounded, so the snap works at the rounding position:
                // 1.2E+4 (unscaled 12, scale -3) divided by five is 2.4E+3, which rounds HALF_UP
                // at scale -3 to 2E+3, and five times that is 10000.
                BigDecimal axisMax = rounded.divide(step, mode).multiply(step);
                Intrinsics.checkNotNullExpressionValue(axisMax, "multiply(...)");
                BigDecimal minAxisMax = PercentCalculator.ONE_THOUSAND;
                Intrinsics.checkNotNullParameter(minAxisMax, "b");
                if (axisMax.compareTo(minAxisMax) < 0) {
                    // Any smaller result is raised to PercentCalculator.ONE_THOUSAND, so axisMax
                    // never falls below it; two zero values give zero all the way to here and take
                    // the floor.
                    axisMax = minAxisMax;
                }
                // Both bars are measured against the same axisMax, so their heights are directly
                // comparable.
                int thisPercent = PercentCalculator.percent(thisValue, axisMax);
                int lastPercent = PercentCalculator.percent(lastValue, axisMax);
                BigDecimal currentValue = value.thisPeriod;
                CurrencyCode currency = value.currency;
                // currentValue is the same thisPeriod value as thisValue; both amounts pair their
                // value with the period's own currency.
                String thisAmount = moneyFormatter.format(new Money(currentValue, currency), 2);
                PeriodLabels periodLabels = summaryFormatter.labels;
                Intrinsics.checkNotNullParameter(period, "period");
                Resources labelResources = periodLabels.resources;
                String thisLabel;
                // Only WEEK, MONTH, QUARTER and YEAR have labels; any other TimePeriod throws
                // NoWhenBranchMatchedException, and the last-period switch below has to list the
                // same four values.
                switch (period) {
                    case WEEK:
                        thisLabel = labelResources.getString(R.string.this_week);
                        Intrinsics.checkNotNullExpressionValue(thisLabel, "getString(...)");
                        break;
                    case MONTH:
                        thisLabel = labelResources.getString(R.string.this_month);
                        Intrinsics.checkNotNullExpressionValue(thisLabel, "getString(...)");
                        break;
                    case QUARTER:
                        thisLabel = labelResources.getString(R.string.this_quarter);
                        Intrinsics.checkNotNullExpressionValue(thisLabel, "getString(...)");
                        break;
                    case YEAR:
                        thisLabel = labelResources.getString(R.string.this_year);
                        Intrinsics.checkNotNullExpressionValue(thisLabel, "getString(...)");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String lastAmount = moneyFormatter.format(new Money(lastValue, currency), 2);
                String lastLabel;
                switch (period) {
                    case WEEK:
                        lastLabel = labelResources.getString(R.string.last_week);
                        Intrinsics.checkNotNullExpressionValue(lastLabel, "getString(...)");
                        break;
                    case MONTH:
                        lastLabel = labelResources.getString(R.string.last_month);
                        Intrinsics.checkNotNullExpressionValue(lastLabel, "getString(...)");
                        break;
                    case QUARTER:
                        lastLabel = labelResources.getString(R.string.last_quarter);
                        Intrinsics.checkNotNullExpressionValue(lastLabel, "getString(...)");
                        break;
                    case YEAR:
                        lastLabel = labelResources.getString(R.string.last_year);
                        Intrinsics.checkNotNullExpressionValue(lastLabel, "getString(...)");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                // The axis labels sit at zero, at half and at the full axisMax, all formatted with
                // second argument 0.
                String axisMin = moneyFormatter.format(new Money(zero, currency), 0);
                BigDecimal two = BigDecimal.valueOf(2L);
                Intrinsics.checkNotNullExpressionValue(two, "valueOf(...)");
                // divide keeps axisMax's scale and rounds HALF_EVEN; for example 1.0E+4 halves
                // exactly to 5E+3.
                BigDecimal half = axisMax.divide(two, RoundingMode.HALF_EVEN);
                Intrinsics.checkNotNullExpressionValue(half, "divide(...)");
                String axisMid = moneyFormatter.format(new Money(half, currency), 0);
                String axisMaxLabel = moneyFormatter.format(new Money(axisMax, currency), 0);
                revenueByPeriod.put(period, new RevenueReportData(thisAmount, thisLabel, thisPercent, lastAmount, lastLabel, lastPercent, axisMin, axisMid, axisMaxLabel));
            }
            PipelineGroupViewSummary pipelineGroupViewSummary = new PipelineGroupViewSummary(activeDealsViewSummary, revenueByPeriod);
            TimeLabels timeLabels = gallaZoDependencies.titleResources;
            ReportPeriod selectedPeriod = todayWidgetData.selectedPeriod;
            Intrinsics.checkNotNullParameter(selectedPeriod, "period");
            Resources titleResources = timeLabels.resources;
            String widgetTitle;
            // Chosen by ordinal: ordinal 0 gets the active-deals title and every other
            // ReportPeriod the revenue-report title, so reordering ReportPeriod changes which
            // title shows.
            switch (selectedPeriod.ordinal()) {
                case 0:
                    widgetTitle = titleResources.getString(R.string.active_deals_title);
                    Intrinsics.checkNotNullExpressionValue(widgetTitle, "getString(...)");
                    break;
                default:
                    widgetTitle = titleResources.getString(R.string.revenue_report);
                    Intrinsics.checkNotNullExpressionValue(widgetTitle, "getString(...)");
                    break;
            }
            PipelineGroupsWithSelected pipelines = todayWidgetData.pipelines;
            // selectedPeriod and the pipelines selection go into the view data unchanged.
            todayWidgetViewData = new TodayWidgetViewData(pipelineGroupViewSummary, selectedPeriod, widgetTitle, pipelines);
        } else {
            todayWidgetViewData = null;
        }
        LoadedData<TodayWidgetViewData> loadedData2 = new LoadedData<>(todayWidgetViewData, showLoading);
        final AskForReviewScreen askForReviewScreen = data.askForReviewScreen;
        ReviewResources reviewPromptResources = gallaZoDependencies.reviewPromptResources;
        Intrinsics.checkNotNullParameter(askForReviewScreen, "askForReviewScreen");
        // Chosen by ordinal: 0 gives no prompt, 1 an enjoyment question titled with the header
        // greeting, 2 the review request and 3 the feedback request, with 2 and 3 sharing the same
        // button labels; other ordinals throw. The presenter navigates on YES answers for these
        // same ordinals 2 and 3.
        switch (askForReviewScreen.ordinal()) {
            case 0:
                todayStyle = null;
                break;
            case 1:
                final String enjoyingSubtitle = reviewPromptResources.resources.getString(R.string.enjoying_subtitle);
                Intrinsics.checkNotNullExpressionValue(enjoyingSubtitle, "getString(...)");
                final String enjoyingYesLabel = reviewPromptResources.resources.getString(R.string.enjoying_yes_label);
                Intrinsics.checkNotNullExpressionValue(enjoyingYesLabel, "getString(...)");
                final String enjoyingNoLabel = reviewPromptResources.resources.getString(R.string.enjoying_no_label);
                Intrinsics.checkNotNullExpressionValue(enjoyingNoLabel, "getString(...)");
                todayStyle = new AskForReviewScreenData(multiSelectValues.greeting, enjoyingSubtitle, enjoyingYesLabel, enjoyingNoLabel, askForReviewScreen);
                break;
            case 2:
                final String reviewTitle = reviewPromptResources.resources.getString(R.string.review_title);
                Intrinsics.checkNotNullExpressionValue(reviewTitle, "getString(...)");
                final String reviewSubtitle = reviewPromptResources.resources.getString(R.string.review_subtitle);
                Intrinsics.checkNotNullExpressionValue(reviewSubtitle, "getString(...)");
                final String reviewYesLabel = reviewPromptResources.resources.getString(R.string.sure_thing_button_label);
                Intrinsics.checkNotNullExpressionValue(reviewYesLabel, "getString(...)");
                final String reviewNoLabel = reviewPromptResources.resources.getString(R.string.no_sorry_button_label);
                Intrinsics.checkNotNullExpressionValue(reviewNoLabel, "getString(...)");
                todayStyle = new AskForReviewScreenData(reviewTitle, reviewSubtitle, reviewYesLabel, reviewNoLabel, askForReviewScreen);
                break;
            case 3:
                final String feedbackTitle = reviewPromptResources.resources.getString(R.string.feedback_title);
                Intrinsics.checkNotNullExpressionValue(feedbackTitle, "getString(...)");
                final String feedbackSubtitle = reviewPromptResources.resources.getString(R.string.feedback_subtitle);
                Intrinsics.checkNotNullExpressionValue(feedbackSubtitle, "getString(...)");
                final String feedbackYesLabel = reviewPromptResources.resources.getString(R.string.sure_thing_button_label);
                Intrinsics.checkNotNullExpressionValue(feedbackYesLabel, "getString(...)");
                final String feedbackNoLabel = reviewPromptResources.resources.getString(R.string.no_sorry_button_label);
                Intrinsics.checkNotNullExpressionValue(feedbackNoLabel, "getString(...)");
                todayStyle = new AskForReviewScreenData(feedbackTitle, feedbackSubtitle, feedbackYesLabel, feedbackNoLabel, askForReviewScreen);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // navigationItemsCount passes through unchanged; the prompt data is null for ordinal 0.
        return new GallaZoViewData(data.navigationItemsCount, multiSelectValues, loadedData2, todayStyle);
    }
}
