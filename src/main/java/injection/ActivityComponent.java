package injection;

/**
 * The activity-scoped component as its users hold it; ActivityComponentImpl implements it.
 */
public interface ActivityComponent extends dagger.hilt.android.components.ActivityComponent {
}
