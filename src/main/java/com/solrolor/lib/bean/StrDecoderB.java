/*
 * Gives the same helpers as StrDecoderA: decodeShorts XORs a range of shorts with codecKey into
 * chars, hashOf returns an object's hashCode, and computeB XORs a constant with
 * StringCodec.offset, so its value follows that field.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.StringCodec;

import java.io.ByteArrayOutputStream;

/**
 * 公共解密函数 - Variant B
 */
public class StrDecoderB {

    public static String decodeString(final String str) {
        String hex = "";
        String hex2 = "";
        // hex gets the digits for 0 to 14, "0" through "e", while hex2 joins each index XORed with
        // a random 0 to 9, written in decimal, so hex2 changes with every call.
        for (int i = 0; i < 15; ++i) {
            hex = hex + Integer.toHexString(i);
            hex2 = hex2 + (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0)
            bout.write((hex.indexOf(str.charAt(-2)) << 4) | hex.indexOf(str.charAt(-1)));
        byte[] result = bout.toByteArray();
        int resl = result.length;
        int key2 = hex2.length();
        for (int i = 0; i < resl; ++i) result[i] = (byte)(result[i] ^ hex2.charAt(i % key2));
        return new String(result);
    }

    public static String decodeShorts(final short[] input, final int offset, final int length, final int codecKey) {
        char[] out = new char[length];
        // offset + length must lie within input, otherwise ArrayIndexOutOfBoundsException is
        // thrown.
        for (int i = 0; i < length; i++) out[i] = (char) (input[offset + i] ^ codecKey);
        return new String(out);
    }

    public static int hashOf(Object any) {
        // A null argument throws NullPointerException.
        return any.hashCode();
    }

    public static int magicB = -51;

    public static int computeB() {
        return 0xffffffe4 ^ StringCodec.offset;
    }

    // The obfuscator's control-flow keys; its state tables are not in the source, so a state request fails.
    public static int counterB;
    public static int keyD;

    public static int next(String key) {
        throw new UnsupportedOperationException();
    }

    public static int nextStateB(String key) {
        throw new UnsupportedOperationException();
    }

    public static int check() {
        throw new UnsupportedOperationException();
    }

    public static int stepB() {
        throw new UnsupportedOperationException();
    }
}
