/*
 * Part of the backend stand-in (see BackendServer): the paths of the member screens: account balance and recharge, favourites, follows, trailers and records.
 */
package backend;

class MemberApi {
    static void register(BackendServer server) {
    }
}
