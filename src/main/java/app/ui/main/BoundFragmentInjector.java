package app.ui.main;

/**
 * Injection entry point of the fragments on HiltBaseFragment; the fragment component implements it.
 * They have no injected members, so it declares no inject method.
 */
public interface BoundFragmentInjector {
}
