package provider;

/** A part of a resolved model that can be looked up by its type. */
public interface ModelComponent {
}
