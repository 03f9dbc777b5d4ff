// Stand-in for unserved firebase-perf's logger: off, as in a release build.
package helpers;

public final class Logger {
    public boolean enabled;
    public final String output = "FirebasePerformance";
}
