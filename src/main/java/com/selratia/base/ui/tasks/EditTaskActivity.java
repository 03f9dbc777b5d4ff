/*
 * Hosts the task edit fragment and sets the screen title from the intent action: insert, edit or
 * view.
 */
package com.selratia.base.ui.tasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

import app.hilt2.HiltEditActivity;
import app.hilt2.TaskEditFragment;

public class EditTaskActivity extends HiltEditActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String action = getIntent().getAction();
        if ("android.intent.action.INSERT".equals(action)) {
            setTitle(R.string.title_task_create);
        } else if ("android.intent.action.EDIT".equals(action)) {
            setTitle(R.string.title_task_edit);
        } else if (!"android.intent.action.VIEW".equals(action)) {
            throw new UnsupportedOperationException(getIntent().toString());
        } else {
            setTitle(R.string.title_tasks);
        }
    }

    @Override
    public final Fragment createFragment() {
        return new TaskEditFragment();
    }
}
