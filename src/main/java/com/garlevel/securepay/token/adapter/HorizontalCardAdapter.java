/*
 * Feeds a ListView of swipeable card rows, grouped into credit and debit sections with header
 * rows; swiping a card row left reveals an action area. Each SwipeCardItem keeps its own opened
 * flag, and getView scrolls a recycled row's HorizontalScrollView to match that flag.
 * SwipeTouchListener is attached to every card row and updates the flag, openedViews and
 * swipeLocked. These are package-visible so the listener and this adapter share them. Card content
 * is given itemWidth, so when a screen width is passed in, the action area lies beyond the visible
 * row until scrolled.
 */
package com.garlevel.securepay.token.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.ui.SectionHeaderView;
import com.garlevel.securepay.token.ui.SwipeCardView;
import com.garlevel.securepay.token.util.ThemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HorizontalCardAdapter extends BaseAdapter
{
  private static final int ITEM_TYPE_CARD = 1;
  private static final int ITEM_TYPE_SECTION_HEADER = 0;
  
  private Context context = null;
  private int itemWidth;
  /**
   * Flat list of header items, each followed by its section's cards. SwipeTouchListener reads it
   * by position and sets or clears each entry's opened flag.
   */
  List<SwipeCardItem> items = new ArrayList<SwipeCardItem>();
  /**
   * Scroll views of rows that were snapped open. The list is created on the first open and cleared
   * when a touch-down closes them.
   */
  List<HorizontalScrollView> openedViews = null;
	/**
	 * Set when a touch-down closes open rows. The following move and up events of that gesture are
	 * then consumed instead of scrolling a row.
	 */
	boolean swipeLocked = false;

  public HorizontalCardAdapter(Context context, int itemWidth)
  {
    this.context = context;
    this.itemWidth = itemWidth;
  }

  public SwipeCardItem getItemAt(final int position)
  {
  	// Returns null past the end instead of throwing. A negative position is not checked and still
  	// throws from the list.
  	if (items == null || position >= items.size())
  		return null;
    return items.get(position);
  }

  public void setCards(final List<BankCard> cards)
  {
    items.clear();

    List<SwipeCardItem> creditCards = new ArrayList<SwipeCardItem>();
    List<SwipeCardItem> debitCards = new ArrayList<SwipeCardItem>();
    
    BankCard card;
    for (int i = 0; i < cards.size(); i++)
    {
      card = cards.get(i);
      // The same partition as the list adapter: type "1" is credit and anything else is debit,
      // each section in input order.
      if (card.getCardType().equals("1"))
      {
        creditCards.add(new SwipeCardItem(card));
      }
      else
      {
        debitCards.add(new SwipeCardItem(card));
      }
    }
    
    // A header is added only for a non-empty section, so an empty input gives zero rows.
    if (creditCards.size() != 0) // 有信用卡的卡
    {
      items.add(new SwipeCardItem(UiText.creditCard));
      items.addAll(creditCards);
    }
    if (debitCards.size() != 0) // 有借记卡的卡
    {
      items.add(new SwipeCardItem(UiText.debitCard));
      items.addAll(debitCards);
    }
    creditCards.clear();
    debitCards.clear();
    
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
  public int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public int getItemViewType(int position)
  {
  	if (items == null || position >= items.size())
  		return -1;
  		
    // getView relies on this being 0 for header items and 1 for card items.
    return items.get(position).getType();
  }

	@Override
  public View getView(final int position,  View convertView, ViewGroup parent)
  {
    SwipeCardItem item  = getItemAt(position);
    // A type other than 0 or 1, including the -1 returned past the end, matches neither branch,
    // and convertView is returned exactly as received.
    int itemType = getItemViewType(position);
    
    if (itemType == ITEM_TYPE_SECTION_HEADER)
    {
    	SectionHeaderHolder holder;
      if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SectionHeaderHolder))
      {
        convertView = new SectionHeaderView(context);
        holder = new SectionHeaderHolder(this, convertView);
        convertView.setTag(holder);
      }
      else
        holder = (SectionHeaderHolder) convertView.getTag();      
      holder.titleText.setText(item.getTitle());
    }
    else if (itemType == ITEM_TYPE_CARD)
    {
    	SwipeCardHolder holder;
    	if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SwipeCardHolder))
    	{
    	  convertView = new SwipeCardView(context);
    	  holder = new SwipeCardHolder(this, convertView);
    	  // The content width is set only when a row view is first created; recycled views keep
    	  // the width they were given then.
    	  holder.contentView.getLayoutParams().width = itemWidth;
    	  convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (SwipeCardHolder) convertView.getTag();
    	}
    	holder.actionButton.setTag(Integer.valueOf(position));
    	// A new listener is attached on every bind, so it always carries the row's current
    	// position, which it uses to flag the right item.
    	convertView.setOnTouchListener(new SwipeTouchListener(this, position));
    	
    	// restore the row's swiped-open state
    	if (items.get(position).isOpened())
      {
      	// On a view that has not been laid out yet getWidth returns 0, so the row scrolls to 0 in
      	// that case.
      	int btnWidth = holder.actionLayout.getWidth();
      	holder.scrollView.smoothScrollTo(btnWidth, 0);
      }
    	else
    	{
    		// A recycled view may still be scrolled open from its previous row, so closed items
    		// are explicitly scrolled back to 0.
    		holder.scrollView.smoothScrollTo(0, 0);
    	}
    	bindSwipeCard(holder, item);
    }
    
    return convertView;
  }

  @Override
  public boolean isEnabled(int position)
  {
    // Headers are disabled. Past the end getItemAt returns null, so this dereference throws
    // NullPointerException there.
    return getItemAt(position).card == null ? false : true;
  }

  private void bindSwipeCard(SwipeCardHolder holder, SwipeCardItem item)
  {
    BankCard card = item.card;
    holder.nameText.setText(card.getCardName());
    holder.tailNumberText.setText(formatCardNumber(card));
    holder.statusView.setVisibility(View.GONE);
  }
  
  private String formatCardNumber(BankCard card)
  {
    // Shows only the last four digits from ThemeHelper, inserted into UiText.tailNumberFormat.
    String cardNumber = ThemeHelper.lastFourDigits(card.getCardNo());
    return String.format(Locale.getDefault(), UiText.tailNumberFormat, cardNumber);
  }

}
