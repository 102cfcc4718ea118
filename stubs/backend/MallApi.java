/*
 * Part of the backend stand-in (see BackendServer): the paths of the mall tab: categories, themes and goods.
 */
package backend;

class MallApi {
    static void register(BackendServer server) {
    }
}
