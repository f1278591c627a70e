/*
 * Shows a homework's picked images in a RecyclerView, followed by one add cell while fewer than
 * maxImgCount are picked. Unlike ImagePickerAdapter, the list never contains a placeholder:
 * getItemCount adds the extra row, and onBindViewHolder treats position images.size() as the add
 * cell. The picture and its delete control share a single click listener that passes the row's
 * index.
 */
package com.melrora.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.melrora.app.R;
import com.melrora.app.activities.SendPicActivity;
import com.melrora.app.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures of a homework, then an add cell while fewer than maxImgCount are chosen.
 * A picture reports its index, the add cell SendPicActivity.IMAGE_ITEM_ADD, and a picture's delete
 * control, tagged "123", its index.
 */
public class SendHomeWorkImagePickerAdapter extends RecyclerView.Adapter<SendHomeWorkImagePickerAdapter.ViewHold> {
    private final Context context;
    private final int maxImgCount;
    private final boolean showDelete;
    private List<ImageItem> images;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Keeps the given list until setImages replaces it. */
    public SendHomeWorkImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount, boolean showDelete) {
        this.context = context;
        // The constructor keeps the caller's list itself, while setImages stores a copy.
        this.images = images;
        this.maxImgCount = maxImgCount;
        this.showDelete = showDelete;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns the adapter's own list, not a copy, so a caller who edits it changes what is
        // shown after the next notify.
        return images;
    }

    @Override
    public int getItemCount() {
        // For example, with maxImgCount 9, 3 images give 4 rows and 9 images give 9.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHold(LayoutInflater.from(context).inflate(R.layout.item_sendhomework_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {
        // Position images.size() exists only when getItemCount added the extra row, so this is
        // true only for the add cell.
        final boolean isAdd = position == images.size();
        final int index = isAdd ? SendPicActivity.IMAGE_ITEM_ADD : position;
        if (isAdd) {
            // Clears any picture left in a recycled holder.
            holder.image.setImageDrawable(null);
        } else {
            GlideImageLoader.getInstance().displayImg(context, images.get(position).path, holder.image, 1);
        }
        holder.add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(showDelete && !isAdd ? View.VISIBLE : View.GONE);
        // Both the image and the delete view get the same listener and index, so the tag is what
        // lets the receiver tell a delete click from a picture click.
        holder.delete.setTag("123");
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, index);
                }
            }
        };
        // The add view itself gets no listener; only the image and delete views do.
        holder.image.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
    }

    class ViewHold extends RecyclerView.ViewHolder {
        ImageView image;
        View add;
        View delete;

        ViewHold(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            add = itemView.findViewById(R.id.tv_add);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
