/*
 * Part of the backend stand-in (see BackendServer): the paths of the live rooms: enter and exit, start and stop, heartbeat, gifts and balance, goods.
 */
package backend;

class LiveApi {
    static void register(BackendServer server) {
    }
}
