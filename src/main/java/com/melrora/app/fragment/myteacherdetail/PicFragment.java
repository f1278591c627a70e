/*
 * Shows picture homework entries (type=2) in a three-column grid, reloading them on each onResume
 * for the teacher_uid argument. Each load replaces homeworks and, when the result is not empty,
 * rebuilds selImageList with one ImageItem per entry holding its url. Tapping a picture opens
 * MyZoomImageViewActivity for its url. A long press opens a delete dialog, and a confirmed delete
 * goes to the server first, then removes the cell and rebinds the cells after it.
 */
package com.melrora.app.fragment.myteacherdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.activities.MyZoomImageViewActivity;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.HomeWorkBean;
import com.melrora.app.databinding.FragmentPicBinding;
import com.melrora.app.dialog.ZuoYeDeleteDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：图片
 */
public class PicFragment extends BaseFragment<FragmentPicBinding> {
    private String teacher_uid="";
    /**
     * Request code under which the zoom preview is started for a result.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with a "teacher_uid" argument, since getArguments() returns
        // null otherwise.
        teacher_uid=getArguments().getString("teacher_uid");
    }

    private PicAdapter picAdapter;
    @Override
    protected void init() {
        showContentView();
        picAdapter = new PicAdapter();
        // Three cells per row.
        bindingView.rvPic.setLayoutManager(new GridLayoutManager(getActivity(),3));
        bindingView.rvPic.setAdapter(picAdapter);
    }

    /**
     * Adds nothing; loading happens in onResume, so the grid refreshes on each return to the
     * screen.
     */
    @Override
    protected void loadData() {
        super.loadData();
    }
    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }
    private void getdata() {
        // Same homework endpoint as AudioFragment, with type=2 selecting pictures.
        OkGoUtils.getinstance(getActivity()).getNoDialog(HttpUtil.Student.my_homeworks + "?teacher_uid="+teacher_uid+"&type=2", this, HomeWorkBean.class, new StringRequestCallBack<HomeWorkBean>() {
            @Override
            public void onSuccess(HomeWorkBean bean, Response response) {
                super.onSuccess(bean, response);
                homeworks = bean.getHomeworks();
                picAdapter.notifyDataSetChanged();
                if (homeworks.size() > 0) {
                    bindingView.tvEmpty.setVisibility(View.GONE);
                    // Cleared and refilled in the order of homeworks, so index n in both lists
                    // refers to the same entry.
                    selImageList.clear();
                    for (HomeWorkBean.HomeworksBean homeworksBean : homeworks) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = homeworksBean.getUrl();
                        selImageList.add(imageItem);
                    }

                } else {
                    bindingView.tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, String error) {
                // Errors keep the previous grid and empty-text state.
                super.onError(response, error);

            }
        });
    }

    /**
     * Deletes the entry with the given id on the server, then removes it from homeworks at
     * position.
     */
    private void deleteData(String id, int position) {
        OkGoUtils.getinstance(getActivity()).getWithDialog(HttpUtil.Student.homeworks_delete + "?id="+id, this, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                ToastUtils.showShort("删除成功");
                homeworks.remove(position);
                picAdapter.notifyItemRemoved(position);
                // Example: with four pictures, deleting position 0 leaves three, so positions 0 to
                // 2 rebind and their listeners get fresh indices; deleting position 3 leaves size
                // 3, equal to position, so nothing follows it to rebind.
                if(position != homeworks.size()){  // 如果移除的是最后一个，忽略
                    picAdapter.notifyItemRangeChanged(position, homeworks.size() - position);
                }

                if (homeworks.size() > 0) {
                    bindingView.tvEmpty.setVisibility(View.GONE);
                } else {
                    bindingView.tvEmpty.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onError(Response response, String error) {
                super.onError(response, error);
            }
        });
    }

    /**
     * Entries the adapter shows; replaced by getdata and shrunk by deleteData.
     */
    private List<HomeWorkBean.HomeworksBean> homeworks =new ArrayList<>();
    /**
     * One ImageItem per loaded entry, with path set to that entry's url.
     */
    private ArrayList<ImageItem> selImageList =new ArrayList<>(); //图片路径列表

    class  PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHold>{

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            ViewHold holder = new ViewHold(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pic, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold viewHold, int i) {
            // Loads the entry's url into the cell through GlideImageLoader.
            GlideImageLoader.getInstance().displayImg(getActivity(), homeworks.get(i).getUrl(), viewHold.pic, 1);

            viewHold.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyZoomImageViewActivity.class);
                    // Only the tapped entry's url is passed to the preview, not the whole list.
                    intent.putExtra("url",homeworks.get(i).getUrl());
                    startActivityForResult(intent,REQUEST_CODE_PREVIEW);
                }
            });
            // Confirming removes the entry at the captured index i, which stays correct because
            // each delete rebinds the cells after the removed one.
            viewHold.pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ZuoYeDeleteDialog deleteDialog = ZuoYeDeleteDialog.getInstance();
                    deleteDialog.tag(getActivity()).show();
                    deleteDialog.getConfimTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            deleteData(homeworks.get(i).getId(),i);
                        }
                    });

                    // Consumed, so releasing the press opens no preview over the dialog.
                    return true;

                }
            });
        }

        @Override
        public int getItemCount() {
            return homeworks.size();
        }

        public class ViewHold extends RecyclerView.ViewHolder {

            /**
             * The riv_image picture view of item_pic.
             */
            ImageView pic;
            public ViewHold(@NonNull View itemView) {
                super(itemView);
                pic=itemView.findViewById(R.id.riv_image);
            }
        }
    }
    @Override
    public int setContent() {
        // The generated binding for this layout supplies rvPic and tvEmpty.
        return R.layout.fragment_pic;
    }
}
