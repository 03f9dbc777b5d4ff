/*
 * Single-method callback interface whose onResult receives a TasksFragment.
 */
package app.hilt2;

public interface ResultListener {
    public void onResult(TasksFragment tasksFragment);
}
