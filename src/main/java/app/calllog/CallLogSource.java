package app.calllog;

public interface CallLogSource {
}
