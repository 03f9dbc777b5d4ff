package model;

/** A model bound to the class its rows are read into. */
public interface ModelMetadata {
    Class<?> getModelClass();
}
