/*
 * Reads the choose flag from the intent, sets the title from it, then loads the address list from
 * the server and builds a fresh adapter on each successful load. The fields list and adapter are
 * shared by getData and deleteAddress, so a delete only works after a load has succeeded. A delete
 * asks for confirmation first, calls the server, and then removes one row from the shared list. A
 * refresh message with one specific code reloads the whole list.
 */
package com.melvozo.zl.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;

import java.util.List;

/**
 * Lists the user's delivery addresses. With isChoose true a tapped row goes back to the caller as
 * "addressBean".
 */
public class AddressIndexActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.addadr)
    RelativeLayout addadr;
    /**
     * Set once from the intent; it decides the title and whether tapping a row's body returns it
     * to the caller.
     */
    private boolean isChoose;


    /**
     * This is the same list handed to the adapter, so removing from it changes what the adapter
     * shows. It stays null until the first load returns code 200.
     */
    private List<AddressData.DataBean> list;
    private Adapter adapter;

    @Override
    protected void getIntentData() {
        // Defaults to false when the caller passes no extra, giving plain browse mode.
        isChoose = getIntent().getBooleanExtra("isChoose", false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address_index;

    }

    @Override
    protected void setView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        if (isChoose) {
            title.setText("选择收货地址");
        } else {
            title.setText("收货地址");
        }


    }

    @Override
    protected void setData() {
        getData();
    }

    @OnClick({R.id.back, R.id.addadr})
    public void onViewClicked(View view) {
        // Clicks that the filter rejects are dropped before any view is handled.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addadr:
                // Opens the edit screen without an addressId extra, unlike the row's edit button.
                toClass(this, UpdateAddressActivity.class);
                break;
        }
    }

    private void getData() {
        // Only code 200 replaces the list; any other code leaves the screen as it was. Each reload
        // builds and binds a new adapter, so listeners are attached again every time.
        Connector.AddressList(this, token, (json) -> {


            LogUtil.d("tag", "收货地址" + json);
            AddressData data = new Gson().fromJson(json, AddressData.class);
            if (data.getCode() == 200) {
                list = data.getData();
                adapter = new Adapter(R.layout.address_item, list);
                adapter.bindToRecyclerView(recycler);
                UIhelper.setEmptyView(AddressIndexActivity.this, adapter, "收货地址为空，快去添加吧！");

                // The lambda parameter adapter shadows the field, so the body uses this.adapter to
                // reach the activity's adapter.
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (!ClickFilter.filter()) return;
                            AddressData.DataBean bean = this.adapter.getItem(position);
                            switch (view.getId()) {
                                case R.id.bianji:
                                    Intent intent = new Intent(App.content, UpdateAddressActivity.class);
                                    // The edit screen receives this row's id, while the add button
                                    // sends none.
                                    intent.putExtra("addressId", bean.getAddress_id());
                                    startActivity(intent);
                                    break;
                                case R.id.delete:
                                    CustomDialog.showDialog(AddressIndexActivity.this, "确认删除收货地址", true, new CustomDialog.IDialogListener() {
                                        @Override
                                        public void dialogCancelListener(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void dialogOKListener(Dialog dialog, View view) {
                                            // The row is removed once the server confirms.
                                            deleteAddress(bean.getAddress_id() + "", position);
                                            dialog.dismiss();
                                        }
                                    });
                                    break;
                            }

                        }
                );
                // Row-body taps are wired only in choose mode; otherwise only the two buttons
                // respond.
                if (isChoose) {
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent();
                        intent.putExtra("addressBean", this.adapter.getItem(position));
                        // Returns the chosen bean to the caller as "addressBean" and closes this
                        // screen.
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            }


        });
    }


    /**
     * id is the address id as a string, and position is the row index from when the row was
     * tapped.
     */
    final void deleteAddress(String id, int position) {
        Connector.deleteAddress(this, token, id, (json) -> {

            Basebean bean = new Gson().fromJson(json, Basebean.class);
            if (bean.getCode() == 200) {
                ToastUtil.showShortToast("删除地址成功！");
                // Removes the item from the list backing the adapter before notifying, so the
                // single row animates out without a full reload. An earlier delete may have moved
                // the row, so it is found by its id.
                int row = position;
                // Every row is scanned and the last match wins; with no match the tapped position
                // is used. Example: rows [A,B,C]; delete A, then C, which was tapped at 2 but now
                // sits at 1, and the scan sets row to 1.
                for (int i = 0; i < list.size(); i++) {
                    // The id is turned into a string the same way the caller built id, so the two
                    // compare equal.
                    if (id.equals(list.get(i).getAddress_id() + "")) row = i;
                }
                list.remove(row);
                // Removing the last row triggers a full refresh instead of a single-row removal.
                if (list.isEmpty()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRemoved(row);
                }

            } else {
                // On failure the server's message is shown and the list is left as it was.
                ToastUtil.showShortToast(bean.getMessage());
            }


        });
    }


    @Override
    public void onEventRefresh(Message msg) {
        // Only messages with this exact what code reload the list; all others are ignored.
        if (msg.what == 20190114) {
            getData();
        }
    }
}
