/*
 * AES-CBC encryption with PKCS5 padding, using a key and IV built from two static strings; encrypt
 * returns the ciphertext, or null after printing the stack trace when any step throws.
 */
package com.fendevia.tarotreading.horoscope.tracking;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private static String iv = "YOUR_AES_IV_HERE";
    private static String key = "YOUR_AES_KEY_16B";

    public static byte[] encrypt(byte[] plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            byte[] iv1 = new byte[16];
            // The IV is always 16 bytes: at most 16 bytes of the string are copied, and any
            // shorter tail stays zero.
            int len = iv.getBytes().length <= 16 ? iv.getBytes().length : 16;
            System.arraycopy(iv.getBytes(), 0, iv1, 0, len);
            IvParameterSpec Vector = new IvParameterSpec(iv1);
            cipher.init(1, keyspec, Vector);
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
