// Stand-in for the Salesforce Marketing Cloud SDK (not served here): InboxMessage, one message of
// the inbox (accessors in the SDK's method style: id(), title(), ...).
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Date;
import java.util.Map;

public class InboxMessage {
    private final String id;
    private final String title;
    private final String subject;
    private final String alert;
    private final String url;
    private final String custom;
    private final Map<String, String> customKeys;
    private final Media media;
    private final String sound;
    private final Date sendDateUtc;
    private final Date startDateUtc;
    private final Date endDateUtc;
    boolean read;
    boolean deleted;

    public InboxMessage(String id, String title, String subject, String alert, String url, String custom,
                        Map<String, String> customKeys, Media media, String sound,
                        Date sendDateUtc, Date startDateUtc, Date endDateUtc) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
        this.title = title;
        this.subject = subject;
        this.alert = alert;
        this.url = url;
        this.custom = custom;
        this.customKeys = customKeys;
        this.media = media;
        this.sound = sound;
        this.sendDateUtc = sendDateUtc;
        this.startDateUtc = startDateUtc;
        this.endDateUtc = endDateUtc;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String subject() {
        return subject;
    }

    public String alert() {
        return alert;
    }

    public String url() {
        return url;
    }

    public String custom() {
        return custom;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    public Media media() {
        return media;
    }

    public String sound() {
        return sound;
    }

    public Date sendDateUtc() {
        return sendDateUtc;
    }

    public Date startDateUtc() {
        return startDateUtc;
    }

    public Date endDateUtc() {
        return endDateUtc;
    }

    public boolean read() {
        return read;
    }

    public boolean deleted() {
        return deleted;
    }

    /** The image of a message. */
    public static class Media {
        private final String url;
        private final String altText;

        public Media(String url, String altText) {
            this.url = url;
            this.altText = altText;
        }

        public String getUrl() {
            return url;
        }

        public String getAltText() {
            return altText;
        }
    }
}
