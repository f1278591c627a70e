/*
 * Collects feedback text, a mobile number and up to maxImgCount images, then posts them to the
 * advice endpoint. The image grid works as on the homework screen: picker results are appended to
 * selImageList and preview results replace it. postData uploads each image through OSSUtil.upload
 * and gathers the returned URLs, and the callback that brings the list to the image count calls
 * sendSuggest. sendSuggest checks the input with isOk, then posts the text, the number and the
 * URLs as a JSON array.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.adapter.ImagePickerAdapter;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.databinding.ActivitySuggestionBinding;
import com.melrora.app.dialog.CommonDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.OSSUtil;
import com.melrora.app.utils.PickImageGlideImageLoader;
import com.melrora.app.utils.oss.UploadListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class SuggestionActivity extends BaseActivity<ActivitySuggestionBinding> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    private TextView title;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 6;               //允许选择图片最大数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        showContentView();
        initView();
        initEvent();
        initImagePicker();
    }

    private void initView() {
        title = getView(R.id.tv_title);
        title.setText("意见建议");
        getView(R.id.iv_search).setVisibility(View.GONE);
        getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initEvent() {
        RecyclerView recyclerView = bindingView.recyclerView;

        selImageList = new ArrayList<>();
        // The adapter receives selImageList itself, and each change to it is followed by
        // adapter.setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount,true);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        bindingView.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
    }


    private void initImagePicker() {
        // Configures the shared ImagePicker singleton, overwriting any settings another screen
        // left on it, including the limit of 6.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickImageGlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                              //显示拍照按钮
        imagePicker.setCrop(false);                                    //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);                           //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);                      //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);          //裁剪框的形状
        imagePicker.setFocusWidth(800);                               //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                              //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                                 //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                                 //保存文件的高度。单位像素
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(SuggestionActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //点击预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Appends new picks; the preview branch below replaces the list because images may
                // have been deleted there.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }
    private void postData(){
        // Each submit collects its own URLs and counts against its own image count, so late
        // callbacks of an earlier submit never count toward this one.
        final int photoSize = adapter.getImages().size();
        ArrayList<String> images = new ArrayList<>();
        final CommonDialog dialog = CommonDialog.getInstance().tag(this);
        dialog.setText("正在提交反馈");
        if (adapter.getImages().size() > 0){
            for (int i = 0; i < adapter.getImages().size(); i++) {
                // Uploads run concurrently and every callback adds to the same images list, so the
                // order of URLs follows completion order, not grid order.
                OSSUtil.getInstance().upload(adapter.getImages().get(i).path, new UploadListener() {
                    @Override
                    public void uploadSucc(String url) {
                        // The callback that fills the last slot sends the feedback. For example,
                        // with 3 images, the first two completions find 0+1 and 1+1 below 3 and
                        // only add, and the third finds 2+1 equal to 3, adds and calls
                        // sendSuggest.
                        if (images.size() + 1 < photoSize) {
                            images.add(url);
                        }else{
                            images.add(url);
                            sendSuggest(images);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void uploadFail(String err) {
                        ToastUtils.showShort("反馈失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void upLoading(long uploadbyte, long total) {

                    }
                });
            }
        } else {
            // With no images the feedback is sent straight away, and the cover field becomes an
            // empty JSON array.
            sendSuggest(images);
            dialog.dismiss();
        }
    }

    private void sendSuggest(ArrayList<String> imagesurl){
        // Input is checked here, after any uploads have finished; if the text is empty or the
        // number fails the mobile format check, a prompt is shown and nothing is posted.
        if(!isOk()){
            return;
        }
        Gson gson=new Gson();
        // Serialises the URLs into one JSON array string, because the request parameters are a
        // string-to-string map.
        String s=gson.toJson(imagesurl,new TypeToken<ArrayList<String>>(){}.getType());
        HashMap<String, String> params = new HashMap<>();
        params.put("content", bindingView.etSuggest.getText().toString().trim());
        params.put("cover", s);
        params.put("mobile", bindingView.etMobile.getText().toString().trim());
        // The screen closes only after the server accepts the post; on error it stays open with
        // its inputs and images intact.
        OkGoUtils.getinstance(this).postNoDialog(HttpUtil.UserUrl.advice, this, params, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                ToastUtils.showShort("感谢您的反馈");
                finish();
            }

            @Override
            public void onError(Response response, String err) {
                super.onError(response, err);
            }
        });

    }

    /**
     * Returns false at the first failing check, so only one prompt is shown: the empty feedback
     * text is reported before the phone number.
     */
    private boolean isOk(){
        if (TextUtils.isEmpty(bindingView.etSuggest.getText().toString().trim())){
            ToastUtils.showShort("写点建议呗");
            return false;
        }
        if (!RegexUtils.isMobileExact(bindingView.etMobile.getText().toString().trim())){
            ToastUtils.showShort("留个手机号呗.");
            return false;
        }
        return true;
    }
}
