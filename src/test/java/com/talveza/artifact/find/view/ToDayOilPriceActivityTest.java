/*
 * Checks the oil-price screen when it is started directly by an Intent. The screen first loads the
 * first entry of the provinces string array, then loads whichever province is picked from its
 * selector dialog. assertShowsPriceOf waits for the province label, then asks the stub server for
 * the same province's prices through the app's own network call. Every price field and the time
 * field must equal what comes back, so the test holds no hard-coded prices.
 */
package com.talveza.artifact.find.view;

import static com.talveza.artifact.mall.view.MallSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talveza.artifact.R;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.find.model.OilPriceModel;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Today's oil price as Android starts it (nothing in the app opens it): the first province's prices, then a picked one's. */
@RunWith(RobolectricTestRunner.class)
public class ToDayOilPriceActivityTest {

    /**
     * JUnit applies this rule around each test method, so every test gets its own instance of the
     * stub server rule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The screen shows what the server answers for the province. */
    private static void assertShowsPriceOf(Activity screen, String prov) throws Exception {
        // The price load is asynchronous, so this polls until the province label shows prov before
        // any field is read.
        StubServerRule.waitUntil(() -> prov.equals(text(screen, R.id.provinces_tv)));
        // The expected model is fetched through the same NetWorks.getOilPrice call, with "prov"
        // set to the province. The checks below therefore follow whatever the stub answers.
        OilPriceModel price = StubServerRule.call((m, o) -> NetWorks.getInstance().getOilPrice(screen, m, o), "prov", prov);
        assertEquals(price.getPrice98(), text(screen, R.id.price_98_tv));
        assertEquals(price.getPrice95(), text(screen, R.id.price_95_tv));
        assertEquals(price.getPrice92(), text(screen, R.id.price_92_tv));
        assertEquals(price.getPrice0(), text(screen, R.id.price_0_tv));
        assertEquals(price.getTime(), text(screen, R.id.time_tv));
    }

    @Test
    public void showsTheFirstProvinceThenThePickedOne() throws Exception {
        // The screen is started directly, not from another screen, so the Intent carries no
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToDayOilPriceActivity.class);
        // Robolectric's setup() drives the activity through create, start and resume, so its first
        // load has already been triggered here.
        ToDayOilPriceActivity screen = Robolectric.buildActivity(ToDayOilPriceActivity.class, intent).setup().get();
        // Province names come from the same resource array the screen uses, so index 0 and index
        // 10 match the first default and the eleventh dialog item.
        String[] provinces = screen.getResources().getStringArray(R.array.provinces);
        assertShowsPriceOf(screen, provinces[0]);

        // Clicking the selector row opens the alert dialog of provinces. The item index in that
        // dialog is expected to match the array index.
        screen.findViewById(R.id.select_provinces_ll).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);
        // The same helper checks the new province, which also proves the label and prices changed
        // from provinces[0].
        assertShowsPriceOf(screen, provinces[10]);
    }
}
