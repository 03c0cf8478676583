/*
 * Lays out three 100×100 cards in a 300×200 RecyclerView through GalleryLayoutManager with a
 * ScaleTransformer, recording every position the selection listener reports; the last entry is the
 * current selection. Card 0 is selected at start, a 130 px scroll ends with card 1 selected and
 * centred, and shrinking the list to one card brings the selection back to 0.
 */
package com.talveza.artifact.widget.layoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryLayoutManagerTest {

    /** 油卡画廊：滑动后选中居中的卡片，列表变短后选中位置随之收回（充值下单按选中位置取卡） */
    @Test
    public void selectsCentredCardAfterScrollAndWhenListShrinks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv, new ViewGroup.LayoutParams(300, 200));
        List<Integer> selected = new ArrayList<>();
        GalleryLayoutManager manager = new GalleryLayoutManager(0);
        manager.attach(rv, 0);
        manager.setItemTransformer(new ScaleTransformer());
        manager.setOnItemSelectedListener((recyclerView, item, position) -> selected.add(position));
        Cards cards = new Cards();
        rv.setAdapter(cards);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) selected.get(selected.size() - 1));

        rv.smoothScrollBy(130, 0);
        // Three seconds of looper time let the smooth scroll and the settling after it finish
        // before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, (int) selected.get(selected.size() - 1));
        View centre = manager.findViewByPosition(1);
        // Centred means the card's middle sits at 150, half of the 300 px width.
        assertEquals(150, (centre.getLeft() + centre.getRight()) / 2);

        // With one card left, the old position 1 no longer exists, so the last report must then be
        // 0.
        cards.count = 1;
        cards.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) selected.get(selected.size() - 1));
    }

    /**
     * Plain 100×100 views with nothing bound; count is a field so that the test can shrink the
     * list.
     */
    private static class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View card = new View(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
