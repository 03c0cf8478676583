/*
 * Has no layout of its own and presents the card list as a BankListDialog. The dialog is shown
 * only when the session's modify-password value is "1" or "4", ignoring case. Results from request
 * codes 1 and 2 are forwarded to that dialog while it is showing. When result 1 finds no cards
 * left, the activity opens PaySignActivity and finishes.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.widget.dialog.BankListDialog;

import java.util.List;

/**
 * 创建银行卡列表界面
 */
public class PayBankListActivity extends BaseActivity {

    private BankListDialog bankListDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBankListDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed here so the dialog does not outlive the activity.
        if (bankListDialog != null) {
            bankListDialog.dismiss();
        }
    }

    private void showBankListDialog(){

        String userInfoType = PaymentSession.getModPasswd();

        if(userInfoType.equalsIgnoreCase("1") || userInfoType.equalsIgnoreCase("4")){

            // Any dialog already present is dismissed before a new one replaces it.
            if (bankListDialog != null) {
                bankListDialog.dismiss();
            }

            bankListDialog = new BankListDialog(this);
            bankListDialog.show();
        }else if(userInfoType.equalsIgnoreCase("A")){

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){

            // For request 1 the card list is re-read from the session whatever the resultCode. A
            // null or empty list leads to the sign-up screen.
            List<BankCard> bankCards = PaymentSession.getBankCards();
            if(bankCards == null || bankCards.size() == 0){//已经没有签约卡了
                Intent intent = new Intent(this,PaySignActivity.class);
                startActivity(intent);
                finish();
            }else{
                if(null != bankListDialog && bankListDialog.isShowing()){
                    bankListDialog.handleEventKey("bankcardManage");
                }
            }
        } else if(requestCode == 2){
            // Request 2 is handled only on RESULT_OK while the dialog is showing. The new number
            // from the "bind_mob" extra is passed along when data is present, otherwise only the
            // event key is passed.
            if (resultCode == Activity.RESULT_OK) {
                if(null != bankListDialog && bankListDialog.isShowing()){
                    if (null!=data){
                        String strNewMobile = data.getStringExtra("bind_mob");
                        bankListDialog.handleEvent("modifyPhone",strNewMobile);
                    }else{
                        bankListDialog.handleEventKey("modifyPhone");
                    }
                }
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling the superclass.
        return false;
    }
}
