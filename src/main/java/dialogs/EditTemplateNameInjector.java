/*
 * Injection entry point that InjectableFragment casts its generated component to.
 */
package dialogs;

public abstract interface EditTemplateNameInjector {
    public abstract void inject(EditTemplateNameDialog editTemplateNameDialog);
}
