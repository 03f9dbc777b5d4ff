package app.ui.tasks;

/**
 * The rows of a task list: the task rows, and the header and footer rows around them.
 */
public final class TaskListItems {

    private TaskListItems() {
    }

    public interface Item {
        boolean isHeader();

        boolean isFooter();
    }
}
