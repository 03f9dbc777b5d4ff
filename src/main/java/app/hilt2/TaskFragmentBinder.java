package app.hilt2;

/**
 * Implemented by the generated fragment component; the task detail fragment's base casts its
 * component to this type on attach.
 */
public interface TaskFragmentBinder {
    void bindTaskFragment(TaskDetailFragment fragment);
}
