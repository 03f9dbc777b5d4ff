/*
 * Single-method callback interface whose onDismiss receives a TaskEditFragment.
 */
package app.hilt2;

public interface DismissListener {
    public void onDismiss(TaskEditFragment fragment);
}
