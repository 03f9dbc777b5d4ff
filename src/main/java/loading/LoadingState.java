package loading;

/**
 * How far the cards screen has loaded: IDS_LOADED once the card ids are known.
 */
public enum LoadingState {
    IDS_LOADED
}
