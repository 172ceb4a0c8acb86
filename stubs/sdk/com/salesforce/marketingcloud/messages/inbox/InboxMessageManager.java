// Stand-in for the Salesforce Marketing Cloud SDK (not served here): InboxMessageManager, the
// inbox kept in memory. addMessage (stand-in only) puts a message in, as the service would;
// getMessages lists those not deleted; messages are marked read and deleted by id.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InboxMessageManager {
    private final boolean enabled;
    private final Map<String, InboxMessage> messages = new LinkedHashMap<>();

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean successful);
    }

    public InboxMessageManager(boolean enabled) {
        this.enabled = enabled;
    }

    /** Stand-in only: a message arriving in the inbox (replaces one with the same id). */
    public synchronized void addMessage(InboxMessage message) {
        messages.put(message.id(), message);
    }

    /** The messages not deleted, in the order they arrived. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> list = new ArrayList<>();
        for (InboxMessage message : messages.values()) {
            if (!message.deleted) {
                list.add(message);
            }
        }
        return list;
    }

    public synchronized List<InboxMessage> getUnreadMessages() {
        List<InboxMessage> list = new ArrayList<>();
        for (InboxMessage message : getMessages()) {
            if (!message.read) {
                list.add(message);
            }
        }
        return list;
    }

    public synchronized void setMessageRead(String messageId) {
        InboxMessage message = messages.get(messageId);
        if (message != null) {
            message.read = true;
        }
    }

    public synchronized void deleteMessage(String messageId) {
        InboxMessage message = messages.get(messageId);
        if (message != null) {
            message.deleted = true;
        }
    }

    /** Nothing to fetch: succeeds when the inbox is enabled. */
    public void refreshInbox(InboxRefreshListener listener) {
        if (listener != null) {
            listener.onRefreshComplete(enabled);
        }
    }
}
