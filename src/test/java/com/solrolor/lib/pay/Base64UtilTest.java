/*
 * Checks Base64Util against java.util.Base64 for lengths 0 to 39, which covers all three padding
 * cases. It also checks that decode returns null for text that is not Base64 but skips whitespace
 * around valid text.
 */
package com.solrolor.lib.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Base64;
import java.util.Random;

public class Base64UtilTest {

    @Test
    public void encodesAndDecodesAsStandardBase64ForEveryPadding() {
        // The fixed seed gives the same bytes on every run.
        Random random = new Random(7);
        for (int length = 0; length < 40; length++) {
            byte[] raw = new byte[length];
            random.nextBytes(raw);
            String standard = Base64.getEncoder().encodeToString(raw);
            assertEquals(standard, Base64Util.encode(raw));
            assertArrayEquals(raw, Base64Util.decode(standard));
        }
    }

    @Test
    public void refusesTextThatIsNotBase64() {
        // "abc" is not a multiple of four characters, and "ab*d" holds a character outside the
        // alphabet.
        assertNull(Base64Util.decode("abc"));
        assertNull(Base64Util.decode("ab*d"));
        // Leading and trailing spaces and the newline are skipped, so "AQID" decodes to the bytes
        // 1, 2, 3.
        assertArrayEquals(new byte[]{1, 2, 3}, Base64Util.decode(" AQID \n"));
    }
}
