package emailtemplates;

public interface EmailTemplatesInjector {
}
