// Stand-in for the ICBC pay SDK's API: opens the ICBC app, or the bank's WAP page, and takes no payment.
package com.icbc.paysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.icbc.paysdk.c.b;

public class ICBCAPI {

    /** 提交支付请求：已安装工行客户端时打开客户端，否则打开工行WAP页面 */
    public void a(Context context, b request) {
        Intent intent;
        if (new com.icbc.paysdk.d.b().c(context) != null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(com.icbc.paysdk.d.b.PACKAGE_NAME);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(com.icbc.paysdk.a.a.d));
        }
        intent.putExtra("interfaceName", request.interfaceName);
        intent.putExtra("interfaceVersion", request.interfaceVersion);
        intent.putExtra("tranData", request.tranData);
        intent.putExtra("merSignMsg", request.merSignMsg);
        intent.putExtra("merCert", request.merCert);
        context.startActivity(intent);
    }
}
