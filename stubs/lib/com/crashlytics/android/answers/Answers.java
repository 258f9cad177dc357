// Stand-in for Answers (com.crashlytics.android.answers.Answers), not the real library: only logs.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    private static void log(AnswersEvent<?> event) {
        Log.d("Answers", String.valueOf(event));
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }
}
