/*
 * Shows each DialogManager dialog on a Robolectric activity, clicks one button and records the
 * callbacks in a single log string. Comparing the whole string at the end checks both which
 * callbacks ran and their order.
 */
package com.talveza.artifact.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.talveza.artifact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Confirm dialogs gate deleting, buying and leaving: each button must reach its own callback. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void buttonsReachTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder log = new StringBuilder();
        DialogManager.IOnClickListener listener = new DialogManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                log.append("confirm,");
            }

            @Override
            public void onCancel() {
                log.append("cancel,");
            }
        };
        DialogManager.showHintDialog(activity, "是否移除该卡片？", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel_btn).performClick();
        // Cancel calls onCancel and also dismisses the dialog.
        assertFalse(dialog.isShowing());
        DialogManager.showHintDialog(activity, "是否移除该卡片？", listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn).performClick();

        // The listener is null here, so the click only has to complete; the log has no entry for
        // it.
        DialogManager.showSureHintDialog(activity, "订单已超时，请重新下单", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_btn).performClick();

        // getBuyMallDialog returns the dialog without showing it and takes a plain click listener,
        // so the test calls show itself.
        Dialog buy = DialogManager.getBuyMallDialog(activity, "goods", "2", "1.00", "2.00", v -> log.append("buy"));
        buy.show();
        buy.findViewById(R.id.dialog_sure_btn).performClick();
        assertEquals("cancel,confirm,buy", log.toString());
    }
}
