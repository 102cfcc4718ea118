/*
 * Part of the backend stand-in (see BackendServer): the paths of the home tab: goods, trailers, live rooms, information and teaching columns, search keywords.
 */
package backend;

class HomeApi {
    static void register(BackendServer server) {
    }
}
