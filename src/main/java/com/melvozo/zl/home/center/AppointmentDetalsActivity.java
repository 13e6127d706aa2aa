/*
 * Loads one product's booking data for the consume code from the intent and lets the user pick a
 * store, a size and a calendar day, then submits the booking. setData fetches the data, and initUI
 * fills the tags, the store and size pickers, the day list and three WebViews. storePos and
 * sizePos hold the picks and are read when tags are drawn, when the summary is built and when the
 * request is sent. Tapping a day opens a confirmation dialog, and only a 200 reply opens the
 * success page and closes this one. The scroll listener and the menu clicks both go through
 * selectTab, which keeps the in-page menu and its pinned copy in the same state.
 */
package com.melvozo.zl.home.center;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AppointGoodsBean;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 到店预约：为一个消费码（"code"）选门店、规格和日期后提交预约，成功后打开预约信息页。
 * 页面分“预约日历”和“产品介绍”两段，滚过页内菜单后显示吸顶菜单，点菜单滚到对应段落。
 */
public class AppointmentDetalsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gds_name)
    TextView gdsName;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.top_view_scroll)
    LinearLayout topViewScroll;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.calendar)
    RelativeLayout calendar;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.product)
    RelativeLayout product;
    @BindView(R.id.recycler_store)
    TagFlowLayout recyclerStore;
    @BindView(R.id.recycler_size)
    TagFlowLayout recyclerSize;
    @BindView(R.id.recycler_calendar)
    RecyclerView recyclerCalendar;
    @BindView(R.id.obscrollview)
    ObservableScrollView obscrollview;
    @BindView(R.id.tv_hint_pro)
    TextView tvHIntPro;
    @BindView(R.id.webview_produce)
    WebView webviewProduce;
    @BindView(R.id.webview_use)
    WebView webviewUse;
    @BindView(R.id.webview_hint)
    WebView webviewHint;
    @BindView(R.id.view1_top)
    View view1Top;
    @BindView(R.id.calendar_top)
    RelativeLayout calendarTop;
    @BindView(R.id.view2_top)
    View view2Top;
    @BindView(R.id.product_top)
    RelativeLayout productTop;
    @BindView(R.id.topview)
    LinearLayout topview;
    @BindView(R.id.titleview)
    LinearLayout titleView;
    @BindView(R.id.calendar_name)
    TextView calendarName;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.calendar_top_name)
    TextView calendarTopName;
    @BindView(R.id.product_top_name)
    TextView productTopName;

    /**
     * Consume code from the intent; it is the key for loading the data, part of the submitted
     * booking and the extra handed to the success page.
     */
    private String code;
    /**
     * Stays null until the load succeeds; initUI and every listener it sets read from it.
     */
    private AppointGoodsBean.DataBean mData;
    /**
     * 当前选中的门店和规格下标，默认第一项
     */
    private int storePos = 0;
    private int sizePos = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_appointment_detals;
    }

    @Override
    protected void getIntentData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void setView() {
        title.setText("预约");
        recyclerCalendar.setLayoutManager(new LinearLayoutManager(this));
        // Lets the day rows scroll together with the outer scroll view instead of on their own.
        recyclerCalendar.setNestedScrollingEnabled(false);
        // WebView settings are applied here, before initUI loads any content into them.
        initWeb();
        // Marks the calendar tab before any scroll event arrives.
        selectTab(1);
        obscrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // 滚过页内菜单后显示吸顶菜单，并按滚动位置切换选中的页签
            topview.setVisibility(y > topViewScroll.getTop() ? View.VISIBLE : View.GONE);
            // The switch point is the product section's top minus the pinned menu height: with
            // webviewProduce at 1200 and topview 100 px high, tab 2 takes over from y = 1100, just
            // as that section slides under the pinned menu.
            selectTab(y >= webviewProduce.getTop() - topview.getHeight() ? 2 : 1);
        });
    }

    @Override
    protected void setData() {
        // On a non-200 reply only a toast is shown; mData stays null and the pickers stay empty.
        Connector.appointGoodsInfo(this, token, code, result -> {
            LogUtil.d("预约商品信息：" + result);
            AppointGoodsBean bean = new Gson().fromJson(result, AppointGoodsBean.class);
            if (bean.getCode() == 200) {
                mData = bean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void initUI() {
        gdsName.setText(mData.getProduct_name());
        // Product tags are display-only; no click listener is set on this layout.
        tagLayout.setAdapter(new TagAdapter<AppointGoodsBean.DataBean.TagBean>(mData.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, AppointGoodsBean.DataBean.TagBean tagBean) {
                TextView view = (TextView) LayoutInflater.from(AppointmentDetalsActivity.this).inflate(R.layout.goodstagitem, tagLayout, false);
                view.setText(tagBean.getTag_name());
                return view;
            }
        });

        // 门店和规格各选一个，默认第一个
        TagAdapter<AppointGoodsBean.DataBean.MerchantBean> storeAdapter = new TagAdapter<AppointGoodsBean.DataBean.MerchantBean>(mData.getMerchant()) {
            @Override
            public View getView(FlowLayout parent, int position, AppointGoodsBean.DataBean.MerchantBean merchantBean) {
                // The highlight is decided when each view is built, so changing storePos alone
                // does not repaint; the adapter has to be notified.
                return getTagView(recyclerStore, merchantBean.getMerchant_name(), position == storePos);
            }
        };
        recyclerStore.setAdapter(storeAdapter);
        recyclerStore.setOnTagClickListener((view, position, parent) -> {
            // storePos is set before the notify so the rebuilt views carry the new highlight, and
            // showSelection then reads the same index.
            storePos = position;
            storeAdapter.notifyDataChanged();
            showSelection();
            return true;
        });
        TagAdapter<AppointGoodsBean.DataBean.PropertyBean> sizeAdapter = new TagAdapter<AppointGoodsBean.DataBean.PropertyBean>(mData.getProperty()) {
            @Override
            public View getView(FlowLayout parent, int position, AppointGoodsBean.DataBean.PropertyBean propertyBean) {
                return getTagView(recyclerSize, propertyBean.getProduct_property(), position == sizePos);
            }
        };
        recyclerSize.setAdapter(sizeAdapter);
        recyclerSize.setOnTagClickListener((view, position, parent) -> {
            // Same steps as for stores, using sizePos.
            sizePos = position;
            sizeAdapter.notifyDataChanged();
            showSelection();
            return true;
        });
        // Fills the address and hint for the default picks at index 0 before any tap.
        showSelection();

        BaseQuickAdapter<AppointGoodsBean.DataBean.CalendarBean, BaseViewHolder> calendarAdapter =
                new BaseQuickAdapter<AppointGoodsBean.DataBean.CalendarBean, BaseViewHolder>(R.layout.item_appointment_calendar, mData.getCalendar()) {
                    @Override
                    protected void convert(BaseViewHolder helper, AppointGoodsBean.DataBean.CalendarBean item) {
                        // An empty or null addprice leaves the surcharge blank; otherwise "50"
                        // shows as "加收¥50".
                        helper.setText(R.id.tv_calendar_day, item.getDay())
                                .setText(R.id.tv_calendar_week, item.getWeek())
                                .setText(R.id.tv_calendar_price, TextUtils.isEmpty(item.getAddprice()) ? "" : "加收¥" + item.getAddprice());
                    }
                };
        // 点一天确认后提交预约
        calendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickFilter.filter()) return;
            // Only the tapped day is passed; store and size come from the current picks inside
            // confirmAppoint.
            confirmAppoint(calendarAdapter.getItem(position));
        });
        recyclerCalendar.setAdapter(calendarAdapter);

        // Each server HTML fragment is wrapped by getNewContent so its sections, body and images
        // are held to the view width.
        webviewProduce.loadDataWithBaseURL(null, getNewContent(mData.getProduct_info()), "text/html", "utf-8", null);
        webviewUse.loadDataWithBaseURL(null, getNewContent(mData.getProduct_useinfo()), "text/html", "utf-8", null);
        webviewHint.loadDataWithBaseURL(null, getNewContent(mData.getProduct_notice()), "text/html", "utf-8", null);
    }

    /**
     * 选中的标签白字橙底，其余灰框
     */
    private TextView getTagView(TagFlowLayout parent, String text, boolean selected) {
        // Inflated without attaching, since the flow layout adds the returned view itself.
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.guige_item, parent, false);
        view.setText(text);
        view.setBackgroundResource(selected ? R.drawable.line20 : R.drawable.line19);
        view.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#333333"));
        return view;
    }

    /**
     * 所选门店的地址和所选门店、规格的提示
     */
    private void showSelection() {
        // The guard comes before get(storePos), which would throw on an empty list; in this case
        // the address keeps whatever text it had.
        if (mData.getMerchant().isEmpty() || mData.getProperty().isEmpty()) {
            tvHIntPro.setText("暂无可预约的门店或规格");
            return;
        }
        AppointGoodsBean.DataBean.MerchantBean store = mData.getMerchant().get(storePos);
        address.setText(store.getMerchant_address());
        // For store "A" and size "B" this reads "已选：A  B，请选择预约日期".
        tvHIntPro.setText("已选：" + store.getMerchant_name() + "  " + mData.getProperty().get(sizePos).getProduct_property() + "，请选择预约日期");
    }

    private void confirmAppoint(AppointGoodsBean.DataBean.CalendarBean day) {
        // Same guard as showSelection, so tapping a day with no store or size shows a toast
        // instead of a dialog.
        if (mData.getMerchant().isEmpty() || mData.getProperty().isEmpty()) {
            showToast("暂无可预约的门店或规格");
            return;
        }
        // Store and size are fixed here, so the request sends exactly what the dialog text names.
        AppointGoodsBean.DataBean.MerchantBean store = mData.getMerchant().get(storePos);
        AppointGoodsBean.DataBean.PropertyBean size = mData.getProperty().get(sizePos);
        CustomDialog.showDialog(this, "预约" + store.getMerchant_name() + "，" + size.getProduct_property() + "，" + day.getDay() + " " + day.getWeek() + "？", true, new CustomDialog.IDialogListener() {
            @Override
            public void dialogCancelListener(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void dialogOKListener(Dialog dialog, View view) {
                dialog.dismiss();
                // Sends the code with the picked store's merchant id, the size's price id and the
                // day's daytime value.
                Connector.submitAppoint(AppointmentDetalsActivity.this, token, code, store.getMerchant_id(), size.getPrice_id(), day.getDaytime(), result -> {
                    LogUtil.d("提交预约：" + result);
                    Basebean basebean = new Gson().fromJson(result, Basebean.class);
                    if (basebean.getCode() == 200) {
                        Intent intent = new Intent(AppointmentDetalsActivity.this, AppointmentSuccessActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("goMain", true);
                        startActivity(intent);
                        // Closing this page after opening the success page means back does not
                        // return to a booking that was already made.
                        finish();
                    } else {
                        ToastUtil.showShortToast(basebean.getMessage());
                    }
                });
            }
        });
    }

    private void initWeb() {
        WebView[] webViews = {webviewProduce, webviewUse, webviewHint};
        for (WebView webView : webViews) {
            WebSettings webSettings = webView.getSettings();
            // Pages may run scripts and load network images, are laid out at overview width, and
            // have their text scaled to 250%.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setTextZoom(250);
            // setMixedContentMode exists only from API 21, so older devices skip it; where set, a
            // secure page may also load http resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // With a WebViewClient set, links tapped inside a page load in this WebView instead of
            // being handed to another app.
            webView.setWebViewClient(new WebViewClient());
        }
    }

    private String getNewContent(String htmltext) {
        // The styles cap section and body width at the view width and stretch images to full width
        // with height kept in proportion, so wide server markup does not overflow sideways.
        String head = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "<style>img{width:100% !important;height:auto !important;align:center;}</style></head>";
        // The fragment is inserted unchanged, so it must already be HTML.
        return head + "<body>" + htmltext + "</body></html>";
    }

    /**
     * 1 预约日历，2 产品介绍；页内和吸顶两组菜单同步
     */
    private void selectTab(int tab) {
        int orange = getResources().getColor(R.color.main_orange);
        int gray = getResources().getColor(R.color.text_33);
        // INVISIBLE rather than GONE keeps the indicator's space, so the menu labels do not shift
        // when the tab changes.
        view1.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        view1Top.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        view2.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        view2Top.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        // Colors are read from resources on each call; a tab value other than 1 or 2 hides both
        // indicators and leaves both labels gray.
        calendarName.setTextColor(tab == 1 ? orange : gray);
        calendarTopName.setTextColor(tab == 1 ? orange : gray);
        projectName.setTextColor(tab == 2 ? orange : gray);
        productTopName.setTextColor(tab == 2 ? orange : gray);
    }

    @OnClick({R.id.back, R.id.calendar, R.id.product, R.id.calendar_top, R.id.product_top})
    public void onViewClicked(View view) {
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.calendar:
            case R.id.calendar_top:
                selectTab(1);
                // Subtracting the pinned menu height stops the section just below that menu
                // instead of under it; the scroll listener keeps updating the tab while the page
                // moves.
                obscrollview.smoothScrollTo(0, recyclerCalendar.getTop() - topview.getHeight());
                break;
            case R.id.product:
            case R.id.product_top:
                selectTab(2);
                obscrollview.smoothScrollTo(0, webviewProduce.getTop() - topview.getHeight());
                break;
        }
    }
}
