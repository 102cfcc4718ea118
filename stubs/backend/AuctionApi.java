/*
 * Part of the backend stand-in (see BackendServer): the paths of the auctions: classes, auction goods, bids, sign-up and bond, results, trailers, history.
 */
package backend;

class AuctionApi {
    static void register(BackendServer server) {
    }
}
