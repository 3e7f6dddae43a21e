/* Stand-in for an EngageLab notification message: its title, content and extras. */
package com.engagelab.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
    private String title;
    private String content;
    private Bundle extras;

    public String getTitle() {
        return title;
    }

    public NotificationMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public NotificationMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public NotificationMessage setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title=" + title + ", content=" + content + ", extras=" + extras + "}";
    }
}
