package com.solrolor.lib.bean;

// The obfuscator's control-flow keys. Its state tables are not in the source, so these
// hold no values that drive the hidden-string decoders; a state request fails.
public class FlowSwitch {
    public static int switchSeed;

    public static int switchState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int switchTick() {
        throw new UnsupportedOperationException();
    }
}
