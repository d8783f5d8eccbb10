/*
 * Event object whose public action field carries DEBUG_OPEN (1) or DEBUG_CLOSE (2). Its default of
 * 0 matches neither.
 */
package lsw.app.content.bus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DebugBus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    public static final int DEBUG_CLOSE = 2;

    public static final int DEBUG_OPEN = 1;

    public int action;
}
