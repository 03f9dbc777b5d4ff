package app.fragment.base;

/**
 * The fragment component's entry point for the Google Maps disable dialog; the dialog has no
 * members to inject, so the component only has to be of this type.
 */
public interface DisableGoogleMapsDialogInjector {
}
