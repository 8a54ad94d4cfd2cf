package com.android.daqsoft.healthpassportdoctor.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, hex text in, UTF-8 text out.
 */
public class AESOperator {

    public static final String KM_ = "hpDoctorKey2018!";

    /**
     * Returns null when the text cannot be decrypted with the key.
     */
    public static String decrypt(String hex, String key) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(bytes), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
