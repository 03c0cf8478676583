/*
 * Checks ServiceCenterActivity's three contact rows one after another: the mail and WeChat rows
 * put the call_email and call_wx strings on the clipboard, and the call row, after CALL_PHONE is
 * granted and the dialog is confirmed, starts an ACTION_CALL intent for the hot line.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talveza.artifact.R;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service centre: copies the mail address and the WeChat id, and calls the hot line once the phone permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void copiesContactsAndCalls() {
        ServiceCenterActivity centre = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);

        centre.findViewById(R.id.email_ll).performClick();
        assertEquals(centre.getString(R.string.call_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱复制成功", ShadowToast.getTextOfLatestToast());
        // Runs what the mail click posted on the main looper before the next row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(R.id.wx_ll).performClick();
        assertEquals(centre.getString(R.string.call_wx), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // Granted before the click, so the call row finds CALL_PHONE already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        centre.findViewById(R.id.call_ll).performClick();
        // The latest dialog is the one the call row opened; its sure button starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn).performClick();
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
