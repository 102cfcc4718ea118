/*
 * Part of the backend stand-in (see BackendServer): the paths of the chat and messages: the member data the chat screens read.
 */
package backend;

class ChatApi {
    static void register(BackendServer server) {
    }
}
