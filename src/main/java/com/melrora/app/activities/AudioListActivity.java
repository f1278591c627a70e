/*
 * Lists the .aac recordings in the app's internal files directory. A tap opens a recording in
 * AudioPlayerActivity, and a long press deletes it after a confirmation dialog. The list is
 * rescanned on every onResume and kept in the files field, which the inner adapter reads directly.
 * Because of this, each change to the list must be followed by an adapter notification. An
 * empty-state view is shown whenever the list has no entries and hidden otherwise.
 */
package com.melrora.app.activities;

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

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.databinding.ActivityAudiolistBinding;
import com.melrora.app.dialog.LuYinDeleteDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//录音列表 展示
public class AudioListActivity extends BaseActivity<ActivityAudiolistBinding> {
    /**
     * Shared by the activity and the adapter, and replaced wholesale on each resume. The adapter
     * always sizes and binds from the current list.
     */
    private List<File> files = new ArrayList<>();

    private AudioAdapter audioAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiolist);
        showContentView();

        init();
    }

    /**
     * Only wires up the adapter and the back button. The list is filled later in onResume, which
     * runs after onCreate.
     */
    private void init() {
        audioAdapter = new AudioAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bindingView.rvAudio.setLayoutManager(layoutManager);
        bindingView.rvAudio.setAdapter(audioAdapter);
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning on every resume picks up recordings added or removed while another screen was
        // in front. The extension check is case-sensitive, so a file ending in ".AAC" is left out.
        files = FileUtils.listFilesInDirWithFilter(getFilesDir(), new FileFilter() {
            @Override
            public boolean accept(File file) {
                String extension = FileUtils.getFileExtension(file);
                if (extension.equals("aac")) {
                    return true;
                }
                return false;
            }
        });

        if (files.size() == 0) {
            bindingView.rvEmpty.setVisibility(View.VISIBLE);
        } else {
            bindingView.rvEmpty.setVisibility(View.GONE);
        }
        // Reverses whatever order the directory listing returned before the adapter redraws.
        Collections.reverse(files);
        audioAdapter.notifyDataSetChanged();
    }


    class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHold> {
        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AudioListActivity.this).inflate(R.layout.item_audio, null);
            return new ViewHold(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHold hold, final int position) {
            hold.title.setText(files.get(position).getName());
            String sizeStr = FileUtils.getSize(files.get(position));
            hold.date.setText(sizeStr);
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AudioListActivity.this, AudioPlayerActivity.class);
                    // The player receives code 1 and the file's absolute path as extras.
                    intent.putExtra("code", 1);
                    intent.putExtra("filename", files.get(position).getAbsolutePath());
                    startActivity(intent);
                }
            });
            hold.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final LuYinDeleteDialog luYinDeleteDialog = LuYinDeleteDialog.getInstance().tag(AudioListActivity.this);
                    luYinDeleteDialog.show();
                    luYinDeleteDialog.getConfimTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            luYinDeleteDialog.dismiss();
                            // The file is deleted first. The list is changed only when the delete
                            // succeeds, so the rows keep matching what is on disk.
                            boolean delete = files.get(position).delete();
                            if (delete) {
                                files.remove(position);
                                ToastUtils.showShort("删除成功");
                                notifyItemRemoved(position);
                                // Rebinding the rows after the removed one refreshes the position
                                // each click handler captured. For example, with 3 files, deleting
                                // position 1 leaves 2 files and rebinds 1 row starting at position
                                // 1. Deleting the last row makes position equal the new size, so
                                // there is nothing to rebind.
                                if (position != files.size()) { // 如果移除的是最后一个，忽略
                                    notifyItemRangeChanged(position, files.size() - position);
                                }
                                if (files.size() == 0) {
                                    bindingView.rvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    bindingView.rvEmpty.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.showShort("删除失败");
                            }
                        }
                    });
                    // Consumed, so the press does not also open the player.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read from the shared field, so it must match the list after every change.
            return files.size();
        }

        public class ViewHold extends RecyclerView.ViewHolder {

            TextView title;
            TextView date;
            TextView time;

            public ViewHold(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                date = itemView.findViewById(R.id.tv_date);
                time = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
