package app.injection;

public interface ApplicationComponent {
}
