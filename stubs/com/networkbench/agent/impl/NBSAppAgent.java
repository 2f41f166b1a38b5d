// Stand-in for the NetworkBench (Tingyun) APM agent: starts nothing and reports nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public void startInApplication(Context context) {
    }
}
