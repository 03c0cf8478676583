package com.alipay.sdk.app;

import com.talveza.artifact.R;
import com.talveza.artifact.mall.view.MallActualCheckStandActivity;
import com.talveza.artifact.mall.view.RechargeMallResultsActivity;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talveza.artifact.mall.view.MallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A mall order paid through Alipay (the stand-in answers paid only when a test in its package says so):
 * the checkstand shows the mall result and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MallAlipayPaidTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void unpaidAgain() {
        PayTask.paidForTest = false;
    }

    @Test
    public void paidOrderShowsResult() throws Exception {
        MallActualCheckStandActivity stand = cashCheckStand();
        PayTask.paidForTest = true;
        tap(stand, R.id.zfb_ll);
        tap(stand, R.id.button);

        RechargeMallResultsActivity result = next(stand, RechargeMallResultsActivity.class);
        assertTrue(stand.isFinishing());
        assertEquals("平台将安排发货，请注意接收相关信息", text(result, R.id.status_tv));
    }
}
