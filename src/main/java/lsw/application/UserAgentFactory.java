package lsw.application;

/**
 * UserAgent
 */
public class UserAgentFactory {

    /**
     * Returns the running application, or null before its onCreate.
     */
    public static UserAgent getUserAgent() {
        return CoreApplication.getInstance();
    }
}
