package app.injection;

public interface ApplicationComponent extends dagger.hilt.android.components.ServiceComponent {

    /**
     * Builder of the service component, bound as the general service builder type by
     * BaseApplication_HiltComponents$ServiceCBuilderModule.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
}
