/*
 * Exercises SearchActivity and SearchResultActivity. openSearch stores the area codes and starts
 * search with the "title" extra, which becomes the box's hint. searched reads the next Intent
 * through Ui.opened, checks that it targets SearchResultActivity with type 0, and returns its
 * goodsName. The first test builds a history from three searches, shows it on resume, reuses one
 * entry and clears it through the confirm dialog, and the second checks the hints the server sends
 * while typing. The last two tests start the results screen directly through results, covering
 * paging, the detail screen a row opens, the empty answer and the server refusing an empty name.
 */
package com.melvozo.zl.home.search;

import static com.melvozo.zl.Ui.data;
import static com.melvozo.zl.Ui.opened;
import static com.melvozo.zl.Ui.row;
import static com.melvozo.zl.Ui.scrollToEnd;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static com.melvozo.zl.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search: the entry screen (history, hot words, hints) and the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** As the home screen opens it: the rotating hint as "title", the area the home screen saved. */
    private static ActivityController<SearchActivity> openSearch() {
        SPUtils.put("location_city_code", "510100");
        SPUtils.put("location_district_code", "510104");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("title", "峨眉山温泉");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static String searched(SearchActivity search) {
        Intent result = opened(search);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The -1 default makes a missing type extra fail.
        assertEquals(0, result.getIntExtra("type", -1));
        return result.getStringExtra("goodsName");
    }

    @Test
    public void searchTermsAreKeptInTheHistoryNewestFirst() {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity search = controller.get();
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("峨眉山温泉", box.getHint().toString());
        // With no history yet, the empty view shows and the history layout is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.his_layout).getVisibility());

        // an empty box searches the hint; spaces are taken out
        tap(search, R.id.tv_search);
        assertEquals("峨眉山温泉", searched(search));
        // Every space is removed, not only those at the ends: " 回 锅肉 " becomes "回锅肉".
        box.setText(" 回 锅肉 ");
        tap(search, R.id.tv_search);
        assertEquals("回锅肉", searched(search));
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        // The hot words load after the screen opens, so the test waits for their adapter.
        StandIn.until(() -> hot.getAdapter() != null);
        assertEquals(8, hot.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, row(hot, 1).findViewById(R.id.view_divider).getVisibility());
        // Tapping hot-word row 2 searches its word directly.
        tap(row(hot, 2));
        assertEquals("KTV", searched(search));

        // back from the results: the history, newest first, one of each
        box.setText("");
        // Pausing and resuming redraws the history. The searches were 峨眉山温泉, then 回锅肉, then KTV,
        // so they are listed in reverse.
        controller.pause().resume();
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());
        // texts ends every text with "|", so three entries give three separators.
        assertEquals("KTV|回锅肉|峨眉山温泉|", texts(search.findViewById(R.id.his_layout)));
        tap(text(search.findViewById(R.id.his_layout), "回锅肉"));
        assertEquals("回锅肉", searched(search));
        // Tapping a history entry also fills the box with that word.
        assertEquals("回锅肉", box.getText().toString());

        // clearing asks first
        tap(search, R.id.iv_delete);
        // The dialog's texts are read from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确认清除历史记录吗？|"));
        tap(text(dialog, "确定"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.his_layout).getVisibility());
    }

    @Test
    public void typingShowsHintsFromTheServer() {
        SearchActivity search = openSearch().get();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView hints = search.findViewById(R.id.rv_hint);
        box.setText("火锅");
        // The clear button appears as soon as the box has text, before any hint arrives.
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_x).getVisibility());
        StandIn.until(() -> hints.getVisibility() == View.VISIBLE && hints.getAdapter() != null);
        assertEquals("火锅", text(row(hints, 0), R.id.title));
        // Five hints come back for 火锅, and row 0 shows the typed word itself.
        assertEquals(5, hints.getAdapter().getItemCount());
        tap(row(hints, 1));
        // A hint's tap searches its full text, not the typed word.
        assertEquals("新人专享·火锅双人餐", searched(search));

        // no hint matches: the list hides; the clear button empties the box
        box.setText("不存在的东西");
        // When the server returns no hints, the whole list is hidden.
        StandIn.until(() -> hints.getVisibility() == View.GONE);
        tap(search, R.id.iv_x);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.iv_x).getVisibility());
    }

    private static SearchResultActivity results(String goodsName) {
        // Only the city code is stored here, unlike openSearch.
        SPUtils.put("location_city_code", "510100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("goodsName", goodsName).putExtra("type", 0);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultsComeTenAPageAndOpenTheGoods() {
        SearchResultActivity result = results("馆");
        assertEquals("馆", text(result, R.id.tv_search));
        RecyclerView goods = result.findViewById(R.id.rv_goods);
        StandIn.until(() -> goods.getAdapter() != null);
        List<GoodsBean.DataBean> rows = data(goods);
        // The first page holds ten goods.
        assertEquals(10, rows.size());
        // a full page asks for the next one, which is empty: the end
        scrollToEnd(goods);
        StandIn.settle();
        // The count is still 10, so the second page added nothing.
        assertEquals(10, rows.size());

        int plain = 0;
        while (rows.get(plain).getProduct_returnall() == 1) plain++;
        tap(row(goods, plain));
        Intent details = opened(result);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The detail screen receives the product id as a String, so the int is turned into text
        // for comparison.
        assertEquals(rows.get(plain).getProduct_id() + "", details.getStringExtra("id"));
    }

    @Test
    public void newUserGoodsOpenTheirOwnDetailsAndNoHitShowsTheEmptyText() {
        SearchResultActivity result = results("新人专享");
        RecyclerView goods = result.findViewById(R.id.rv_goods);
        StandIn.until(() -> goods.getAdapter() != null);
        tap(row(goods, 0));
        // A new-user item opens XinRenGoodsDetialsActivity instead of DetailsActivity.
        assertEquals(XinRenGoodsDetialsActivity.class.getName(), opened(result).getComponent().getClassName());

        SearchResultActivity none = results("不存在的东西");
        RecyclerView empty = none.findViewById(R.id.rv_goods);
        StandIn.until(() -> empty.getAdapter() != null);
        // With no hit, the list shows one row whose only text is the not-found message.
        assertEquals("未找到商品！|", texts(row(empty, 0)));

        // the server refuses a search without a name: its message, no list
        SearchResultActivity refused = results("");
        StandIn.until(() -> "缺少参数：goods_name".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal no adapter is set, so the list stays null.
        assertEquals(null, ((RecyclerView) refused.findViewById(R.id.rv_goods)).getAdapter());
    }
}
