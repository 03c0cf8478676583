/*
 * Drives the mine tab's address, oil-card, settings and about screens end to end in Robolectric
 * against the stub server. Each test builds a screen, acts on its views and follows the intents it
 * starts. `next` turns the last started intent into a live activity, and `fill` submits the
 * address form. Lists are reloaded by pausing and resuming their controller. Because the server
 * reply comes later, every check of what it changed polls with `StubServerRule.waitUntil` rather
 * than asserting at once.
 */
package com.talveza.artifact.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.stub.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses, oil cards, settings and about, as the mine tab's screens run them against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AddressAndCardJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Each test runs as a freshly created, logged-in user, so every list starts from the server's
     * state for a new account.
     */
    @Before
    public void logIn() throws Exception {
        StubServerRule.logIn(StubServerRule.newUser());
    }

    /** The screen the activity opened last, started with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // `getNextStartedActivity` takes the intent off the shadow's queue, so each call sees the
        // next screen started. Checking the class first fails clearly instead of building the
        // wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // `setup` takes the activity through create, start and resume, so its views exist on
        // return and any load it starts on resume is already under way.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitForToast(String text) throws Exception {
        // A toast may appear only after a server round trip, so this polls the latest toast text
        // until it matches.
        StubServerRule.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AddressAddActivity fill(AddressAddActivity add, String name, String phone, String address) {
        add.nameEdt.setText(name);
        add.phoneEdt.setText(phone);
        add.addressEdt.setText(address);
        // `right_ll` is the save action. The same helper serves adding, editing and invalid input.
        add.findViewById(R.id.right_ll).performClick();
        return add;
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // A new user has no addresses, so the empty view shows once the first load has returned.
        StubServerRule.waitUntil(() -> list.findViewById(R.id.no_data_ll).isShown());

        list.findViewById(R.id.right_ll).performClick();
        AddressAddActivity add = next(list, AddressAddActivity.class);
        // An empty consignee is refused with a toast and the screen stays open, so the same
        // activity is filled again. The next call refuses a 7-digit phone the same way.
        fill(add, "", "13900000000", "北京市海淀区");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        fill(add, "张三", "1390000", "北京市海淀区");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(add, "张三", "13900000000", "北京市海淀区中关村1号");
        // Only valid input reaches the server; the screen finishes once the save succeeds.
        StubServerRule.waitUntil(add::isFinishing);

        // The list is expected to reload when it resumes; the test relies on that to see the saved
        // address.
        controller.pause().resume();
        StubServerRule.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // RecyclerView creates and binds its rows only during layout, so the test measures and
        // lays it out by hand before `getChildAt` can return a row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());

        // `modify_tv` opens the same add screen with the address carried over, which the prefilled
        // address field then shows.
        rv.getChildAt(0).findViewById(R.id.modify_tv).performClick();
        AddressAddActivity edit = next(list, AddressAddActivity.class);
        assertEquals("北京市海淀区中关村1号", edit.addressEdt.getText().toString());
        fill(edit, "李四", "13900000000", "上海市浦东新区");
        StubServerRule.waitUntil(edit::isFinishing);
        controller.pause().resume();
        // The layout is repeated inside the wait because the adapter may rebind after the reload
        // arrives; a single layout could still read the old name.
        StubServerRule.waitUntil(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.getChildCount() == 1
                    && "李四".equals(((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        });

        rv.getChildAt(0).findViewById(R.id.modify_tv).performClick();
        AddressAddActivity delete = next(list, AddressAddActivity.class);
        // Deleting also starts from the edit screen: `delete_ll` opens a confirmation dialog, and
        // the request goes out only after its sure button.
        delete.findViewById(R.id.delete_ll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_sure_btn).performClick();
        StubServerRule.waitUntil(delete::isFinishing);
        controller.pause().resume();
        // With its one address gone, the list shows the empty view again after reloading.
        StubServerRule.waitUntil(() -> list.findViewById(R.id.no_data_ll).isShown());
    }

    @Test
    public void addAnOilCardAndDeleteIt() throws Exception {
        ActivityController<OilManagerActivity> controller = Robolectric.buildActivity(OilManagerActivity.class).setup();
        OilManagerActivity manager = controller.get();
        ListView lv = manager.findViewById(R.id.lv);
        StubServerRule.waitUntil(() -> lv.getAdapter() != null);
        // The oil-card ListView carries footer views, so cards are counted as adapter count minus
        // footers; a new user has none.
        assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());

        ((View) manager.findViewById(R.id.add_oil_card_ll).getParent()).performClick();
        AddOilCardActivity add = next(manager, AddOilCardActivity.class);
        add.nameEdt.setText("张三");
        add.numEdt.setText("1000113100001234");
        // A 16-digit card number is refused with a toast and the screen stays open; the 19-digit
        // number entered next is accepted and closes it.
        add.button.performClick();
        waitForToast("请输入正确的油卡卡号");
        add.numEdt.setText("1000113100001234567");
        add.button.performClick();
        StubServerRule.waitUntil(add::isFinishing);

        // No pause or resume is needed here; the wait covers the time until the manager's list
        // shows the new card.
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 1);
        // `getView` builds the row straight from the adapter, so the ListView does not have to be
        // laid out.
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(((TextView) row.findViewById(R.id.no_tv)).getText().toString().startsWith("1000"));
        // Deleting a card goes through the same confirmation dialog as addresses, and the count
        // drops back to zero.
        row.findViewById(R.id.delete_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_sure_btn).performClick();
        StubServerRule.waitUntil(() -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 0);
    }

    @Test
    public void settingsFindANewerVersionAndAboutShowsOurs() throws Exception {
        // The stub server is told to report 9.9.9 before the settings screen asks, so its update
        // line must come to show that version.
        StubServerRule.get().content.setAppVersion("9.9.9", "1.0.0", "0");
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        TextView updateVersion = settings.findViewById(R.id.update_version_tv);
        StubServerRule.waitUntil(() -> updateVersion.getText().toString().contains("9.9.9"));
        settings.findViewById(R.id.check_update_tv).performClick();
        // Idling runs the click's posted work, so any fragment transaction it commits has
        // completed before the fragment count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().getFragments().size() > 0);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only the `V` prefix of the about screen's version text is checked, not a number.
        assertTrue(((TextView) about.findViewById(R.id.version_tv)).getText().toString().contains("V"));
    }
}
