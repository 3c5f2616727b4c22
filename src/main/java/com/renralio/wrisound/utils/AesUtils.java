/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, using the same key and IV
 * from the class constants for every call. Text passes through UTF-8 bytes, and ciphertext travels
 * as Base64 without line breaks, so decrypt(encrypt(s)) returns s.
 */
package com.renralio.wrisound.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * The key bytes come from getBytes() in the default charset; AES needs 16, 24 or 32 of them
     * and the IV exactly 16, or init fails.
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String IV_VALUE = "YOUR_AES_IV_16BY";

    public static String encrypt(String raw) {
        SecretKeySpec keys = new SecretKeySpec(AES_KEY.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(IV_VALUE.getBytes());

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keys, iv);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        try {
            // Padding rounds up to whole 16-byte blocks. A 5-byte input becomes 16 bytes, encoded
            // as 24 Base64 characters, and an exactly 16-byte input gains a full extra block.
            byte[] doFinal = cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(doFinal, Base64.NO_WRAP);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Reached when doFinal throws, so callers get an empty string here rather than null.
        return "";
    }


    public static String decrypt(String encryptedText) {
        try {
            SecretKeySpec keys = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(IV_VALUE.getBytes());

            // The input must be NO_WRAP-compatible Base64 of whole blocks; a wrong key or IV, or
            // altered bytes, usually fails the padding check in doFinal.
            byte[] decoded = Base64.decode(encryptedText, Base64.NO_WRAP);

            // 创建Cipher实例并设置为解密模式
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys, iv);

            // 解密数据
            byte[] decrypted = cipher.doFinal(decoded);

            // 将解密后的字节数组转换为字符串
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace(); // 处理异常，例如打印错误信息
            // Every failure here, including setup errors, yields null, unlike encrypt's empty
            // string.
            return null;
        }
    }

}
