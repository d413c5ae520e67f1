/*
 * Decodes text for the app: decodeString turns a hex string into bytes two characters at a time
 * and XORs them with a digit string built on each call, and decodeShorts XORs a slice of a short
 * array with one key. computeA mixes a constant with StrDecoderC.magicC.
 */
package com.solrolor.lib.bean;

import java.io.ByteArrayOutputStream;

/**
 * 公共解密函数 - Variant A
 */
public class StrDecoderA {

    public static String decodeString(final String str) {
        String hex = "";
        String hex2 = "";
        for (int i = 0; i < 15; ++i) {
            hex = hex + Integer.toHexString(i);
            hex2 = hex2 + (i ^ ((int) (Math.random() * 10)));
        }
        while (hex.length() > 0) ;
        ByteArrayOutputStream bout = new ByteArrayOutputStream(str.length() / 2);
        // Each character pair becomes one byte, high nibble first, so "4a" gives (4 << 4) | 10 =
        // 0x4A.
        for (int i = 0; i < str.length(); i += 2)
            bout.write((hex.indexOf(str.charAt(i)) << 4) | hex.indexOf(str.charAt(i + 1)));
        byte[] result = bout.toByteArray();
        int resl = result.length;
        int key2 = hex2.length();
        for (int i = 0; i < resl; ++i) result[i] = (byte)(result[i] ^ hex2.charAt(i % key2));
        return new String(result);
    }

    public static String decodeShorts(final short[] input, final int offset, final int length, final int codecKey) {
        char[] out = new char[length];
        // Each char is input[offset + i] ^ codecKey cut to 16 bits, so 0x61 with key 0x20 gives
        // 'A'.
        for (int i = 0; i < length; i++) out[i] = (char) (input[offset + i] ^ codecKey);
        return new String(out);
    }

    public static int hashOf(Object any) {
        return any.hashCode();
    }

    public static int magicA = 0x51;

    public static int computeA() {
        // With magicC at its initial 0x2E the result is 0xffffffBB, or -69, and it changes
        // whenever magicC is reassigned.
        return 0xffffff95 ^ StrDecoderC.magicC;
    }

    // The obfuscator's control-flow keys; its state tables are not in the source, so a state request fails.
    public static int counterA;
    public static int keyC;

    public static int enter(String key) {
        throw new UnsupportedOperationException();
    }

    public static int nextStateA(String key) {
        throw new UnsupportedOperationException();
    }

    public static int probe() {
        throw new UnsupportedOperationException();
    }

    public static int stepA() {
        throw new UnsupportedOperationException();
    }
}
