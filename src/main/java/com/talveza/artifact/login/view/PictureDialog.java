/*
 * Plain Dialog on the given context that acts as a click listener whose onClick does nothing.
 */
package com.talveza.artifact.login.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class PictureDialog extends Dialog implements View.OnClickListener {
    public PictureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
