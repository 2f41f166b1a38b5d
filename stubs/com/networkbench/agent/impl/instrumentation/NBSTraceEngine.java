// Stand-in for the NetworkBench APM agent's trace engine: records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
