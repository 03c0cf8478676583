/*
 * Card management screen whose rows can be swiped to reveal an action area. It uses a
 * HorizontalCardAdapter sized to the screen width, filled from PaymentSession. A tapped row is
 * kept in selectedItem, and a two-button dialog is opened whose listeners call back into this
 * activity. requestUnbind builds the JSON request from session values and the card and runs it in
 * UnbindCardTaskV2. onActivityResult writes a changed bound mobile back onto the selected card.
 * The loading and action dialogs are dismissed in onDestroy.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlevel.securepay.token.adapter.HorizontalCardAdapter;
import com.garlevel.securepay.token.adapter.SwipeCardItem;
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

public class BankcardManageActivity2 extends BaseActivity implements
    AdapterView.OnItemClickListener
{
  private ListView cardList;

  private HorizontalCardAdapter adapter;
  
  /**
   * Set on each item click. Header rows are disabled, so it holds a card item. openChangeMobile
   * and onActivityResult read its card and need a prior click.
   */
  SwipeCardItem selectedItem;
  /**
   * Holds the unbind confirmation dialog. showConfirmDialog closes the previous one before
   * replacing it.
   */
  CustomDialog loadingDialog = null;
  CustomDialog actionDialog = null;

  void showConfirmDialog(final BankCard card)
  {
    ThemeHelper.dismissSafely(loadingDialog);
    // The confirm listener receives the card, so it can act on that card when pressed.
    loadingDialog = DialogFactory.showDialog(this,
        UiText.confirmUnbind, null, null, new ConfirmUnbindListenerV2(this, card),  UiText.unbind);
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
    // Closes both dialogs so neither is left attached to a finished activity.
    ThemeHelper.dismissSafely(loadingDialog);
    ThemeHelper.dismissSafely(actionDialog);
  }

  final void requestUnbind(final BankCard card)
  {
    JSONObject jo = new JSONObject();
    // getTokenInfo must return non-null, or getToken throws. On a JSONException the trace is
    // printed and the task still runs with the keys added so far.
    TokenInfo tokenInfo = PaymentSession.getTokenInfo();
    try
    {
      jo.put("oid_partner", PaymentSession.getOidPartner());
      jo.put("api_version", "1.0");
      jo.put("user_id", PaymentSession.getUserId());
      jo.put("token", tokenInfo.getToken());
      jo.put("no_agree", card.getNoAgree());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    // The activity is passed twice, matching the task's constructor; the progress text is
    // UiText.unbinding.
    UnbindCardTaskV2 task = new UnbindCardTaskV2(BankcardManageActivity2.this,
        BankcardManageActivity2.this, UiText.unbinding, card);
    task.execute(jo);
  }

  private void initViews()
  {
    setTitleIcon(0);
    setTitle(UiText.myBankCards);

    // Found in the view set by setContentView, so onCreate must set the content first.
    cardList = (ListView) findViewById(ViewIds.viewId100501);
    
    DisplayMetrics dm = new DisplayMetrics();
    // Reads the display width in pixels. The adapter sets each card's content to this width,
    // pushing the action area past the screen edge until swiped.
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    
    adapter = new HorizontalCardAdapter(this, dm.widthPixels);
    cardList.setAdapter(adapter);

    // Runs after the adapter is attached, because loadCards fills it directly.
    loadCards();
  }

  private void bindListeners()
  {
    initBackButton();
    initHelpButton();
    cardList.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id)
  {
    selectedItem = adapter.getItemAt(position);

    // Dismisses any earlier action dialog before the field is replaced.
    ThemeHelper.dismissSafely(actionDialog);
    showCardActionDialog();
  }
  
  private void showCardActionDialog()
  {
    String amount = PaymentSession.getPayAmount();
    
    
    String title;
    View.OnClickListener listener1, listener2;
    String text1, text2;
    
    // TextUtils.equals also accepts a null amount, which falls to the else branch. "1" or "8" give
    // a cancel button and ChangeMobileListenerV2 on the second; any other value gives the unbind label and
    // listener. The second button is labelled changePhone in both cases.
    if (TextUtils.equals("1", amount)
        || TextUtils.equals("8", amount))
    {
      title = UiText.selectCardAction;
      listener1 = new CancelActionListenerV2(this);
      listener2 = new ChangeMobileListenerV2(this);
      text1 = UiText.cancel;
      text2 = UiText.changePhone;
    }
    else
    {
      title = UiText.selectCardAction;
      listener1 = new BankcardManageActivity2ClickListener(this);
      listener2 = new DismissActionListenerV2(this);
      text1 = UiText.unbind;
      text2 = UiText.changePhone;
    }
    
    actionDialog = DialogFactory.showDialog(this,
        title, listener1,  text1, listener2, text2);
  }
  
  private static final int REQ_CHANGEMOB = 2;
  
  final void openChangeMobile()
  {
    Intent intent = new Intent(this, ChangeMobBindActivity.class);
    // Passes the selected card to ChangeMobBindActivity; the result comes back under
    // REQ_CHANGEMOB.
    intent.putExtra("bankcard", selectedItem.card);
    startActivityForResult(intent, REQ_CHANGEMOB);
  }

  final void loadCards()
  {
    // With no session cards the adapter is not touched and the list stays empty.
    if (PaymentSession.getBankCards() != null)
      adapter.setCards(PaymentSession.getBankCards());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == REQ_CHANGEMOB && resultCode == Activity.RESULT_OK)
    {
      // An OK result with no Intent is ignored.
      if (data == null)
        return;
      
      String newMobile = data.getStringExtra("bind_mob");
      // Writes the returned "bind_mob" value onto the selected card; the list is not redrawn here.
      selectedItem.card.setBindMobile(newMobile);
    }
  }
}
