/*
 * Contract for cancelling a listener and asking whether it has been cancelled.
 */
package lsw.data.hub;

interface Subscription {

    void unSubscribe();

    boolean isUnSubscribed();

}
