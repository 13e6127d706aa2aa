/*
 * Hosts the ShouCe guide tab in a bare FragmentActivity under Robolectric and checks that the page
 * number given to its constructor picks the single card's text and, after a tap, the detail
 * screen's title and body. The second test rebuilds the host and checks that the page chosen
 * before the rebuild is still shown. Both tests read rows through laidOut, which forces a layout
 * so the RecyclerView has child views.
 */
package com.melvozo.zl.newpeople;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.newpeople.fragment.ShouCe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The newbie guide: nothing in the code hosts the ShouCe tab, so a plain activity does. Its card
 * opens the detail of the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShouCeTest {

    @Test
    public void guideCardOpensItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view, and with it
        // R.id.recycler, exists before laidOut looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShouCe(2)).commitNow();
        RecyclerView list = laidOut(host);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView content = list.getChildAt(0).findViewById(R.id.item_content);
        assertEquals("用户心得，与您分享平台规则，玩转吃喝玩乐！", content.getText().toString());

        list.getChildAt(0).performClick();
        // The started intent is only recorded by the host's shadow, not launched, so the test
        // reads it back here.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShouCeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the captured intent, so its two texts can come only from what
        // the card put into that intent.
        ShouCeDetailActivity detail = Robolectric.buildActivity(ShouCeDetailActivity.class, next).setup().get();
        assertEquals("新手课堂", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("用户心得，与您分享平台规则，玩转吃喝玩乐！",
                ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());
    }

    /** The system rebuilds the tab with its no-argument constructor after a rotation. */
    @Test
    public void aRecreatedTabKeepsItsPage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShouCe(3)).commitNow();
        // recreate destroys and rebuilds the activity and the fragment manager restores the tab,
        // so the text below matches only if page 3 was carried over.
        RecyclerView list = laidOut(controller.recreate().get());
        TextView content = list.getChildAt(0).findViewById(R.id.item_content);
        assertEquals("分享得佣金，足不出户，实现躺赚！", content.getText().toString());
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out, so without this
     * getChildAt(0) would return null.
     */
    private static RecyclerView laidOut(FragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.recycler);
        // A measure spec of 0 means UNSPECIFIED mode with size 0.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Runs whatever the layout or the adapter posted to the main looper, so the rows are bound
        // before anyone reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
