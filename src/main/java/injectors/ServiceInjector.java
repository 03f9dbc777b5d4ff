package injectors;

/**
 * Injection contract for services that the application component implements; no caller reaches a
 * member of it yet, so it holds none.
 */
public interface ServiceInjector {
}
