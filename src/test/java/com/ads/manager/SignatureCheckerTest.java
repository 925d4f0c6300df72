/*
 * Checks SignatureChecker's two jobs under Robolectric: hashing the app's signing certificate, and
 * posting codes through a handler. The sign helper rewrites the signatures that Robolectric's
 * package manager reports for this package, so each later call to getSignatureHash or getToken
 * sees whatever was set last. SignatureChecker keeps its state in static fields (pendingItems,
 * codes, handler). The tests assign these fields directly and reset pendingItems, because static
 * state lasts beyond a single test. Posted messages go to the main looper and reach the handler
 * only when the test idles that looper.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ads.manager")
public class SignatureCheckerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the signature array on the package info that the shadow package manager hands out.
     * Passing no arguments leaves an empty array.
     */
    private void sign(Signature... signatures) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = signatures;
    }

    @Test
    public void hashesTheFirstSignatureAndDerivesTheToken() throws Exception {
        SignatureChecker.pendingItems = null;
        Signature signature = new Signature("0a1b2c3d4e5f");
        // The second signature is there to show that only the first one is hashed.
        sign(signature, new Signature("ffff"));
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
        // BigInteger(1, ...) reads the digest as a positive number, and %040x pads it to 40
        // digits. Without the padding, a digest whose first byte is 0x00 would print as 38
        // characters.
        assertEquals(String.format("%040x", new BigInteger(1, sha1)), SignatureChecker.getSignatureHash(context));

        String token = SignatureChecker.getToken(context);
        // 32 lowercase hex digits, which is a 128-bit value.
        assertTrue(token.matches("[0-9a-f]{32}"));
        // Only the last byte differs from the first signature, yet the token must still change.
        sign(new Signature("0a1b2c3d4e60"));
        assertNotEquals(token, SignatureChecker.getToken(context));

        sign();
        // With no signatures at all, the hash is null rather than an exception or an empty string.
        assertNull(SignatureChecker.getSignatureHash(context));
    }

    @Test
    public void loadNativeLibraryPostsEachItemsCodes() {
        final List<Integer> posted = new ArrayList<>();
        SignatureChecker.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(msg.arg1);
            }
        };
        // Every item runs through the whole code list, so two items with codes 1 and 2 post 1, 2,
        // 1, 2.
        SignatureChecker.pendingItems = new ArrayList<Object>(Arrays.asList("a", "b"));
        SignatureChecker.codes = new ArrayList<>(Arrays.asList("1", "2"));
        SignatureChecker.loadNativeLibrary();
        // Robolectric's main looper holds posted messages until it is idled, so without this call
        // posted would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 1, 2), posted);

        // A code that isn't a number ends that item's codes; the next item still runs.
        posted.clear();
        SignatureChecker.codes = new ArrayList<>(Arrays.asList("1", "x", "2"));
        SignatureChecker.loadNativeLibrary();
        shadowOf(Looper.getMainLooper()).idle();
        // Each item posts 1 and stops at "x", so 2 is never posted.
        assertEquals(Arrays.asList(1, 1), posted);
        SignatureChecker.pendingItems = null;
    }
}
