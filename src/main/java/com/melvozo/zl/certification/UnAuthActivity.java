/*
 * Collects a real-name submission: name, ID number and photos of both sides of the ID card.
 * Tapping a card image records the side in cardPositive and offers camera or gallery. The chosen
 * picture's file path is uploaded, and on success that side gets its preview and the returned URL.
 * Submit checks the four inputs in order and sends the name, number and both URLs; a 200 reply
 * moves on to AuthingActivity. The camera file and side are saved across recreation, because the
 * picture comes back later in onActivityResult.
 */
package com.melvozo.zl.certification;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.UpdateImageBean;
import com.melvozo.zl.utils.CameraUtil;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * 描述:实名认证
 */
public class UnAuthActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userIDcard)
    EditText userIDcard;
    @BindView(R.id.idcard1)
    ImageView idcard1;
    @BindView(R.id.idcard2)
    ImageView idcard2;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells camera and gallery
     * results apart only by these.
     */
    private final int ACT_GALLERY = 0;
    private final int ACT_CAMERA = 1;
    private int REQUEST_CODE_CAMERA = 2;
    private int REQUEST_CODE_ALBULM = 3;
    /**
     * 当前选择的身份证面：1 正面，2 反面
     */
    private int cardPositive = -1;
    /**
     * Camera output target, kept as a field because with EXTRA_OUTPUT set the photo is read back
     * from this file, not from the result intent.
     */
    private File file;
    /**
     * 身份证正面照文件
     */
    private String positiveUrl;
    /**
     * 身份证反面照文件
     */
    private String oppositeUrl;

    @Override
    protected int setLayout() {
        return R.layout.activity_ren_zheng;
    }

    @Override
    protected void setView() {
        title.setText("实名认证");
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.back, R.id.idcard1, R.id.idcard2, R.id.submit})
    public void onViewClicked(View view) {
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.idcard1:
                // The side is recorded before the dialog opens. updateImg reads it only when the
                // upload reply arrives, so picking the other side in between sends that reply to
                // the new side.
                cardPositive = 1;
                showDialog();
                break;
            case R.id.idcard2:
                cardPositive = 2;
                showDialog();
                break;
            case R.id.submit:
                // Spaces are removed anywhere in the name, so " a b " becomes "ab".
                String name = username.getText().toString().trim().replaceAll(" ", "");
                String idCard = userIDcard.getText().toString().trim();
                // Checks run name, ID number, front photo, back photo; the first failure shows its
                // toast and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入姓名！");
                    return;
                }
                if (!ValidatorUtils.isIDCard(idCard)) {
                    ToastUtil.showShortToast("身份证格式错误！");
                    return;
                }
                // The URLs are set only after a successful upload, so an image whose upload failed
                // still blocks submit.
                if (TextUtils.isEmpty(positiveUrl)) {
                    ToastUtil.showShortToast("请上传身份证正面照片！");
                    return;
                }
                if (TextUtils.isEmpty(oppositeUrl)) {
                    ToastUtil.showShortToast("请上传身份证反面照片！");
                    return;
                }
                LogUtil.d("实名认证信息：姓名：" + name + "身份证：" + idCard + "正面照片url：" + positiveUrl + "反面照片url：" + oppositeUrl);
                submitAuth(token, name, idCard, positiveUrl, oppositeUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 选择拍照或相册的对话框
     */
    private void showDialog() {

        AlertDialog.Builder account = new AlertDialog.Builder(this);
        final AlertDialog dialog = account.create();
        View dialogview = getLayoutInflater().inflate(R.layout.layout_camera_control, null);
        dialog.setView(dialogview);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog window width is set to 800 pixels once it is shown; the height keeps its
        // current value.
        int x = 800;
        lp.width = x;
        dialogWindow.setAttributes(lp);

        dialogview.findViewById(R.id.camera).setOnClickListener(view -> {
            // Both choices ask for the camera and storage permissions. Only a grant runs the
            // action and a denial shows a toast. The dialog closes right after the request starts,
            // without waiting for the answer.
            AndPermission.with(mContext)
                    .runtime()
                    .permission(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .onGranted(permissions -> {
                        useCamera();
                    })
                    .onDenied(permissions -> {
                        showToast("权限申请失败");
                    })
                    .start();

            dialog.cancel();
        });
        dialogview.findViewById(R.id.photo).setOnClickListener(view -> {
            AndPermission.with(mContext)
                    .runtime()
                    .permission(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .onGranted(permissions -> {
                        startGallery();
                    })
                    .onDenied(permissions -> {
                        showToast("权限申请失败");
                    })
                    .start();
            dialog.cancel();
        });
    }

    /**
     * 调用相机拍照
     */
    private void useCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go in a test folder on external storage, named by the current time in
        // milliseconds, such as 12345.jpg; the folder is created when missing.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/");
        file = new File(path, System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // The file is passed to the camera app as a FileProvider content URI with read access
        // granted; getUriForFile throws if the authority matches no declared provider.
        Uri uri = FileProvider.getUriForFile(UnAuthActivity.this, "com.xykj.customview.fileprovider", file);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentCamera, ACT_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path and side lets a photo that arrives after the activity is recreated still
        // reach the right file and side.
        if (file != null) {
            outState.putString("cameraFile", file.getAbsolutePath());
        }
        outState.putInt("cardPositive", cardPositive);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            file = new File(path);
        }
        // A missing key keeps the current value instead of resetting it to 0.
        cardPositive = savedInstanceState.getInt("cardPositive", cardPositive);
    }
    /**
     * 相机拍照和相册选择完成后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before super.onActivityResult and leave file and cardPositive
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACT_CAMERA:
                // Rebuilds the URI from the same file and authority as useCamera for the preview;
                // the absolute path is what gets uploaded.
                Uri uri = FileProvider.getUriForFile(UnAuthActivity.this, "com.xykj.customview.fileprovider", file);
                updateImg(uri, file.getAbsolutePath());
                break;
            case ACT_GALLERY:
                galleryBack(data.getData());
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开相册
     */
    private void startGallery(){
        startActivityForResult(CameraUtil.openGallery(), ACT_GALLERY);
    }

    /**
     * 选择图库拍照完成后回调
     * @param contentUri
     */
    private void galleryBack(Uri contentUri){
        // Resolves the content URI to a file path through the DATA column, from the first row
        // only; a null cursor or no rows means nothing is uploaded.
        String[] pro = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(
                contentUri,
                pro, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                updateImg(contentUri,path);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 更新图片接口
     */
    private void updateImg(Uri uri,String filePath) {
        // Uploads the file at filePath with the inherited token; uri serves only the on-screen
        // preview.
        Connector.updateImgToOss(UnAuthActivity.this, token, filePath, backInfo -> {
            LogUtil.d("上传图片返回数据：" + backInfo);
            UpdateImageBean basebean = new Gson().fromJson(backInfo, UpdateImageBean.class);
            int code = basebean.getCode();
            // Only a 200 reply shows the preview and stores the returned URL. With cardPositive
            // still -1 neither side changes, and other codes keep the old image and URL.
            if (code == 200) {
                Bitmap mHeadImage = CameraUtil.getBitmapByUri(UnAuthActivity.this, uri);
                if (cardPositive == 1) {// 认证，正面照
                    idcard1.setImageBitmap(mHeadImage);
                    positiveUrl = basebean.getData().getUrl();
                } else if (cardPositive == 2) {// 认证，反面照
                    idcard2.setImageBitmap(mHeadImage);
                    oppositeUrl = basebean.getData().getUrl();
                }
            }
        });
    }

    /**
     * 提交实名认证信息
     */
    private void submitAuth(String token, String truename, String cardno, String cardzheng, String cardfan) {
        Connector.submitUserAuth(UnAuthActivity.this, token, truename, cardno, cardzheng, cardfan, backInfo -> {
            LogUtil.d("提交实名信息：" + backInfo);
            Basebean basebean = new Gson().fromJson(backInfo, Basebean.class);
            int code = basebean.getCode();
            // On 200 the submission is under review: AuthingActivity opens and this form finishes,
            // so back skips it. Any other code shows the server's message and keeps the form.
            if (code == 200) {// 审核中
                startActivity(new Intent(UnAuthActivity.this, AuthingActivity.class));
                finish();
            } else {
                ToastUtil.showShortToast(basebean.getMessage());
            }
        });
    }
}
