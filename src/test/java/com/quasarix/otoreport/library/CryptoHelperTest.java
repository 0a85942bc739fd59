/*
 * Checks that text sealed by CryptoHelper opens only with the key it was sealed with, and that
 * damaged or malformed input throws.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {
    private final CryptoHelper crypto = new CryptoHelper();

    @Test
    public void opensOnlyWithTheKeyItWasSealedWith() throws Exception {
        // The non-ASCII characters confirm that the round trip keeps the UTF-8 bytes intact.
        String member = CryptoHelper.encode(crypto.encrypt("081234 ünï", "member-secret"));
        assertEquals("081234 ünï", new String(crypto.decrypt(member, "member-secret"), "UTF-8"));
        assertThrows(Exception.class, () -> crypto.decrypt(member, ""));

        // "" stands for the app's own key
        String app = CryptoHelper.encode(crypto.encrypt("M001", ""));
        assertEquals("M001", new String(crypto.decrypt(app, setting.appKey), "UTF-8"));
        assertThrows(Exception.class, () -> crypto.decrypt(app, "member-secret"));
        // Replacing the last two characters with "00" must make decryption fail rather than return
        // altered text.
        assertThrows(Exception.class, () -> crypto.decrypt(app.substring(0, app.length() - 2) + "00", ""));
        // Malformed input such as "zz" must throw as well.
        assertThrows(Exception.class, () -> crypto.decrypt("zz", ""));
    }
}
