/*
 * Blocks text selection action mode for an InputEditText, so no copy or paste menu appears.
 * onCreateActionMode returns false, which stops the mode before it starts.
 */
package com.garlevel.securepay.token.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 禁止输入框弹出复制粘贴菜单
 */
class NoSelectionActionModeCallback implements ActionMode.Callback {

    final InputEditText owner;

    NoSelectionActionModeCallback(InputEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here cancels the action mode before any menu is built.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
