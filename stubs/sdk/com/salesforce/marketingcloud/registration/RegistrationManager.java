// Stand-in for the Salesforce Marketing Cloud SDK (not served here): RegistrationManager, the
// device's registration (contact key, signed string, attributes), changed through an Editor.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RegistrationManager {
    private String contactKey;
    private String signedString;
    private final Map<String, String> attributes = new HashMap<>();

    public synchronized String getContactKey() {
        return contactKey;
    }

    /** Stand-in only: the signed string last committed. */
    public synchronized String getSignedString() {
        return signedString;
    }

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public Editor edit() {
        return new Editor();
    }

    /** Collects changes; commit applies them all together. */
    public class Editor {
        private String newContactKey;
        private String newSignedString;
        private final Map<String, String> newAttributes = new HashMap<>();

        public Editor setContactKey(String contactKey) {
            this.newContactKey = contactKey;
            return this;
        }

        public Editor setSignedString(String signedString) {
            this.newSignedString = signedString;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        /** Applies the changes; false when the contact key given is empty. */
        public boolean commit() {
            if (newContactKey != null && newContactKey.trim().isEmpty()) {
                return false;
            }
            synchronized (RegistrationManager.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                if (newSignedString != null) {
                    signedString = newSignedString;
                }
                attributes.putAll(newAttributes);
            }
            return true;
        }
    }
}
