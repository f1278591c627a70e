/*
 * Lets the user pick up to maxImgCount images into a grid and submit each one as a separate
 * homework record for the teacher_uid passed in the launching intent. onItemClick and
 * onActivityResult keep selImageList and the adapter in step: picker results are appended, preview
 * results replace the whole list, and clicks on views tagged "123" remove an entry. postData
 * uploads every image through OSSUtil.uploadHomework, then saves each returned URL with its own
 * homeworks_save request. The activity finishes only once every save has answered with success,
 * and the dialog's dismiss listener removes already-saved images from the selection.
 */
package com.melrora.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.adapter.SendHomeWorkImagePickerAdapter;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.databinding.ActivitySendpicBinding;
import com.melrora.app.dialog.CommonDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.OSSUtil;
import com.melrora.app.utils.PickImageGlideImageLoader;
import com.melrora.app.utils.oss.UploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交作业
 *
 */

public class SendPicActivity extends BaseActivity<ActivitySendpicBinding> implements SendHomeWorkImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as the add tile, opening the image picker instead of
     * a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_DELETE=-2;
    /**
     * Each request code is paired in onActivityResult with a result code: SELECT with
     * RESULT_CODE_ITEMS, PREVIEW with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    private SendHomeWorkImagePickerAdapter adapter;
    private TextView title;
    /**
     * The adapter receives this same list in its constructor, and every change here is followed by
     * adapter.setImages so the grid shows it.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 20;               //允许选择图片最大数
    /**
     * Written by every upload callback of the current submit and shown in the progress text and
     * the error toast.
     */
    private int uploadedCount=0;
    /**
     * Sent as the teacher_uid parameter of every save request; getStringExtra returns null when
     * the extra is absent.
     */
    private String teacher_uid="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpic);
        showContentView();
        initView();
        // initEvent creates selImageList and the adapter, so it has to run before any click or
        // activity result can reach onItemClick or onActivityResult.
        initEvent();
        initImagePicker();
    }

    private void initEvent() {
        getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView recyclerView = bindingView.recyclerView;

        selImageList = new ArrayList<>();
        adapter = new SendHomeWorkImagePickerAdapter(this, selImageList, maxImgCount,true);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        bindingView.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
    }

    private void initView() {
        Intent intent=getIntent();
        if(null!=intent){
            teacher_uid=intent.getStringExtra("teacher_uid");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on a view carrying this tag deletes the image at that position rather than
        // opening the picker or a preview.
        if ("123".equals(view.getTag())){
            selImageList.remove(position);
            adapter.setImages(selImageList);
        }else {
            switch (position) {
                case IMAGE_ITEM_ADD:
                    //打开选择,本次允许选择的数量
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
                default:
                    //点击预览
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    // The preview screen can delete images, and it returns the surviving list,
                    // which onActivityResult takes through REQUEST_CODE_PREVIEW.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                    break;
            }
        }

    }


    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings also apply to any other
        // screen that opens the picker until it sets its own.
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

    /**
     * 图片选择结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended, because each picker session was limited to the free
                // slots.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // Cleared and refilled because the returned list is the complete set left after
                // deletions in the preview.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }

    private void postData(){
        if (selImageList.size() == 0){
            ToastUtils.showShort("请添加图片");
            return;
        }
        // Reset per submit so the counts and indexes of an earlier attempt do not carry over: each
        // submit keeps the indexes of its saved images in its own list.
        final ArrayList<Integer> index=new ArrayList<Integer>();
        uploadedCount = 0;
        List<ImageItem> adapterImages = adapter.getImages();
        ArrayList<String> images = new ArrayList<>();
        final CommonDialog dialog = CommonDialog.getInstance().tag(this);
        dialog.show();
        dialog.setText("正在提交作业");
        // Runs on every dismissal, whether after full success, a failed upload or a failed save,
        // and drops from selImageList each image whose save succeeded, looked up by its recorded
        // index in adapterImages.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                for(Integer i : index){
                    selImageList.remove(adapterImages.get(i));
                    adapter.setImages(selImageList);
                }}
        });
        if (adapterImages.size() > 0){
            for (int i = 0; i < adapterImages.size(); i++) {
                final int finalI = i;
                // Every image goes through two steps: an upload that returns a URL, then a
                // homeworks_save request carrying that URL.
                OSSUtil.getInstance().uploadHomework(adapterImages.get(i).path, new UploadListener() {
                    @Override
                    public void uploadSucc(String url) {
                        // Uploads run concurrently and finish in any order. uploadedCount counts
                        // completions, not positions. For example, with 3 images, the second
                        // completion sets it to 2 whichever image it was.
                        uploadedCount += 1;
                        images.add(url);
                        // Each URL is saved as its own record with type "2" and an empty
                        // sound_time, so a submit of n images makes n save requests.
                        Map<String,String> params=new HashMap<>();
                        params.put("title","图片");
                        params.put("teacher_uid",teacher_uid);
                        params.put("type","2");
                        params.put("url",url);
                        params.put("sound_time","");
                        OkGoUtils.getinstance(SendPicActivity.this).postNoDialog(HttpUtil.Student.homeworks_save,this,Object.class, params, new StringRequestCallBack() {
                            @Override
                            public void onSuccess(Object o, Response response) {
                                super.onSuccess(o, response);
                                dialog.setText("已提交"+uploadedCount+"张图片");
                                index.add(finalI);
                                // Only the response that completes the last save finishes the
                                // activity, whatever order the saves answer in. Earlier responses
                                // just update the progress text.
                                if(index.size()==adapterImages.size()){
                                    ToastUtils.showShort("上传成功");
                                    dialog.dismiss();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Response response, String err) {
                                super.onError(response, err);
                                ToastUtils.showShort("第"+uploadedCount+"张上传失败");
                                // A failed save closes the dialog, as a failed upload does.
                                dialog.dismiss();
                            }
                        });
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
            ToastUtils.showShort("请添加照片");
            dialog.dismiss();
        }
    }
}
