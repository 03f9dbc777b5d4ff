package app.lambdas;

/**
 * The working list interactor's third dependency (written from its callers): the interactor takes
 * it and keeps nothing of it, and no line says more, so it holds nothing.
 */
public final class MentionPickerDialog {
}
