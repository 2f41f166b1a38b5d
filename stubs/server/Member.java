// The stand-in for the app's server: the actions of area `member` (shared/server/actions.tsv).
package server;

public class Member extends Area {

    Member(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        switch (action) {
            default:
                return NOT_MINE;
        }
    }
}
