package com.hello.wxspmy.wxapi;

// The obfuscator's control-flow keys. Its state tables are not in the source, so these
// hold no values that drive the hidden-string decoders; a state request fails.
public class ConstantsHolderA {
    public static int flagA;
    public static int holderSeed;
    public static int keyA;

    public static int holderState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int nextState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int stateOf(String key) {
        throw new UnsupportedOperationException();
    }

    public static int holderTick() {
        throw new UnsupportedOperationException();
    }

    public static int reset() {
        throw new UnsupportedOperationException();
    }

    public static int resetA() {
        throw new UnsupportedOperationException();
    }
}
