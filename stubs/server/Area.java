// Backend stand-in (not part of the app): one area of calls of server.StandInServer.
// Every class of package "server" that implements this interface (public, with a public no-arg
// constructor) is found and registered when a StandInServer is made; see StandInServer's top comment.
package server;

public interface Area {
    /** Registers this area's paths on the router; handlers keep the store to work on. */
    void register(Router router, Store store);
}
