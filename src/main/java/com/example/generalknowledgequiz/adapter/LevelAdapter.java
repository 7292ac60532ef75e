/*
 * Binds one ProgressModel per level to a RecyclerView row showing the level number and high score.
 * Rows whose isShow is 1 are drawn fully opaque and report clicks through itemClick. Any other
 * value dims the row to 40% opacity and reports the click through showToast instead. The host must
 * call setClickListener before rows are clicked.
 */
package com.example.generalknowledgequiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ProgressModel;

import java.util.List;

/**
 * A row a level with its high score; a locked level is dimmed and only asks for a toast.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    Context context;
    List<ProgressModel> progressModelList;
    ItemClick itemClick;

    public LevelAdapter(Context context, List<ProgressModel> progressModelList) {
        this.context = context;
        this.progressModelList = progressModelList;
    }

    public void setClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void itemClick(int position);

        void showToast(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProgressModel progressModel = progressModelList.get(position);
        // Both values are formatted into string resources, so level_no 3 fills the placeholder of
        // R.string.level.
        holder.tv_level.setText(context.getString(R.string.level, progressModel.level_no));
        holder.tv_high_score.setText(context.getString(R.string.high_score, progressModel.highScore));
        // Any isShow other than 1, such as 0, counts as locked.
        holder.itemView.setAlpha(progressModel.isShow == 1 ? 1f : 0.4f);
        holder.itemView.setOnClickListener(v -> {
            if (progressModel.isShow == 1) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays right if rows move after binding.
                itemClick.itemClick(holder.getAdapterPosition());
            } else {
                itemClick.showToast(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return progressModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_level, tv_high_score;

        ViewHolder(View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_high_score = itemView.findViewById(R.id.tv_high_score);
        }
    }
}
