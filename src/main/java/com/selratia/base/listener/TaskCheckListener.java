/*
 * A callback interface that receives a TaskListItem together with its new checked state.
 */
package com.selratia.base.listener;

import com.selratia.base.widget.TaskListItem;

public interface TaskCheckListener {

    void onCheckChanged(TaskListItem taskListItem, boolean checked);
}
