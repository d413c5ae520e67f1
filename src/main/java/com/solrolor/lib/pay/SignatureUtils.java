/*
 * Reads an installed package's signing certificate and reduces it to a hex digest, hashes raw
 * bytes, and signs data with a Base64-encoded PKCS#8 RSA private key. getPackageSignatureHash
 * feeds the result of getPackageSignatures into toHexString, and each step turns a failed lookup
 * into null instead of throwing. The algorithm names come from static fields shared by
 * toHexString, digest and getSignAlgorithm.
 */
package com.solrolor.lib.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignatureUtils {
    private static final String EMPTY_VALUE = "";
    private static final String charsetName = "UTF-8";
    private static final String rsaAlgorithm = "RSA";
    private static final String signAlgorithmAlt = "";

    /**
     * Only the first signature is hashed, so for a package with several certificates the others
     * are ignored. Returns null when the name is empty, the package is unknown or no signatures
     * are reported.
     */
    public static String getPackageSignatureHash(final Context context,
            final String packageName) {
        final Signature[] signatures = getPackageSignatures(context,
                packageName);

        if (signatures == null || signatures.length == 0) {
            return null;
        }

        return SignatureUtils.toHexString(signatures[0].toByteArray());
    }

    /**
     * GET_SIGNATURES asks the package manager to fill PackageInfo.signatures. A missing package
     * gives null instead of letting NameNotFoundException escape.
     */
    private static Signature[] getPackageSignatures(final Context context,
            final String packageName) {

        if (packageName == null || packageName.length() == 0) {
            return null;
        }

        // context must be non-null; only packageName is checked above.
        final PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }

        if (packageInfo == null) {
            return null;
        }

        return packageInfo.signatures;
    }

    // Hashes the input and returns the digest as lowercase hex
    public final static String toHexString(final byte[] input) {
        final char[] digits = new char[] { '0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance(signAlgorithmAlt);
            messageDigest.update(input);
            final byte[] bytes = messageDigest.digest();
            final int len = bytes.length;
            final char[] buffer = new char[len * 2];

            // Each byte becomes two chars, high nibble first, so 0x3c gives '3' then 'c'. The
            // unsigned shift plus the mask keep negative bytes in range: -16 (0xF0) gives 'f' then
            // '0'.
            for (int i = 0, k = 0; i < len; i++) {
                buffer[k++] = digits[bytes[i] >>> 4 & 0x0f];
                buffer[k++] = digits[bytes[i] & 0x0f];
            }

            return new String(buffer);
        } catch (final Exception e) {
            return null;
        }

    }

    /**
     * Hashes the same way as toHexString but returns the raw digest bytes, or null on failure.
     */
    public final static byte[] digest(final byte[] input) {
        try {
            MessageDigest alg = MessageDigest.getInstance(signAlgorithmAlt);
            alg.update(input);
            return alg.digest();
        } catch (final Exception e) {
            return null;
        }
    }

    private static String getSignAlgorithm(boolean alt) {
        return alt ? signAlgorithmAlt : EMPTY_VALUE;
    }

    /**
     * Decodes the key with Base64Util, parses it as PKCS#8 into an RSA private key, signs the
     * UTF-8 bytes of data and returns the signature Base64-encoded. rsa2 picks the algorithm name
     * through getSignAlgorithm. Any failure is printed and gives null.
     */
    public static String signData(String data, String privateKey, boolean rsa2) {
        try {
            byte[] keyBytes = Base64Util.decode(privateKey);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);

            KeyFactory keyFactory = KeyFactory.getInstance(rsaAlgorithm);

            PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);

            java.security.Signature signature = java.security.Signature
                    .getInstance(getSignAlgorithm(rsa2));

            signature.initSign(key);

            signature.update(data.getBytes(charsetName));

            byte[] signItem = signature.sign();

            String rspAccessSign = Base64Util.encode(signItem);

            return rspAccessSign;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Walks backwards from the last char and XORs the chars with keys that alternate, starting
     * with 3 for the last char and then 'O'. For a 3-char input, indices 0, 1 and 2 use 3, 'O' and
     * 3. A non-String argument throws ClassCastException.
     */
    public static String decodeString(final Object obj) {
        final String input = (String) obj;
        final int len = input.length();

        final char[] chars = new char[len];

        for (int i = len - 1; i >= 0; --i) {
            chars[i] = ((char) (input.charAt(i) ^ 3));
            --i;

            if (i < 0) {
                break;
            }

            chars[i] = ((char) (input.charAt(i) ^ 'O'));
        }

        return new String(chars);
    }

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
