package feed;

public interface FeedActivityInjector {
}
