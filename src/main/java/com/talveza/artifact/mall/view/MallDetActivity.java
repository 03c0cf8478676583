/*
 * Shows the mall details layout and writes the "id" and "jifen" string extras, joined together, to
 * the error log, where a missing extra appears as the text null; it loads no data and fills no
 * view.
 */
package com.talveza.artifact.mall.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.talveza.artifact.R;

public class MallDetActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_details_one);
        inintview();
    }

    private void inintview() {
        Log.e("myy112",getIntent().getStringExtra("id")+getIntent().getStringExtra("jifen"));


    }

}
