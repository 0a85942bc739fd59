package com.quasarix.otoreport.library;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 128-bit key taken from the first 16 bytes of SHA-256 of the key text. The key ""
 * means the app's own key (setting.appKey). A sealed value is a random 12-byte nonce followed by the
 * ciphertext and its tag, so a wrong key or altered text makes decrypt throw.
 */
public class CryptoHelper {
    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] encrypt(String text, String key) throws Exception {
        byte[] nonce = new byte[NONCE_LENGTH];
        RANDOM.nextBytes(nonce);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, nonce).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, NONCE_LENGTH, sealed.length);
        return out;
    }

    /** Opens a hex value made by encode(encrypt(...)) and gives the plain bytes. */
    public byte[] decrypt(String hex, String key) throws Exception {
        byte[] data = decode(hex);
        if (data.length < NONCE_LENGTH) {
            throw new IllegalArgumentException("too short");
        }
        return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, NONCE_LENGTH))
                .doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
    }

    /** Lower-case hex of the bytes. */
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    private static Cipher cipher(int mode, String key, byte[] nonce) throws Exception {
        String keyText = key.isEmpty() ? setting.appKey : key;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
