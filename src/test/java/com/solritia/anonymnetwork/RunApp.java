/*
 * Starts StubServer and then runs the LaunchApp JUnit class in this process. It prints each
 * failure's trace to standard error, followed by a one-line summary with the run time.
 */
package com.solritia.anonymnetwork;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/** mvn test-compile exec:exec : starts the stand-in server, then the app (LaunchApp) outside surefire. */
public final class RunApp {
    public static void main(String[] args) {
        StubServer.start();
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("=== RunApp " + (result.wasSuccessful() ? "OK" : "FAILED") + " in " + result.getRunTime() + " ms");
        // Exits with 0 on success and 1 otherwise, so the calling build sees the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
