/*
 * Encrypts and decrypts strings with AES in CBC mode using the fixed key and IV, with Base64 text
 * as the ciphertext form. encrypt pads the input with zero bytes up to the block size itself,
 * because the NoPadding transformation rejects partial blocks, and decrypt strips trailing zero
 * bytes to undo that. Both wrap any failure in a RuntimeException.
 */
package lansabex.com.bigteaapp.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具
 *
 */

public class AesUtils {
    /*
     * AES-128 使用的 Key 与 IV，必须16位
     */
    private final static String KEY = "YOUR_AES_KEY_16B";
    private final static String IV = "YOUR_AES_IV_16BY";
    private static final String TRANSFORMATION = "AES/CBC/NoPadding";


    public static String encrypt(String data) {
        try {

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = data.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds up to the next multiple of the block size: a 20-byte input with 16-byte
                // blocks becomes 20 + (16 - 4) = 32 bytes, and the added bytes stay zero from
                // array creation.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec keyspec = new SecretKeySpec(KEY.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(IV.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = cipher.doFinal(plaintext);

            // NO_WRAP keeps the Base64 output on one line, matching the flag decrypt decodes with.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static void main(String[] args) {
        try {
            // Console check that runs decrypt and encrypt and prints any exception instead of
            // throwing it.
            System.out.println(decrypt("usY73VJ1AJSz6jGWKDFfLw=="));
            System.out.println("2:" + encrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public static String decrypt(String data) {
        try {
            byte[] decodedBytes = Base64.decode(data, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec keyspec = new SecretKeySpec(KEY.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(IV.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            // doFinal fails when the decoded length is not a multiple of 16; the exception is
            // rethrown unchecked below.
            byte[] original = cipher.doFinal(decodedBytes);

            int end = original.length;
            // Removes every trailing zero byte, so plaintext that itself ended in zero bytes comes
            // back shorter.
            while (end > 0 && original[end - 1] == 0) {
                end--;
            }
            return new String(original, 0, end, "UTF-8");

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
