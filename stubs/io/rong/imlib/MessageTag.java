// Stand-in for the RongCloud IM SDK (not the SDK): MessageTag, the annotation naming a message content type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Kept in the history. */
    int ISPERSISTED = 1;
    /** Kept in the history and counted as unread. */
    int ISCOUNTED = 3;

    String value();

    int flag();
}
