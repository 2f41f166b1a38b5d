// The stand-in for the app's server: the actions of area `accounts` (shared/server/actions.tsv).
package server;

public class Accounts extends Area {

    Accounts(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        switch (action) {
            default:
                return NOT_MINE;
        }
    }
}
