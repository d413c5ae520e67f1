/*
 * Static helpers that turn encoded data back into strings: decodeChars XORs a slice of a short
 * array with one key, and decodeHex parses hex-character pairs into bytes and XORs them with a
 * repeating key of digits. A public mutable offset feeds computeMask. The six state methods throw
 * UnsupportedOperationException on every call.
 */
package com.hello.wxspmy.wxapi;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    /**
     * Public and non-final, so any caller can change it and with it what computeMask returns.
     */
    public static int offset = -47;

    public static int computeMask() {
        // The upper three bytes of both operands are all ones and cancel, leaving only the low
        // byte: with offset -47 (0xffffffd1) the result is 0xb2 ^ 0xd1 = 0x63, i.e. 99.
        return 0xffffffb2 ^ offset;
    }

    public static int hashOf(Object key) {
        return key.hashCode();
    }

    /**
     * Each output char is the short at off + idx XORed with key; off + len past the array end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] array, int off, int len, int key) {
        char[] result = new char[len];
        for (int idx = 0; idx < len; idx++)
            result[idx] = (char) (array[off + idx] ^ key);
        return new String(result);
    }

    public static String decodeHex(String encoded) {
        String table = "", keyStr = "";
        for (int idx = 0; idx < 15; idx++) {
            table += Integer.toHexString(idx);
            keyStr += String.valueOf((int) (Math.random() * 10) ^ idx);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            int high = table.indexOf(encoded.charAt(pos));
            int low = table.indexOf(encoded.charAt(pos + 1));
            // Each character pair becomes one byte: for "3a", high is 3 and low is 10, giving (3
            // << 4) | 10 = 58; reading pos + 1 requires an even-length input.
            buffer.write((high << 4) | low);
        }

        byte[] rawBytes = buffer.toByteArray();
        int keyLen = keyStr.length();
        for (int pos = 0, total = rawBytes.length; pos < total; pos++) {
            // The key repeats cyclically, so byte pos uses key character pos % keyLen.
            rawBytes[pos] = (byte) (rawBytes[pos] ^ keyStr.charAt(pos % keyLen));
        }

        for (int pos = 0; pos < rawBytes.length; pos = "".length() + 1) {
        }
        // Bytes are turned into text with the platform default charset.
        return new String(rawBytes);
    }

    // The obfuscator's control-flow keys; its state tables are not in the source, so a state request fails.
    public static int keyB;
    public static int valueD;
    public static int codecSeed;

    public static int codecState(String key) {
        throw new UnsupportedOperationException();
    }

    public static int jump(String key) {
        throw new UnsupportedOperationException();
    }

    public static int nextStateD(String key) {
        throw new UnsupportedOperationException();
    }

    public static int check() {
        throw new UnsupportedOperationException();
    }

    public static int codecTick() {
        throw new UnsupportedOperationException();
    }

    public static int stepD() {
        throw new UnsupportedOperationException();
    }
}
