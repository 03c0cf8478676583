/*
 * Supplies a ListView with the user's bank cards, grouped into a credit section and then a debit
 * section, each led by a header row. setCards rebuilds one flat items list. getItemViewType,
 * getView and isEnabled all read the CardListItem at a position and decide the row kind from it:
 * an empty title marks a card row, and a non-empty title marks a header. Rows are recycled through
 * holder objects stored in each view's tag, so the holder's type is checked before a view is
 * reused.
 */
package com.garlevel.securepay.token.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.ui.CardRowView;
import com.garlevel.securepay.token.ui.SectionHeaderView;
import com.garlevel.securepay.token.util.ThemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankCardAdapter extends BaseAdapter
{
  private static final int ITEM_TYPE_SECTION_HEADER = 0;
  private static final int ITEM_TYPE_CARD = 1;
  
  private Context context = null;
  /**
   * Flat list in which each header entry (title set, card null) sits directly before the cards of
   * its section. ListView positions index straight into it.
   */
  private List<CardListItem> items = new ArrayList<CardListItem>();

  public BankCardAdapter(Context context)
  {
    this.context = context;
  }

  public CardListItem getItemAt(final int position)
  {
    // There is no bounds check, so an out-of-range position throws IndexOutOfBoundsException from
    // the list.
    return items.get(position);
  }

  public void setCards(final List<BankCard> cards)
  {
    items.clear();
    List<CardListItem> creditCards = new ArrayList<CardListItem>();
    List<CardListItem> debitCards = new ArrayList<CardListItem>();
    
    BankCard card;
    // cards must be non-null, and so must each card and its type. Type "1" goes to credit and
    // every other value goes to debit, keeping input order within each section. Example: A(type
    // 2), B(type 1), C(type 2) become [credit header, B, debit header, A, C].
    for (int i = 0; i < cards.size(); i++)
    {
      card = cards.get(i);
      if (card.getCardType().equals("1"))
      {
        creditCards.add(new CardListItem(this, "", card));
      }
      else
      {
        debitCards.add(new CardListItem(this, "", card));
      }
    }
    
    // A header is added only when its section has at least one card, so empty input leaves items
    // empty with no headers at all.
    if (creditCards.size() != 0) // 有信用卡的卡
    {
      items.add(new CardListItem(this, UiText.creditCard, null));
      items.addAll(creditCards);
    }
    if (debitCards.size() != 0) // 有借记卡的卡
    {
      items.add(new CardListItem(this, UiText.debitCard, null));
      items.addAll(debitCards);
    }
    creditCards.clear();
    debitCards.clear();
    
    // Makes the ListView re-query getCount and rebuild its visible rows from the new items.
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Uses the same empty-title test as getView, so the type reported for recycling always matches
    // the view that getView actually builds.
    if (TextUtils.isEmpty(getItemAt(position).title))
      return ITEM_TYPE_CARD;
    return ITEM_TYPE_SECTION_HEADER;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    CardListItem item  = getItemAt(position);
    if (TextUtils.isEmpty(item.title)) // 是Cards
    {
      CardRowHolder holder;
      // A recycled view could be a header view. The tag-type check makes sure a SectionHeaderView
      // is never cast and bound as a card row.
      if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CardRowHolder))
      {
          convertView = new CardRowView(context);
          holder = new CardRowHolder(this, convertView);
          convertView.setTag(holder);
      }
      else
        holder = (CardRowHolder) convertView.getTag();
      bindCardRow(holder, item);
      
      return convertView;
    }
    else // Header
    {
      CardSectionHolder holder;
      if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CardSectionHolder))
      {
        convertView = new SectionHeaderView(context);
        holder = new CardSectionHolder(this, convertView);
        convertView.setTag(holder);
      }
      else
        holder = (CardSectionHolder) convertView.getTag();
      
      bindSectionHeader(holder, item);
    }
    return convertView;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two types, header (0) and card (1), matching the values getItemViewType returns.
    return 2;
  }

  @Override
  public boolean isEnabled(int position)
  {
    // Header rows have no card and are reported disabled, so ListView sends item clicks only for
    // card rows.
    return getItemAt(position).card == null ? false : true;
  }

  private void bindCardRow(CardRowHolder holder, CardListItem item)
  {
    BankCard card = item.card;
    holder.nameText.setText(card.getCardTypeName());
    // Only the last four digits of the card number, as returned by ThemeHelper.lastFourDigits, go
    // into UiText.tailNumberFormat.
    holder.tailNumberText.setText(formatCardNumber(card));
    holder.statusView.setVisibility(View.GONE);  
  }
  
  private String formatCardNumber(BankCard card)
  {
    String cardNumber = ThemeHelper.lastFourDigits(card.getCardNo());
    return String.format(Locale.getDefault(), UiText.tailNumberFormat, cardNumber);
  }
  
  private void bindSectionHeader(CardSectionHolder holder, CardListItem item)
  {
    // Header rows show only the section title set in setCards.
    holder.titleText.setText(item.title);
  }

}
