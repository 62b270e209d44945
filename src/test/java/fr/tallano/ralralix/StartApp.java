package fr.tallano.ralralix;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app's launcher activity in Robolectric (the host here) against the backend
 * stand-in ({@link StartScreenTest}), writes a PNG of the screen (target/screenshot-start.png) and prints
 * the texts on it. An optional argument is a deep link handed to the launcher intent as its data,
 * as Android would.
 *
 *   mvn -B -q test-compile exec:java [-Dexec.args=ralralix://merchant/id/3]
 */
public final class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) System.setProperty("start.deeplink", args[0]);
        Result result = new JUnitCore().run(StartScreenTest.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
        System.out.println(result.wasSuccessful() ? "app started" : "app failed to start");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
