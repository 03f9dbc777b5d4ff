package config;

/**
 * The app's configuration, handed to the repositories that take it.
 */
public interface AppConfig {
}
