package com.talveza.artifact.mine.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.WelcomeActivity;
import com.talveza.artifact.stub.Accounts;
import com.talveza.artifact.stub.StubServerRule;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helper: logs a user in and goes the way a person does from the launcher to the "我的" tab. */
class MineTab {

    static MineFragment open(Accounts.User user) {
        StubServerRule.logIn(user);
        SpUtils.put(BaseApplication.getInstance(), "first_enter", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.bottomLy4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Clicks as a new app process finds them, before and after each test: Robolectric drops the runnable
     * that turns ButterKnife's click debouncer back on, and resets the clock that Utils.isFastClick compares with.
     */
    /** Clicks a view of the mine tab and returns the intent of the screen it starts. */
    static Intent click(MineFragment mine, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }
}
