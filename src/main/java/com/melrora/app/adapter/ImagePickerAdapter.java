/*
 * Shows picked images in a RecyclerView, optionally followed by one add cell. setImages copies the
 * given list and, when adding is allowed and the count is below maxImgCount, appends a blank
 * ImageItem as the add cell. isAdded records that, so getImages can strip the blank entry and
 * onBindViewHolder can tell its last row is the add cell. A click passes the row's index, or
 * SuggestionActivity.IMAGE_ITEM_ADD for the add cell, to the listener set through
 * setOnItemClickListener.
 */
package com.melrora.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.melrora.app.R;
import com.melrora.app.activities.SuggestionActivity;
import com.melrora.app.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures in a grid, followed by an "add" cell while fewer than maxImgCount are
 * chosen. A picture reports its index to the listener, the add cell reports -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private boolean canAdd;
    /**
     * When true, the last entry of mData is the blank placeholder rather than a picture, and every
     * reader of mData must skip it.
     */
    private boolean isAdded;   //是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount, boolean canAdd) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.canAdd = canAdd;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps the placeholder out of the caller's list.
        mData = new ArrayList<>(data);
        // For example, with maxImgCount 9 and canAdd true, 3 images give 4 rows and 9 images give
        // 9 rows with no add cell; with canAdd false there is never an add cell.
        isAdded = canAdd && mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Drops the trailing placeholder so callers see only real pictures; both branches
            // return a new list, so editing the result does not change the adapter.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        // Only the last row, and only while the placeholder exists; with 9 of 9 images, the last
        // row is a real picture.
        final boolean isAdd = isAdded && position == getItemCount() - 1;
        if (isAdd) {
            holder.iv_img.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
        } else {
            holder.tv_add.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().displayImg(mContext, mData.get(position).path, holder.iv_img, 1);
        }
        // A fresh listener is set on every bind, so a recycled holder always reports the position
        // of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, isAdd ? SuggestionActivity.IMAGE_ITEM_ADD : position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_add;

        SelectedPicViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
        }
    }
}
