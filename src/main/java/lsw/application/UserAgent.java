/*
 * Contract for supplying the user agent string; CoreApplication implements it.
 */
package lsw.application;

/**
 * UserAgent
 */
public interface UserAgent {

    String getUserAgent();

}
