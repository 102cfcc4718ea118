/*
 * Part of the backend stand-in (see BackendServer): the paths of the forum: categories, posts, likes, shares, comments and uploads.
 */
package backend;

class ForumApi {
    static void register(BackendServer server) {
    }
}
