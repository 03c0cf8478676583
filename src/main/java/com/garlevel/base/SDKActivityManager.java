/*
 * Tracks the SDK's own activities in a lazily created singleton so that they can all be closed
 * together when control returns to the merchant. getActivitys prunes finishing entries as a side
 * effect. finishAll finishes whatever is still open and empties the list.
 */
package com.garlevel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDK界面管理: 记录SDK打开的界面, 返回商户时一并关闭
 */
public class SDKActivityManager {

    private static SDKActivityManager instance;
    private final List<Activity> activitys = new ArrayList<Activity>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SDKActivityManager getInstance() {
        if (instance == null) {
            instance = new SDKActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    /** 仍在显示的界面(已关闭的移出) */
    public List<Activity> getActivitys() {
        // The iterator is used so that entries can be removed safely during traversal.
        Iterator<Activity> it = activitys.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // Returns the internal list itself, so callers' changes affect the tracked set.
        return activitys;
    }

    /** 关闭全部界面 */
    public void finishAll() {
        for (Activity activity : activitys) {
            // The isFinishing check skips activities that are already closing, so none is finished
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops references to the finished activities so that they can be collected.
        activitys.clear();
    }
}
