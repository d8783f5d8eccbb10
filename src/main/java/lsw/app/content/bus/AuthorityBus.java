/*
 * Event object whose public action field carries LOGIN (0) or LOGOUT (1).
 */
package lsw.app.content.bus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthorityBus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;
    public int action;
}
