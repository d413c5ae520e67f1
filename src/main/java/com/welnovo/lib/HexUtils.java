/*
 * Hex-encoding and message-digest helpers. toHex turns each byte into two uppercase hex
 * characters. hexDigest hashes a string's UTF-8 bytes and writes lowercase hex, while fileDigest
 * streams a file through a digest and returns uppercase hex via toHex. Both digest methods return
 * null on failure.
 */
package com.welnovo.lib;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.ShellUtil;

public class HexUtils {
    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * High nibble first, then low. Example: byte 0xA5 (-91) gives "A5". Masking before the shift
     * drops sign extension.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
            ret.append(hexDigits[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }
    public static String hexDigest(String password){
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] bytes = md.digest(password.getBytes("UTF-8"));
            StringBuilder ret = new StringBuilder(bytes.length << 1);
            for (int i = 0; i < bytes.length; i++) {
                // Masking gives 0 to 255. Integer.toHexString writes lowercase hex with no leading
                // zero, so values below 16 get one, for example 10 becomes "0a".
                int value = bytes[i] & 255;
                if (value < 16) {
                    ret.append("0");
                }
                ret.append(Integer.toHexString(value));
            }
            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String fileDigest(String filePath) {
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try{
            fis = new FileInputStream(filePath);
            md5 = MessageDigest.getInstance("");
            // read returns -1 at the end of the stream, which ends the loop.
            while((numRead=fis.read(buffer)) > 0) {
                md5.update(buffer,0,numRead);
            }
            return toHex(md5.digest());
        } catch (Exception e) {
            System.out.println(ShellUtil.decode(""));
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
