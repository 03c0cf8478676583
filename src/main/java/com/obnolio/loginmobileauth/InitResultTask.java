/*
 * Runnable that passes a stored init result code to the helper's initListener when run, with no
 * other action.
 */
package com.obnolio.loginmobileauth;

/**
 * 描述：在主线程把初始化结果交给 InitListener
 */
class InitResultTask implements Runnable {
    private final MergeAuthHelper helper;
    private final int resultCode;

    InitResultTask(MergeAuthHelper helper, int resultCode) {
        this.helper = helper;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        helper.initListener.initResult(resultCode);
    }
}
