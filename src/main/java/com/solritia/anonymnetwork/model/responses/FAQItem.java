/*
 * One question-and-answer pair whose name and content are fixed at construction, since neither has
 * a setter.
 */
package com.solritia.anonymnetwork.model.responses;

public class FAQItem {

    String name, content;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public FAQItem(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
