// The stand-in for the app's server: the actions of area `provider` (shared/server/actions.tsv).
package server;

public class Provider extends Area {

    Provider(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        switch (action) {
            default:
                return NOT_MINE;
        }
    }
}
