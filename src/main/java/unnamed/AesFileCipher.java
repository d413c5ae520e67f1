/*
 * Encrypts and decrypts whole files and short strings with a symmetric javax.crypto Cipher. Every
 * cipher is keyed from the text key after padKey lengthens it, and is given an IV made of a fresh
 * zero-filled array of the cipher's block size. The file methods stream the data in 1024-byte
 * chunks through CipherInputStream or CipherOutputStream into tmpDir plus a file name. On failure
 * they delete that output through discard and return null. The string methods run a single doFinal
 * and carry cipher text as uppercase hex through bytesToHex and hexToBytes. All members are static
 * and no mutable state is shared.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.com.wechat.special.lib.MemberDialog;

public class AesFileCipher {
    /**
     * bytesToHex returns this for a null array, and the string methods pass it to padKey as the
     * pad.
     */
    public static final String EMPTY = "";
    /**
     * padKey lengthens a key to at least this many characters but never shortens one. A longer key
     * is therefore used at its full encoded length.
     */
    private static final int KEY_LENGTH = 16;
    private static final String PAD_STRING = "";

    /**
     * Each nibble value 0 to 15 indexes one uppercase digit here, so the byte 0xAB becomes "AB".
     */
    private static final String HEX_DIGITS = "0123456789ABCDEF";


    /**
     * Encrypt File
     */
    public static File encryptFile(File origFile, String encFile, String tmpDir, String key) {

        // Reads origFile through an encrypt-mode cipher stream and writes each chunk to the output
        // file. Returns that file, or null after any caught failure.
        File newFile = null;
        FileInputStream fisFile = null;
        FileOutputStream fosOutputFile = null;

        try {
            fisFile = new FileInputStream(origFile);

            // The path is a plain concatenation, so tmpDir must end with a separator: "cache" plus
            // "x.bin" gives "cachex.bin", not a file inside cache.
            newFile = new File(tmpDir + encFile);
            fosOutputFile = new FileOutputStream(newFile);

            // getCipher turns key and setup errors into IllegalStateException, which the catch
            // below handles, so a bad key also deletes the output file.
            Cipher cipher = getCipher(key, Cipher.ENCRYPT_MODE);
            CipherInputStream cis = new CipherInputStream(fisFile, cipher);

            byte[] b = new byte[1024];
            int i;
            // read gives -1 only once the stream is exhausted; the cipher's final block is
            // returned by earlier reads.
            while ((i = cis.read(b)) != -1) {
                fosOutputFile.write(b, 0, i);
                fosOutputFile.flush();
            }
            cis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If origFile cannot be opened, newFile is still null, so discard has nothing to
            // delete and simply returns null.
            newFile = discard(newFile);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            newFile = discard(newFile);
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (fisFile!= null) {
                try {
                    fisFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fosOutputFile!= null) {
                try {
                    fosOutputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return newFile;

    }

    /**
     * Decrypts a cipher text obtained from BundleHelper.decode. Any exception is printed and
     * swallowed, and plainText then keeps its initial value.
     */
    public static String decryptDefault() {
        String key = "";
        String plainText = "";
        try {
            String cipherText = BundleHelper.decode("");
            plainText = AesFileCipher.decryptString(key, cipherText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return plainText;
    }


    /**
     * Encodes with the platform default charset, so "A" gives "41" wherever that charset is
     * ASCII-compatible.
     */
    public static String stringToHex(String keyName) {
        return bytesToHex(keyName.getBytes());
    }
    /**
     * Appends pad to str until it is at least length characters long
     */
    private static String padKey(String str, int length, String pad) {

        // Each round appends the whole pad, so the result can overshoot: "abc" with length 6 and
        // pad "xy" becomes "abcxy" (5), then "abcxyxy" (7). A string already long enough is
        // returned unchanged.
        int strlen = str.length();
        if (strlen < length) {
            do {
                str = new StringBuffer().append(str).append(pad).toString();
                strlen = str.length();
            } while (strlen < length);
        }

        return str;

    }


    /**
     * Pads the key, encodes the value, encrypts it in one doFinal, and returns two hex characters
     * per byte, so 16 cipher bytes give 32 characters. Unlike getCipher, it lets checked
     * exceptions through.
     */
    public static String encrypt(String key, String value)throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = padKey(key, KEY_LENGTH, EMPTY).getBytes();
        // decryptString decodes with a charset name from the same MemberDialog.decode call, which
        // lets a value round-trip through the pair.
        byte[] valueBytes = value.getBytes(MemberDialog.decode(""));
        byte[] encryptedBytes = encryptBytes(keyBytes, valueBytes);
        return bytesToHex(encryptedBytes);
    }
    /**
     * Both null and an empty array give an empty string. {0x0F, (byte) 0xA0} gives "0FA0".
     */
    public static String bytesToHex(byte[] bytes){
        if (bytes==null) return EMPTY;
        StringBuffer sb = new StringBuffer(bytes.length*2);
        for (int i = 0; i < bytes.length; i++){
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }
    // the cipher for the key; IllegalStateException when it cannot be made
    public static Cipher getCipher(String key, int mode){
        Cipher cipher=null;
        try {

            byte[] keyBytes = padKey(key, KEY_LENGTH, PAD_STRING).getBytes();


            SecretKeySpec secretKey;
            secretKey = new SecretKeySpec(keyBytes, BundleHelper.decode(""));
            cipher = Cipher.getInstance(MemberDialog.decode(""));
            // Both modes build the same key bytes and zero IV from the same key, which is what
            // lets decryptFile reverse encryptFile.
            cipher.init(mode, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        } catch (NoSuchAlgorithmException e) {
            // Every checked setup exception is wrapped the same way, so callers deal with one
            // unchecked type.
            throw new IllegalStateException(e);
        } catch (NoSuchPaddingException e) {
            throw new IllegalStateException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalStateException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalStateException(e);
        }
        return cipher;

    }

    // drops what a failed encryption or decryption has written, and gives no file
    private static File discard(File file) {
        // The boolean from delete is ignored. Returning null lets callers reset their result with
        // result = discard(result).
        if (file != null) {
            file.delete();
        }
        return null;
    }

    /**
     * Converts a single byte to hex
     */
    private static void appendHexByte(StringBuffer sb, byte byt)	{

        // The shift sign-extends the byte, and & 0x0f keeps only the low nibble. For (byte) 0xA0
        // (-96), -96 >> 4 is -6, and -6 & 0x0f is 10, which gives 'A'.
        sb.append(HEX_DIGITS.charAt((byt >> 4) & 0x0f));
        sb.append(HEX_DIGITS.charAt(byt & 0x0f));

    }

    /**
     * Encrypts byte array
     *
     * @param keyBytes Bytes of key
     * @param valueBytes - valueBytes to Encrypt Bytes
     * @return encrypted bytes
     */
    private static byte[] encryptBytes(byte[] keyBytes, byte[] valueBytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        SecretKeySpec secretKey;
        byte[] encryptedBytes = null;

        // Builds its own cipher instead of calling getCipher, so setup failures reach the caller
        // as checked exceptions.
        secretKey = new SecretKeySpec(keyBytes,BundleHelper.decode(""));
        Cipher cipher = Cipher.getInstance(MemberDialog.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        encryptedBytes = cipher.doFinal(valueBytes);

        return encryptedBytes;
    }

    /**
     * Decrypt File
     */
    public static File decryptFile(File encFile, String decFile, String tmpDir, String key) {

        // Mirror of encryptFile. getCipher runs before any stream opens, so a key error leaves no
        // file on disk; delete then removes nothing and null is returned.
        File decryptedFile = null;
        OutputStream fos = null;
        InputStream fis = null;

        try {

            decryptedFile = new File(tmpDir + decFile);
            Cipher cipher = getCipher(key, Cipher.DECRYPT_MODE);
            fis = new FileInputStream(encFile);
            fos = new FileOutputStream(decryptedFile);
            // Data is decrypted as it is written. Closing cos writes the final block and also
            // closes fos.
            CipherOutputStream cos = new CipherOutputStream(fos, cipher);

            byte[] b = new byte[1024];
            int i;
            // A read of zero bytes keeps the loop going; only -1 ends it.
            while ((i = fis.read(b)) >= 0) {
                cos.write(b, 0, i);
            }

            cos.close();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            decryptedFile = discard(decryptedFile);
        } finally {
            if (fis!= null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos!= null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return decryptedFile;

    }

    /**
     * Builds the text from the bytes with the platform default charset.
     */
    public static String hexToString(String keyName) {
        byte[] bytes = hexToBytes(keyName);
        String s = new String(bytes);
        return s;
    }
    public static byte[] hexToBytes(String hex){
        // An odd trailing character is ignored, so "4142F" gives {0x41, 0x42}. Characters that are
        // not hex throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i=0; i<bytes.length; i++){
            // Values above 0x7F wrap in byteValue: "FF" is 255, which is stored as -1.
            bytes[i] = Integer.valueOf(hex.substring(2*i, 2*i+ 2), 16).byteValue();
        }
        return bytes;
    }

    /**
     * Reverses encrypt: hex to bytes, one doFinal, then text with the same charset name.
     */
    public static String decryptString(String key, String value)throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = padKey(key, KEY_LENGTH, EMPTY).getBytes();
        byte[] valueBytes = hexToBytes(value);
        byte[] decryptedBytes = decryptBytes(keyBytes, valueBytes);

        String decryptedValue = new String(decryptedBytes, MemberDialog.decode(""));

        return decryptedValue;
    }
    /**
     * Decrypts byte array
     *
     * @param keyBytes Bytes of key
     * @param valueBytes - valueBytes to Decrypt Bytes
     * @return decryptedBytes
     */
    private static byte[] decryptBytes(byte[] keyBytes, byte[] valueBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec secretKey;
        byte[] decryptedBytes = null;

        // Same setup as encryptBytes, but in decrypt mode. Failures propagate as checked
        // exceptions.
        secretKey = new SecretKeySpec(keyBytes, BundleHelper.decode(""));
        Cipher cipher = Cipher.getInstance(MemberDialog.decode(""));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[ cipher.getBlockSize()]));
        decryptedBytes = cipher.doFinal(valueBytes);

        return decryptedBytes;

    }


    /**
     * Same steps as encrypt, except that the value's charset name comes from BundleHelper.decode
     * and encryption runs through encryptBlock.
     */
    public static String encrypt2(String key, String value)throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {

        byte[] keyBytes = padKey(key, KEY_LENGTH, EMPTY).getBytes();
        byte[] valueBytes = value.getBytes(BundleHelper.decode(""));
        byte[] encryptedBytes = encryptBlock(keyBytes, valueBytes);

        return bytesToHex(encryptedBytes);
    }



    private static byte[] encryptBlock(byte[] keyBytes, byte[] valueBytes) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        SecretKeySpec secretKey;
        byte[] encryptedBytes = null;

        // Built the same way as encryptBytes: key spec, cipher and a zero IV of block size, then a
        // single doFinal.
        secretKey = new SecretKeySpec(keyBytes,BundleHelper.decode(""));
        Cipher cipher = Cipher.getInstance(MemberDialog.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        encryptedBytes = cipher.doFinal(valueBytes);

        return encryptedBytes;
    }
}
