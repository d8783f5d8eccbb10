// Stand-in for the RongCloud IM SDK (not the SDK): Conversation, here only its ConversationType.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        /**
         * The SDK has more, like GROUP.
         */
        PRIVATE, SYSTEM;

        /** The lower-case name used in conversation URIs, e.g. "private". */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
