/*
 * Part of the backend stand-in (see BackendServer): the paths of the member account: registration, SMS codes, logins, passwords and profile.
 */
package backend;

class AccountApi {
    static void register(BackendServer server) {
    }
}
