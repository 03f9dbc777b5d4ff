/*
 * Shows a TaskDetailFragment in content_frame and accepts only VIEW intents, throwing
 * UnsupportedOperationException for any other action. The intent is converted into the fragment's
 * arguments, and the action bar title is hidden.
 */
package com.selratia.base.ui;

import app.ui.main.HiltBaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;

import app.hilt2.TaskDetailFragment;

public class TaskDetailsActivity extends HiltBaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.task_details_activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_tasks_details);
        if (!getIntent().getAction().equals("android.intent.action.VIEW")) {
            throw new UnsupportedOperationException(getIntent().toString());
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second replace would create a duplicate.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Bundle bundle2 = new Bundle();
            bundle2.putAll(BaseActivity.intentToFragmentArguments(getIntent()));
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
            taskDetailFragment.setArguments(bundle2);
            transaction.replace(R.id.content_frame, taskDetailFragment, null);
            transaction.commit();
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
