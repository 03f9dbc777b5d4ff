package app.injection;

public interface ApplicationComponent extends dagger.hilt.android.components.ServiceComponent {
}
