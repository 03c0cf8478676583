/*
 * Checks login state in BaseApplication: a user id set through setUserId and an account put with
 * SpUtils read back as logged in, the id is stored under userId in share_data, and exitLogin
 * clears both.
 */
package com.talveza.artifact.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talveza.artifact.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login state lives in SharedPreferences; the account is written both by setAccount and by SpUtils "account". */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void loginStatePersistsAndLogoutClearsIt() {
        BaseApplication app = BaseApplication.getInstance();
        // getInstance is the Robolectric application itself, so storing and reading go through the
        // same preferences.
        assertEquals(RuntimeEnvironment.getApplication(), app);
        assertFalse(app.isLogin());

        app.setUserId("token-1");
        SpUtils.put(app, "account", "13812345678");
        assertTrue(app.isLogin());
        assertEquals("token-1", app.getUserId_2());
        assertEquals("13812345678", app.getAccount());
        assertEquals("token-1", app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("userId", null));

        app.exitLogin(app);
        assertFalse(app.isLogin());
        // After logout the account reads back as an empty string, not null.
        assertEquals("", app.getAccount());
    }
}
