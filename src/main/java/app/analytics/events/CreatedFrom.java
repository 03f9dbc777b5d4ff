package app.analytics.events;

/**
 * Where a new appointment was created from; its toString value is reported as "Created From".
 * The values come with the screen that creates appointments, which no file holds yet.
 */
public enum CreatedFrom {
}
