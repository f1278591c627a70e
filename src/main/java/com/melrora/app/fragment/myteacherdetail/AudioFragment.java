/*
 * Lists the audio homework entries (type=1) for the teacher_uid passed in the arguments, reloading
 * the whole list on every onResume so changes show on return. Tapping a row opens
 * AudioPlayerActivity with the entry. A long press opens a delete dialog whose confirm button
 * calls deleteData, which deletes the entry on the server and then removes the row locally. The
 * homeworks field is shared by the loader, the delete path and the adapter, which reads it on
 * every bind and count.
 */
package com.melrora.app.fragment.myteacherdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.activities.AudioPlayerActivity;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.HomeWorkBean;
import com.melrora.app.databinding.FragmentAudioBinding;
import com.melrora.app.dialog.ZuoYeDeleteDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：声音
 */
public class AudioFragment extends BaseFragment<FragmentAudioBinding> {
    /**
     * The empty default is replaced in onCreate by the "teacher_uid" argument; getArguments() must
     * not be null.
     */
    private String teacher_uid="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacher_uid=getArguments().getString("teacher_uid");
    }

    private AudioAdapter audioAdapter;
    @Override
    protected void init() {
        showContentView();
        audioAdapter = new AudioAdapter();
        bindingView.rvAudio.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        bindingView.rvAudio.setAdapter(audioAdapter);
    }

    /**
     * Adds nothing to the base class; the fetch runs in onResume instead, so it also repeats on
     * every return to the screen.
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
        // type=1 selects the audio entries from the same homework endpoint that PicFragment
        // queries with type=2.
        OkGoUtils.getinstance(getActivity()).getNoDialog(HttpUtil.Student.my_homeworks + "?teacher_uid="+teacher_uid+"&type=1", this, HomeWorkBean.class, new StringRequestCallBack<HomeWorkBean>() {
            @Override
            public void onSuccess(HomeWorkBean bean, Response response) {
                super.onSuccess(bean, response);
                // Replaces the field outright so the adapter reads the new list;
                // notifyDataSetChanged then rebinds every row.
                homeworks = bean.getHomeworks();
                audioAdapter.notifyDataSetChanged();
                int size = homeworks.size();
                if (size > 0) {
                    bindingView.tvEmpty.setVisibility(View.GONE);
                } else {
                    bindingView.tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, String error) {
                // On error the previous list and empty-text state are left as they were.
                super.onError(response, error);

            }
        });
    }


    /**
     * position is the index the row had when it was bound; the local list changes only once the
     * server reports success.
     */
    private void deleteData(String id, int position) {
        OkGoUtils.getinstance(getActivity()).getWithDialog(HttpUtil.Student.homeworks_delete + "?id="+id, this, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                ToastUtils.showShort("删除成功");
                // Removal happens only in the success callback, so a failed delete leaves the row
                // in place.
                homeworks.remove(position);
                audioAdapter.notifyItemRemoved(position);


                // Rows after the removed one shift up while their listeners still hold old
                // indices, so rebinding them refreshes i. Example: with five rows, deleting
                // position 1 leaves size 4 and rebinds positions 1 to 3; deleting position 4
                // leaves size 4, equal to position, so nothing is rebound.
                if(position != homeworks.size()){  // 如果移除的是最后一个，忽略
                    audioAdapter.notifyItemRangeChanged(position, homeworks.size() - position);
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
     * Data for the adapter; replaced by each load and shrunk by each delete.
     */
    private List<HomeWorkBean.HomeworksBean> homeworks=new ArrayList<>();
    class  AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHold>{

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            ViewHold holder = new ViewHold(LayoutInflater.from(getActivity()).inflate(R.layout.item_audio, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold viewHold, int i) {
            viewHold.title.setText(homeworks.get(i).getTitle());
            viewHold.date.setText(homeworks.get(i).getCreate_at());
            viewHold.time.setText(homeworks.get(i).getSound_time());

            // These listeners capture the bind index i, which is why deleteData rebinds the
            // shifted rows.
            viewHold.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ZuoYeDeleteDialog deleteDialog = ZuoYeDeleteDialog.getInstance();
                    deleteDialog.tag(getActivity()).show();
                    deleteDialog.getConfimTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the confirm dialog first, then deletes the entry at the
                            // captured index.
                            deleteDialog.dismiss();
                            deleteData(homeworks.get(i).getId(),i);
                        }
                    });

                    // Consumed, so releasing the press opens no player over the dialog.
                    return true;
                }

            });

            viewHold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),AudioPlayerActivity.class);
                    // Passes code 2 together with the tapped homework entry to the player.
                    intent.putExtra("code",2);
                    // The extra is sent as Serializable, so HomeworksBean implements
                    // Serializable.
                    intent.putExtra("homebean",homeworks.get(i));
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return homeworks.size();
        }

        /**
         * Holds the title, creation date and sound length views of item_audio.
         */
        public class ViewHold extends RecyclerView.ViewHolder {
            TextView title,date,time;
            public ViewHold(@NonNull View itemView) {
                super(itemView);
                title=itemView.findViewById(R.id.tv_title);
                date = itemView.findViewById(R.id.tv_date);
                time=itemView.findViewById(R.id.tv_time);
            }
        }
    }
    @Override
    public int setContent() {
        // The generated binding for this layout supplies rvAudio and tvEmpty.
        return R.layout.fragment_audio;
    }
}
