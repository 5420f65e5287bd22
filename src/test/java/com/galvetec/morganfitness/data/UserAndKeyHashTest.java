/*
 * Tests two data helpers against Robolectric's application context. A User's credentials survive a
 * write and load, checked field by field, and are gone after a wipe. Globals.getKeyHash logs the
 * Base64 SHA-1 of the package's signing certificate under the tag "Hash key".
 */
package com.galvetec.morganfitness.data;

import android.content.Context;
import android.content.pm.Signature;

import com.galvetec.morganfitness.data.singletons.Globals;
import com.galvetec.morganfitness.data.standard.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAndKeyHashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedUserLoadsWithAllItsFieldsUntilWiped() {
        User user = new User(42, 3, "ann@example.com", "Ann", "Lee", "http://localhost/ann.png");
        user.writeUserCredentials(context);
        User loaded = User.loadUserCredentials(context);
        assertEquals(42, loaded.getId());
        assertEquals(3, loaded.getLevel());
        assertEquals("ann@example.com", loaded.getEmail());
        assertEquals("Ann", loaded.getForename());
        assertEquals("Lee", loaded.getSurname());
        assertEquals("http://localhost/ann.png", loaded.getAvatarUrl());

        user.wipeUserCredentials(context);
        // After a wipe, loading gives null rather than an empty user.
        assertNull(User.loadUserCredentials(context));
    }

    @Test
    public void keyHashIsTheBase64Sha1OfTheAppsOwnSignature() throws Exception {
        byte[] certificate = {1, 2, 3, 4, 5, 6, 7, 8};
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature(certificate)};
        Globals.getKeyHash(context, false);
        String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
        // The logged message ends in a newline that java.util's encoder does not add, so it is
        // added to the expected value.
        assertEquals(expected + "\n", ShadowLog.getLogsForTag("Hash key").get(0).msg);
    }
}
