/*
 * Shows the session's bank cards in a sectioned list and lets the user act on a tapped card
 * through a two-button dialog. onCreate sets the content view, attaches a BankCardAdapter filled
 * from PaymentSession, and registers item clicks. A click stores the item in selectedItem, which
 * openChangeMobile and onActivityResult later read. requestUnbind builds a JSON request from
 * PaymentSession and the card and runs it in UnbindCardTask. showConfirmDialog opens a
 * confirmation dialog whose listener receives that card.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlevel.securepay.token.adapter.BankCardAdapter;
import com.garlevel.securepay.token.adapter.CardListItem;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.ui.BankcardManageView;
import com.garlevel.securepay.token.util.ThemeHelper;
import com.garlevel.securepay.token.widget.dialog.CustomDialog;
import com.garlevel.securepay.token.widget.dialog.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BankcardManageActivity extends BaseActivity implements
    AdapterView.OnItemClickListener
{
  private ListView cardList;

  private BankCardAdapter adapter;
  
  /**
   * Set on every item click. Headers are disabled, so it is always a card entry. openChangeMobile
   * and onActivityResult dereference it, so they depend on a click having happened first.
   */
  CardListItem selectedItem;
  /**
   * Holds the confirmation dialog and is replaced each time showConfirmDialog runs.
   */
  CustomDialog loadingDialog = null;
  CustomDialog actionDialog = null;

  void showConfirmDialog(final BankCard card)
  {
    // Closes any earlier confirmation so that only one is on screen.
    ThemeHelper.dismissSafely(loadingDialog);
    loadingDialog = DialogFactory.createTwoButtonDialog(this,
        UiText.confirmUnbind, null, null, new ConfirmUnbindListener(this, card),  UiText.unbind);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(new BankcardManageView(this));

    initViews();
    bindListeners();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismisses both dialogs so they do not outlive the activity.
    ThemeHelper.dismissSafely(loadingDialog);
    ThemeHelper.dismissSafely(actionDialog);
  }

  final void requestUnbind(final BankCard card)
  {
    JSONObject jo = new JSONObject();
    // tokenInfo must be non-null, or getToken throws. A JSONException is only printed, and the
    // task still runs with whatever keys were added before it.
    TokenInfo tokenInfo = PaymentSession.getTokenInfo();
    try
    {
      jo.put("oid_partner", PaymentSession.getOidPartner());
      jo.put("api_version", "1.0");
      jo.put("user_id", PaymentSession.getUserId());
      jo.put("token", tokenInfo.getToken());
      jo.put("no_agree", card.getAgreementNo());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    UnbindCardTask task = new UnbindCardTask(BankcardManageActivity.this,
        BankcardManageActivity.this, UiText.unbinding, card);
    task.execute(jo);
  }

  private void initViews()
  {
    setTitleIcon(0);
    setTitle(UiText.myBankCards);

    // The ListView lives in BankcardManageView, so setContentView must run before this lookup.
    cardList = (ListView) findViewById(ViewIds.viewId100501);
    adapter = new BankCardAdapter(this);
    cardList.setAdapter(adapter);

    // Called after the adapter is attached, because loadCards writes straight into it.
    loadCards();
  }

  private void bindListeners()
  {
    initBackButton();
    initHelpButton();
    cardList.setOnItemClickListener(this);
  }

  private static final int REQ_CHANGEMOB = 2;
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id)
  {
    selectedItem = adapter.getItemAt(position);

    // Dismisses a previous action dialog before the field is overwritten with a new one.
    ThemeHelper.dismissSafely(actionDialog);
    showCardActionDialog();
  }
  
  private void showCardActionDialog()
  {
    String amount = PaymentSession.getCardBrand();
    
    
    String title;
    View.OnClickListener listener1, listener2;
    String text1, text2;
    
    // The session's product flag picks the buttons. For "1" or "8" the first is ChangeMobileListener
    // with the change-phone label and the second cancels; any other value, null included, gets
    // BankcardManageClickListener with the unbind label and a change-phone second button.
    if (TextUtils.equals("1", amount)
        || TextUtils.equals("8", amount))
    {
      title = UiText.selectCardAction;
      listener1 = new ChangeMobileListener(this);
      listener2 = new CancelActionListener(this);
      text1 = UiText.changePhone;
      text2 = UiText.cancel;
    }
    else
    {
      title = UiText.selectCardAction;
      listener1 = new BankcardManageClickListener(this);
      listener2 = new DismissActionListener(this);
      text1 = UiText.unbind;
      text2 = UiText.changePhone;
    }
    
    actionDialog = DialogFactory.createTwoButtonDialog(this,
        title, listener1,  text1, listener2, text2);
  }
  
  final void openChangeMobile()
  {
    Intent intent = new Intent(this, ChangeMobBindActivity.class);
    intent.putExtra("bankcard", selectedItem.card);
    // The request code lets onActivityResult recognise this screen's result.
    startActivityForResult(intent, REQ_CHANGEMOB);
  }

  final void loadCards()
  {
    // A null session list leaves the adapter untouched, so the list stays empty.
    if (PaymentSession.getBankCards() != null)
      adapter.setCards(PaymentSession.getBankCards());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == REQ_CHANGEMOB && resultCode == Activity.RESULT_OK)
    {
      // An OK result without data is ignored.
      if (data == null)
        return;
      
      String newMobile = data.getStringExtra("bind_mob");
      // Stores the number returned under "bind_mob" on the selected card. The list is not redrawn
      // here.
      selectedItem.card.setBindMobile(newMobile);
    }
  }

}
