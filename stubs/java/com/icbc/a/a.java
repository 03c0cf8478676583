// Stand-in for the ICBC pay SDK's API factory (the bank's SDK is not served): hands out the pay API.
package com.icbc.a;

import android.content.Context;

import com.icbc.paysdk.ICBCAPI;

public class a {

    public ICBCAPI a(Context context) {
        return new ICBCAPI();
    }
}
