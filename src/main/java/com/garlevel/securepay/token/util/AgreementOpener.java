/*
 * Opens the agreement text that matches how many agreements are supplied. With more than one, the
 * list goes to an AgreementDialog. With exactly one, ProtocolActivity starts with that agreement's
 * title and URL as extras. With none or a null list, ProtocolActivity starts with no extras.
 */
package com.garlevel.securepay.token.util;

import android.content.Context;
import android.content.Intent;

import com.garlevel.securepay.token.activity.ProtocolActivity;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.widget.dialog.AgreementDialog;

import java.util.List;

/**
 * 协议辅助类.
 */

public class AgreementOpener {
    private Context context;
    private List<Agreement> agreements;

    /**
     * @param context 上下文
     * @param list Agreements
     */
    public AgreementOpener(Context context, List<Agreement> list) {
        this.context = context;
        this.agreements = list;
    }

    /**
     * 打开协议.
     */
    public void openAgreements() {
        Intent intent;
        if (this.agreements != null && this.agreements.size() > 1) {
            new AgreementDialog(this.context, this.agreements).showDialog();
        } else if (this.agreements == null || this.agreements.size() != 1){
            intent = new Intent();
            intent.setClass(this.context, ProtocolActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent();
            intent.setClass(this.context, ProtocolActivity.class);
            // The extras are keyed "agreement_title" and "agreement_url". Renaming either key
            // changes what the started activity is given.
            intent.putExtra("agreement_title", this.agreements.get(0).getTitle());
            intent.putExtra("agreement_url", this.agreements.get(0).getUrl());
            context.startActivity(intent);
        }
    }
}
