/*
 * Screen that sends Connector.QuanYi with the inherited token and shows the JSON reply.
 * setLayout() supplies the layout, setView() sets the title text and setData() starts the request.
 * The callback parses the reply with Gson, and on code 200 it fills the getReuser() avatar,
 * nickname and mobile, then either fills or hides a second block depending on getHasyydr().
 * Tapping back finishes the activity.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.YaoqingrenBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class QuanYiActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.invite_head)
    ImageView inviteHead;
    @BindView(R.id.invite_phone)
    TextView invitePhone;
    @BindView(R.id.invite_name)
    TextView inviteName;
    @BindView(R.id.layout_yy)
    LinearLayout layoutYY;
    @BindView(R.id.yy_head)
    ImageView yyHead;
    @BindView(R.id.yy_name)
    TextView yyName;

    @Override
    protected int setLayout() {
        return R.layout.activity_quan_yi;
    }

    @Override
    protected void setView() {
        title.setText("权益说明");
    }

    @Override
    protected void setData() {
        getUserInfo();
    }

    /**
     * The result arrives in the lambda and is parsed into YaoqingrenBean. Only a code of 200
     * touches the views; any other code just shows the reply's message in a short toast.
     */
    private void getUserInfo() {
        QuanYiActivity mActivity=this;
        Connector.QuanYi(this, token, result -> {
            LogUtil.d("邀请人："+result);
            YaoqingrenBean yaoqingrenBean=new Gson().fromJson(result, YaoqingrenBean.class);
            if (yaoqingrenBean.getCode()==200){
                // Glide ties the load to this activity's lifecycle and shows the placeholder while
                // loading and on error. It applies CenterCrop before CropCircleTransformation, so
                // the cropped image is then cut to a circle.
                Glide.with(mActivity).load(yaoqingrenBean.getData().getReuser().getAvatar()).placeholder(R.mipmap.img_head_placeholder).
                        error(R.mipmap.img_head_placeholder).bitmapTransform(new CenterCrop(mActivity),new CropCircleTransformation(mActivity)).into(inviteHead);
                inviteName.setText(yaoqingrenBean.getData().getReuser().getNickname());
                invitePhone.setText(yaoqingrenBean.getData().getReuser().getMobile());
                // Only a getHasyydr() value of exactly 1 fills the second block. A value of 0, or
                // any other value, sets layoutYY to GONE, which removes it from the layout instead
                // of leaving an empty gap.
                if (yaoqingrenBean.getData().getHasyydr()==1){
                    Glide.with(mActivity).load(yaoqingrenBean.getData().getYydr().getAvatar()).placeholder(R.mipmap.img_head_placeholder).
                            error(R.mipmap.img_head_placeholder).bitmapTransform(new CenterCrop(mActivity),new CropCircleTransformation(mActivity)).into(yyHead);
                    yyName.setText(yaoqingrenBean.getData().getYydr().getNickname());
                }else{
                    layoutYY.setVisibility(View.GONE);
                }
            }else{
                ToastUtil.showShortToast(yaoqingrenBean.getMessage());
            }

        });
    }

    /**
     * QuanYiActivity_ViewBinding wires this no-argument form to the back view through its
     * debounced listener.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
