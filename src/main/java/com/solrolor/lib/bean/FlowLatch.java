package com.solrolor.lib.bean;

// The obfuscator's control-flow keys. Its state tables are not in the source, so these
// hold no values that drive the hidden-string decoders; a state request fails.
public class FlowLatch {
    public static int latchSeed;

    public static int latchState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int latchTick() {
        throw new UnsupportedOperationException();
    }
}
