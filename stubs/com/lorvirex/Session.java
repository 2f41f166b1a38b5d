// Stand-in for the Magic Window SDK's usage-session tracker (an analytics service; nothing is sent).
package com.lorvirex;

public final class Session {

    private Session() {
    }

    public static void onKillProcess() {
    }
}
