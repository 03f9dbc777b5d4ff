package provider;

/** A source of model content that a provider URI resolves to. */
public interface ModelSource {
}
