/*
 * Handles touches on one swipeable card row. On release it snaps the row fully open or closed. On
 * the next touch-down while a row is open, it closes every open row and consumes the rest of that
 * gesture. State is shared with HorizontalCardAdapter through its openedViews, swipeLocked and the
 * items' opened flags.
 */
package com.garlevel.securepay.token.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class SwipeTouchListener implements View.OnTouchListener
{
	final HorizontalCardAdapter adapter;
	final int position;
	
	SwipeTouchListener(HorizontalCardAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				// The up event of a gesture that closed rows only clears the lock, so that release
				// does not snap anything.
				if (adapter.swipeLocked)
				{
					adapter.swipeLocked = false;
					return true;
				}
				SwipeCardHolder holder = (SwipeCardHolder) v.getTag();
				// Example: with a 120 px action area, releasing at scrollX 80 snaps back to 0,
				// while releasing at 120 or more snaps to 120 and marks the item opened.
				int scrollX = holder.scrollView.getScrollX();
				int btnWidth = holder.actionLayout.getWidth();
				// snap the row either closed or fully open
				if (scrollX < btnWidth)
					holder.scrollView.smoothScrollTo(0, 0);
				else
				{
					holder.scrollView.smoothScrollTo(btnWidth, 0);
					adapter.items.get(position).setOpened(true);
					
					// record opened item
					if (adapter.openedViews == null)
						adapter.openedViews = new ArrayList<HorizontalScrollView>();
					adapter.openedViews.add(holder.scrollView);
				}
				return true;

			case MotionEvent.ACTION_CANCEL:
				// A gesture taken over by the parent ends with a cancel instead of an up, so it
				// also clears the lock.
				adapter.swipeLocked = false;
				return false;

			case MotionEvent.ACTION_DOWN:
				// Only the first recorded view is checked. If it is already back at 0, the touch
				// passes through untouched.
				if (adapter.openedViews != null && adapter.openedViews.size() > 0)
				{
				  HorizontalScrollView view = adapter.openedViews.get(0);
				  if (view.getScrollX() == 0) // not opened
				  {
				  	return false;
				  }
				  else // opened: close all opened rows and swallow this gesture
				  {
						for (int i = 0; i < adapter.openedViews.size(); i++)
					  {
						  view = adapter.openedViews.get(i);
						  if (view != null)
							{
								// The negative target is clamped by HorizontalScrollView to 0, so
								// every recorded row scrolls closed.
								view.smoothScrollTo(-view.getScrollX(), 0);
							}
					  }
						
						for (int i = 0; i < adapter.items.size(); i++)
						{
							adapter.items.get(i).setOpened(false);
						}
						
						adapter.openedViews.clear();
				  }
					
          adapter.swipeLocked = true;
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				// Without the lock, MOVE falls through to default and returns false, letting the
				// scroll view handle the drag itself.
				if (adapter.swipeLocked)
					return true;

			default:
				return false;
		}
	}

}
