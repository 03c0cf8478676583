/*
 * Process-wide singleton holding at most one ViewCallback: addView replaces any earlier callback,
 * clearView drops it, and getView returns it or null.
 */
package com.obnolio.loginmobileauth.Utils;

public class ActivityUtils {
    public static ActivityUtils mActivityUtils;
    public ViewCallback mCTLogin;

    public static synchronized ActivityUtils getInstance() {
        if (mActivityUtils == null) {
            mActivityUtils = new ActivityUtils();
        }
        return mActivityUtils;
    }

    public void clearView() {
        mCTLogin = null;
    }

    public void addView(ViewCallback viewCallback) {
        this.mCTLogin = viewCallback;
    }

    public ViewCallback getView(){
        return mCTLogin;
    }

    public interface ViewCallback {
        void onAction();
    }
}
