package com.solrolor.lib.bean;

// The obfuscator's control-flow keys. Its state tables are not in the source, so these
// hold no values that drive the hidden-string decoders; a state request fails.
public class FlowGate {
    public static int gateSeed;

    public static int gateState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int gateTick() {
        throw new UnsupportedOperationException();
    }
}
