package injection;

/**
 * The activity-scoped component as its users hold it; ActivityComponentImpl implements it.
 */
public interface ActivityComponent {
}
