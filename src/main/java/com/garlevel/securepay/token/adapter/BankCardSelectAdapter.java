/*
 * Lists bank cards for selection and adds one trailing row for choosing another card. setCards
 * copies the given list. getView binds each position inside that list to a card label, and binds
 * the position just past its end (where getCardAt returns null) to UiText.selectOtherCard.
 */
package com.garlevel.securepay.token.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.ui.CardListItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankCardSelectAdapter extends BaseAdapter
{
  private Context context = null;
  /**
   * Null until setCards runs; until then getCount reports zero rows, not even the extra row.
   */
  private List<BankCard> cards;

  public BankCardSelectAdapter(Context context)
  {
    this.context = context;
  }

  public BankCard getCardAt(final int position)
  {
    // Returns null for the trailing extra row and for any out-of-range position; bindCardItem uses
    // the null to pick the "other card" text.
    if (cards == null || position < 0 || position >= cards.size())
      return null;
    return cards.get(position);
  }

  public void setCards(final List<BankCard> cards2)
  {
    this.cards = new ArrayList<BankCard>();
    // A null or empty input leaves an empty list, so the count becomes 1 and only the extra row
    // shows.
    if (cards2 != null && cards2.size() != 0)
    {
      for (int i = 0; i < cards2.size(); i++)
      {
        BankCard card = cards2.get(i);
        cards.add(card);
      }
    }

    notifyDataSetChanged();
  }

  // one extra row at the end for choosing another card
  @Override
  public int getCount()
  {
    // Example: three cards give four rows, where positions 0 to 2 are cards and position 3 is the
    // extra row.
    return cards == null ? 0 : cards.size() + 1;
  }

  @Override
  public Object getItem(int position)
  {
    return getCardAt(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    BankCard card = getCardAt(position);
    CardItemHolder holder;
    // There is only one row layout, so any recycled view already carries a CardItemHolder tag.
    if (convertView == null)
    {
      convertView = new CardListItemView(context);
      holder = new CardItemHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
      holder = (CardItemHolder) convertView.getTag();
    bindCardItem(holder, position, card);

    return convertView;
  }

  private void bindCardItem(CardItemHolder holder, int position, BankCard card)
  {
    if (card != null)
    {
      holder.indicatorView.setVisibility(View.GONE);
      holder.labelText.setText(formatCardText(card));
    }
    else
    {
      holder.indicatorView.setVisibility(View.GONE);
      holder.labelText.setText(UiText.selectOtherCard);
    }
  }
  
  private String formatCardText(BankCard card)
  {
    String bankName = card.getBankName();
    String cardNumber = card.getCardNo();
    // A number shorter than four characters is shown whole; longer numbers keep only their last
    // four characters.
    if (cardNumber.length() >= 4)
    {
      cardNumber = cardNumber.substring(cardNumber.length() - 4);
    }
    // cardLabelFormat is filled with card name, bank name and the tail digits, in that order.
    return String.format(Locale.getDefault(), UiText.cardLabelFormat,
        card.getCardTypeName(), bankName, cardNumber);
  }
}
