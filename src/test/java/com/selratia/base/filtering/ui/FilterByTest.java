/*
 * Drives the task list's filters under Robolectric on a screen tall enough to show every row. Each
 * UI test signs in, adds its own tasks through the provider with insertTask, and opens
 * TasksActivity. It then clicks the filter menu item and launches the captured filter intent, and
 * picks a row and a value on the screens that follow. Because Robolectric only records started
 * activities, every result is passed back by hand with receiveResult, from the values screen to
 * the filter screen and from there to the list. Each test then polls the list's visible texts for
 * the tasks that must appear or vanish. Two tests open a fresh list to check the stored filter is
 * read back, and two unit tests cover the values adapter and Gson reading back a range with no
 * bound.
 */
package com.selratia.base.filtering.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.tasks.TasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import app.hilt2.TasksFragment;

/**
 * J31: a filter set on the filter screen is handed back to the list, stored for its content type, and the list then selects the matching records
 * (on a screen tall enough for the data file's tasks and the test's own).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FilterByTest {
    /** J31: a filter values list that holds a separator row shows it, a blank row (a separator carries no label), above its value. */
    @Test
    public void aSeparatorRowShowsInTheValuesList() {
        // A bare FragmentActivity that has been set up gives the adapter a themed context and lets
        // ListView be built.
        FragmentActivity activity = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter gets one value item and one PositionedItem; position 0 is expected to render
        // the separator row, above the value.
        filter.list.FilterValueAdapter adapter = new filter.list.FilterValueAdapter(activity, new java.util.ArrayList<>(List.of(
                new com.selratia.base.filtering.ui.util.FilterValueItem("Carl Lee", "2", 0))), "", false, List.of(new filter.list.PositionedItem()));
        // getView is called with no view to reuse and a fresh ListView as parent, so the row is
        // built from scratch.
        assertEquals("", ((android.widget.TextView) adapter.getView(0, null, new ListView(activity))).getText().toString());
    }

    @Test
    public void theHistoricalFilterBringsTheDoneTasksIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Task 7 is open (done 0) and task 8 is done (done 1).
        insertTask(application, 7L, "Open task", 0);
        insertTask(application, 8L, "Done task", 1);
        // TasksActivity is opened by class with ACTION_VIEW on the task content URI, which is the
        // same launch every UI test here uses.
        FragmentActivity tasks = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains("Open task")));
        // The check runs after the open task has appeared, so the list has loaded and the done
        // task's absence comes from the filter.
        assertFalse(StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains("Done task"));

        // The menu click starts the filter screen; its intent is kept so the result can be handed
        // back to the list against it.
        shadowOf(tasks).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(tasks).getNextStartedActivity();
        Activity filterBy = StartApp.launch(filterIntent);
        RecyclerView rows = filterBy.findViewById(R.id.recyclerList);
        // At least two rows must be bound before the first row can be read.
        assertTrue(SignedIn.waitFor(() -> rows.getChildCount() >= 2));
        View historical = rows.getChildAt(0);
        // The first row's visible texts must be exactly this one-item list.
        assertEquals("[Filter show all tasks]", StartApp.visibleTexts(historical).toString());
        historical.performClick();
        // Pressing back on the filter screen finishes it with its result code and intent set.
        filterBy.onBackPressed();
        // Robolectric does not deliver results between activities launched this way, so the filter
        // screen's result is given to the task list by hand.
        shadowOf(tasks).receiveResult(filterIntent, shadowOf(filterBy).getResultCode(), shadowOf(filterBy).getResultIntent());

        List<String>[] texts = new List[1];
        assertTrue(SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains("Done task")));
        assertTrue(texts[0].contains("Open task"));
        // The done task's row must show a checked box with a check mark drawable.
        android.widget.CheckedTextView done = checkBoxOf(tasks, "Done task"); // J16: a row's check mark tells a done task from an open one
        assertTrue(done.isChecked() && done.getCheckMarkDrawable() != null);
        assertFalse(checkBoxOf(tasks, "Open task").isChecked());
        TasksFragment list = null;
        // The loop takes the last TasksFragment found; if none exists, list stays null and the
        // next line throws.
        for (androidx.fragment.app.Fragment fragment : tasks.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TasksFragment) {
                list = (TasksFragment) fragment;
            }
        }
        FilteringFragment filters = list.filterController;
        // The stored filter is read from the storage's preferences under the fragment's content
        // type, with an empty string when nothing is stored.
        String stored = filters.filterStorage.preferences.getString(filters.contentType, "");
        assertTrue(stored, stored.contains("\"name\":\"historical\""));
    }

    /** The check box of the list row that shows this text. */
    private static android.widget.CheckedTextView checkBoxOf(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText collects the views whose text matches; the first match is used, and
        // with none, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The check box is looked up in the matched text view's parent, so the text and the box
        // must share one parent.
        return ((View) found.get(0).getParent()).findViewById(R.id.ib_checkbox);
    }

    /** J31: a value picked on a list filter's values screen and applied limits the list to the matching records. */
    @Test
    public void thePickedDueDateValueLimitsTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        insertTask(application, 7L, "Undated task", 0);
        ContentValues dated = new ContentValues();
        // The due date is three days ahead: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms added to now,
        // with the 3L making the product a long.
        dated.put("due_date", System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000);
        // insert returns the new row's URI; parseId takes its local id, and the update sets
        // due_date on that row through TaskUris.
        application.getContentResolver().update(ContentUris.withAppendedId(ProviderContract.TaskUris.CONTENT_URI,
                ContentUris.parseId(insertTask(application, 8L, "Dated task", 0))), dated, null, null);
        FragmentActivity tasks = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(tasks.getWindow().getDecorView()).containsAll(List.of("Undated task", "Dated task"))));

        shadowOf(tasks).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(tasks).getNextStartedActivity();
        Activity filterBy = StartApp.launch(filterIntent);
        RecyclerView rows = filterBy.findViewById(R.id.recyclerList);
        String dueDate = application.getString(R.string.filter_by_due_date);
        View[] row = new View[1];
        // The poll scans the bound rows for the due-date label; if several rows match, the last
        // one is kept.
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (StartApp.visibleTexts(rows.getChildAt(i)).contains(dueDate)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        Intent valuesIntent = shadowOf(filterBy).getNextStartedActivity();
        // The filter goes to the values screen parcelled, as between a phone's activities (Robolectric hands over the instance).
        android.os.Parcel parcel = android.os.Parcel.obtain();
        valuesIntent.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before createFromParcel reads it back, or
        // reading would start after the written data.
        parcel.setDataPosition(0);
        Activity values = StartApp.launch(Intent.CREATOR.createFromParcel(parcel));
        // The parcel goes back to the pool once the intent has been read out of it.
        parcel.recycle();
        ListView list = values.findViewById(android.R.id.list);
        int[] position = {-1};
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StartApp.visibleTexts(list.getChildAt(i)).contains("No due date")) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        }));
        // performItemClick needs the row view, its position and its item id, just as a real tap
        // would deliver them.
        list.performItemClick(list.getChildAt(position[0]), position[0], list.getItemIdAtPosition(position[0]));
        values.findViewById(R.id.filter_values_apply).performClick();
        // The apply button finishes the values screen, and its result is then passed up the chain.
        assertTrue(values.isFinishing());
        // The values screen's result goes to the filter screen first, and only then does back on
        // the filter screen give the list the combined result.
        shadowOf(filterBy).receiveResult(valuesIntent, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());
        filterBy.onBackPressed();
        shadowOf(tasks).receiveResult(filterIntent, shadowOf(filterBy).getResultCode(), shadowOf(filterBy).getResultIntent());

        // The dated task must vanish from the list, while the undated one stays.
        assertTrue(SignedIn.waitFor(() -> !StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains("Dated task")));
        assertTrue(StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains("Undated task"));
    }

    /** J31: the list's ownership filter opens its tabbed values screen; a user picked there limits the list to that user's records. */
    @Test
    public void thePickedOwnerLimitsTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        com.google.gson.JsonObject visibility = SignedIn.backend.find("direct_visibilities", 1); // the backend lets Ann read Carl's records too
        // The visibility lists user ids 11 and 2, and the sync below fetches the changed record
        // into the app.
        visibility.add("user_ids", com.google.gson.JsonParser.parseString("[11, 2]"));
        visibility.add("permission_sets", com.google.gson.JsonParser.parseString("[[32538623, [2]]]"));
        SignedIn.sync(application);
        insertTask(application, 7L, "My task", 0);
        ContentValues other = new ContentValues();
        // Owner 13 makes the second task belong to another user, whose records the visibility
        // above lets the current user read.
        other.put("owner_id", 13L);
        application.getContentResolver().update(ContentUris.withAppendedId(ProviderContract.TaskUris.CONTENT_URI,
                ContentUris.parseId(insertTask(application, 8L, "Carl task", 0))), other, null, null);
        FragmentActivity tasks = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        List<String>[] shown = new List[1];
        assertTrue(SignedIn.waitFor(() -> (shown[0] = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains("My task")));
        // Before filtering, the other owner's task is visible together with its assignee label.
        assertTrue(shown[0].toString(), shown[0].contains("Assigned to Carl Lee"));

        shadowOf(tasks).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(tasks).getNextStartedActivity();
        Activity filterBy = StartApp.launch(filterIntent);
        RecyclerView rows = filterBy.findViewById(R.id.recyclerList);
        String ownership = application.getString(R.string.filter_by_ownership);
        View[] row = new View[1];
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (StartApp.visibleTexts(rows.getChildAt(i)).contains(ownership)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        Intent valuesIntent = shadowOf(filterBy).getNextStartedActivity();
        // The ownership row must open FilterValuesTabsActivity rather than the plain values
        // screen.
        assertEquals(FilterValuesTabsActivity.class.getName(), valuesIntent.getComponent().getClassName());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        valuesIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The launched activity is cast so that its fragments and pager fields can be read below.
        FilterValuesTabsActivity values = (FilterValuesTabsActivity) StartApp.launch(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        ListView[] list = new ListView[1];
        int[] position = {-1};
        assertTrue(SignedIn.waitFor(() -> {
            // The pager's current page's fragment, which stays null until it is created, and its
            // view, which stays null until it is laid out, are both guarded before the list is
            // searched.
            app.filtering.FilterValueListFragment page = values.fragments[values.pager.getCurrentItem()];
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(android.R.id.list);
            for (int i = 0; list[0] != null && i < list[0].getChildCount(); i++) {
                if (StartApp.visibleTexts(list[0].getChildAt(i)).contains("Carl Lee")) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        }));
        // The user's row is clicked on the current tab's list, which the poll above found.
        list[0].performItemClick(list[0].getChildAt(position[0]), position[0], list[0].getItemIdAtPosition(position[0]));
        values.findViewById(R.id.filter_values_apply).performClick();
        assertTrue(values.isFinishing());
        shadowOf(filterBy).receiveResult(valuesIntent, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());
        filterBy.onBackPressed();
        shadowOf(tasks).receiveResult(filterIntent, shadowOf(filterBy).getResultCode(), shadowOf(filterBy).getResultIntent());

        // The current user's task must vanish; the last texts are kept for the next check.
        assertTrue(SignedIn.waitFor(() -> !(shown[0] = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains("My task")));
        // Only the other owner's task remains, still with its assignee label.
        assertTrue(shown[0].toString(), shown[0].containsAll(List.of("Assigned to Carl Lee", "Carl task")));
    }

    /** J31: the due date range filter opens the date range screen; a predefined range picked there limits the list to the tasks due within it. */
    @Test
    public void thePickedDateRangeLimitsTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The 3L keeps the product a long: 3 × 365 × 24 × 60 × 60 × 1000 = 94,608,000,000 ms,
        // which would overflow an int.
        long[] dueDates = {System.currentTimeMillis(), System.currentTimeMillis() - 3L * 365 * 24 * 60 * 60 * 1000};
        String[] names = {"Task due now", "Task due years ago"};
        // The two tasks get ids 7 and 8, each with its own due date.
        for (int i = 0; i < 2; i++) {
            ContentValues dated = new ContentValues();
            dated.put("due_date", dueDates[i]);
            application.getContentResolver().update(ContentUris.withAppendedId(ProviderContract.TaskUris.CONTENT_URI,
                    ContentUris.parseId(insertTask(application, 7L + i, names[i], 0))), dated, null, null);
        }
        FragmentActivity tasks = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(tasks.getWindow().getDecorView()).containsAll(List.of(names))));

        shadowOf(tasks).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(tasks).getNextStartedActivity();
        Activity filterBy = StartApp.launch(filterIntent);
        RecyclerView rows = filterBy.findViewById(R.id.recyclerList);
        String dateRange = application.getString(R.string.filter_by_due_date_range);
        View[] row = new View[1];
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (StartApp.visibleTexts(rows.getChildAt(i)).contains(dateRange)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        Intent rangeIntent = shadowOf(filterBy).getNextStartedActivity();
        assertEquals(com.selratia.base.filtering.ui.daterange.DateRangeFilterActivity.class.getName(), rangeIntent.getComponent().getClassName());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        rangeIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity range = StartApp.launch(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // The screen's list of predefined ranges is searched for the row with this year's label.
        ListView list = range.findViewById(R.id.predefined_date_ranges);
        String thisYear = application.getString(R.string.filters_this_year);
        int[] position = {-1};
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StartApp.visibleTexts(list.getChildAt(i)).contains(thisYear)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        }));
        list.performItemClick(list.getChildAt(position[0]), position[0], list.getItemIdAtPosition(position[0]));
        // Back on the range screen sets its result and finishes it, which the next line checks.
        range.onBackPressed();
        assertTrue(range.isFinishing());
        shadowOf(filterBy).receiveResult(rangeIntent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        // The filter screen's row must now show the picked range's label before the result goes on
        // to the list.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(rows).contains(thisYear)));
        filterBy.onBackPressed();
        shadowOf(tasks).receiveResult(filterIntent, shadowOf(filterBy).getResultCode(), shadowOf(filterBy).getResultIntent());

        // The task due three years ago falls outside this year's range and must vanish, while the
        // one due now stays.
        assertTrue(SignedIn.waitFor(() -> !StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains(names[1])));
        assertTrue(StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains(names[0]));

        // At the list's next start the stored range is read back under its name.
        FragmentActivity again = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        // A fresh TasksActivity must apply the stored range by itself, with no result handed to
        // it.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(again.getWindow().getDecorView()).contains(names[0])
                && !StartApp.visibleTexts(again.getWindow().getDecorView()).contains(names[1])));
        shadowOf(again).clickMenuItem(R.id.menu_filter);
        // The filter screen is opened again from the new list, and its row must show this year's
        // label.
        RecyclerView rowsAgain = StartApp.launch(shadowOf(again).getNextStartedActivity()).findViewById(R.id.recyclerList);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(rowsAgain).contains(thisYear)));
    }

    /** J31: a custom range picked with the date range screen's own date pickers limits the list to the tasks due within it. */
    @Test
    public void theCustomDateRangeLimitsTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Calendar firstDay = Calendar.getInstance();
        // The range starts five days ahead and ends twenty days ahead, and the end is set to hour
        // 23 so that the task sits late in that day.
        firstDay.add(Calendar.DAY_OF_MONTH, 5);
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DAY_OF_MONTH, 20);
        lastDay.set(Calendar.HOUR_OF_DAY, 23);
        long day = 24L * 60 * 60 * 1000;
        // Because day is a long, 3 × 365 × day needs no L suffix; 60 × day is 60 days ahead, past
        // the range's last day, which is 20 days ahead.
        long[] dueDates = {lastDay.getTimeInMillis(), System.currentTimeMillis() - 3 * 365 * day, System.currentTimeMillis() + 60 * day};
        String[] names = {"Task due on the last day", "Task due years ago", "Task due in two months"};
        for (int i = 0; i < 3; i++) {
            ContentValues dated = new ContentValues();
            dated.put("due_date", dueDates[i]);
            application.getContentResolver().update(ContentUris.withAppendedId(ProviderContract.TaskUris.CONTENT_URI,
                    ContentUris.parseId(insertTask(application, 7L + i, names[i], 0))), dated, null, null);
        }
        FragmentActivity tasks = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(tasks.getWindow().getDecorView()).containsAll(List.of(names))));

        shadowOf(tasks).clickMenuItem(R.id.menu_filter);
        Intent filterIntent = shadowOf(tasks).getNextStartedActivity();
        Activity filterBy = StartApp.launch(filterIntent);
        RecyclerView rows = filterBy.findViewById(R.id.recyclerList);
        String dateRange = application.getString(R.string.filter_by_due_date_range);
        View[] row = new View[1];
        assertTrue(SignedIn.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (StartApp.visibleTexts(rows.getChildAt(i)).contains(dateRange)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        Intent rangeIntent = shadowOf(filterBy).getNextStartedActivity();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        rangeIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity range = StartApp.launch(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // The custom section's switch, then each bound's date dialog, set to the picked day and confirmed.
        range.findViewById(R.id.custom_date_range_switch).performClick();
        int[] pickers = {R.id.from_value, R.id.to_value};
        Calendar[] picked = {firstDay, lastDay};
        for (int i = 0; i < 2; i++) {
            range.findViewById(pickers[i]).performClick();
            // Each click on a bound opens a DatePickerDialog, which is taken as the latest dialog
            // shown.
            android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Calendar's month is zero-based, as updateDate expects, so the value is passed on
            // unchanged.
            dialog.updateDate(picked[i].get(Calendar.YEAR), picked[i].get(Calendar.MONTH), picked[i].get(Calendar.DAY_OF_MONTH));
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the confirmed date reach the screen before the next
            // bound's dialog opens.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        range.onBackPressed();
        assertTrue(range.isFinishing());
        shadowOf(filterBy).receiveResult(rangeIntent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        filterBy.onBackPressed();
        shadowOf(tasks).receiveResult(filterIntent, shadowOf(filterBy).getResultCode(), shadowOf(filterBy).getResultIntent());

        // The task due late on the picked last day stays: the range's days are whole.
        List<String>[] shown = new List[1];
        assertTrue(SignedIn.waitFor(() -> !(shown[0] = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains(names[1])
                && shown[0].contains(names[0])));
        // The task 60 days ahead lies past the range's end and must not show.
        assertFalse(shown[0].toString(), shown[0].contains(names[2]));

        // At the list's next start the stored range is read back: the same tasks, and the filter screen's row labels the range.
        FragmentActivity again = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> !(shown[0] = StartApp.visibleTexts(again.getWindow().getDecorView())).contains(names[1])
                && shown[0].contains(names[0])));
        // The fresh list must exclude the same task as before.
        assertFalse(shown[0].toString(), shown[0].contains(names[2]));
        shadowOf(again).clickMenuItem(R.id.menu_filter);
        RecyclerView rowsAgain = StartApp.launch(shadowOf(again).getNextStartedActivity()).findViewById(R.id.recyclerList);
        // The expected label is built with the app's own range formatter from the two picked
        // times, so it matches whatever format the row uses.
        String label = app.timeformat.FormatterFactory.rangeDates().formatRange(new org.joda.time.Instant(firstDay.getTimeInMillis()), new org.joda.time.Instant(lastDay.getTimeInMillis()), application);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(rowsAgain).contains(label)));
    }

    /** J31: a list filter's range with no bound (written with no bound keys) is read back from the stored filters. */
    @Test
    public void anUnboundedRangeIsReadBack() {
        // The Gson instance that SmartFilterPreferences holds is the one used to write and read
        // the stored filters.
        com.google.gson.Gson gson = filters2.SmartFilterPreferences.gson;
        // Range.all() has neither a lower nor an upper bound.
        com.selratia.base.telderen.values.IntegerRangeValue amounts = new com.selratia.base.telderen.values.IntegerRangeValue(com.google.common.collect.Range.all());
        // The value written to JSON and read back must be equal to the original.
        assertEquals(amounts, gson.fromJson(gson.toJson(amounts), amounts.getClass()));
        com.selratia.base.telderen.values.DynamicRelativeTimeObject days = new com.selratia.base.telderen.values.DynamicRelativeTimeObject(
                new com.selratia.base.telderen.values.DynamicRelativeTimeRangeValue("now", "days", com.google.common.collect.Range.all()));
        // The same round trip, for a relative time range with no bound wrapped in its object.
        assertEquals(days, gson.fromJson(gson.toJson(days), days.getClass()));
    }

    /**
     * Inserts a task owned by the signed-in user, not deleted and floating, with the given backend
     * id, text and done flag, and returns the provider's URI for the new row.
     */
    private static android.net.Uri insertTask(Application application, long id, String content, int done) {
        ContentValues task = new ContentValues();
        task.put("id", id);
        task.put("content", content);
        task.put("owner_id", SignedIn.USER_ID);
        task.put("deleted_flag", 0);
        task.put("is_floating", 1);
        task.put("done", done);
        return application.getContentResolver().insert(ProviderContract.TaskUris.CONTENT_URI, task);
    }
}
