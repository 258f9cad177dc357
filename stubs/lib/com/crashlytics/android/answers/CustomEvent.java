// Stand-in for Answers' CustomEvent (com.crashlytics.android.answers), not the real library.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        put("eventName", eventName);
    }
}
