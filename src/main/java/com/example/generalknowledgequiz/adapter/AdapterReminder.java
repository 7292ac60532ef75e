/*
 * Binds stored reminders to RecyclerView rows and turns row actions into calls back to its host.
 * Toggling a row's switch writes the new on/off state through PrefData and then calls onDoUpdate.
 * The delete control only calls onDoDelete and leaves the removal to the host. setInterface must
 * be called before any row is touched, because both listeners call deleteInterface directly.
 */
package com.example.generalknowledgequiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.example.generalknowledgequiz.util.PrefData;

import java.util.List;

/**
 * A row a reminder: its time, its days, a switch that stores on/off and a delete control.
 */
public class AdapterReminder extends RecyclerView.Adapter<AdapterReminder.ViewHolder> {

    List<ReminderModel> reminderModelList;
    Activity activity;
    DeleteInterface deleteInterface;

    public AdapterReminder(List<ReminderModel> reminderModelList, Activity activity) {
        this.reminderModelList = reminderModelList;
        this.activity = activity;
    }

    public void setInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    /**
     * Both methods receive the reminder's stored id, not its row position.
     */
    public interface DeleteInterface {
        void onDoDelete(int id);

        void onDoUpdate(int id);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReminderModel reminderModel = reminderModelList.get(position);
        holder.tv_time.setText(reminderModel.time);
        // repeat is a JSON list such as ["Mon","Wed"], shown as Mon, Wed
        holder.tv_repeat.setText(reminderModel.repeat.replaceAll("[\\[\\]\"]", "").replace(",", ", "));
        // The old listener is removed before setChecked, so a recycled row being set to this
        // reminder's state does not write that state under the previous reminder's id.
        holder.switch_on.setOnCheckedChangeListener(null);
        holder.switch_on.setChecked(reminderModel.ison);
        holder.switch_on.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The change is stored first, so the host sees the updated reminder when onDoUpdate
            // runs.
            PrefData.updateReminder(activity, isChecked, reminderModel.id);
            deleteInterface.onDoUpdate(reminderModel.id);
        });
        holder.btn_delete.setOnClickListener(v -> deleteInterface.onDoDelete(reminderModel.id));
    }

    @Override
    public int getItemCount() {
        return reminderModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_repeat, btn_delete;
        SwitchCompat switch_on;

        ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_repeat = itemView.findViewById(R.id.tv_repeat);
            switch_on = itemView.findViewById(R.id.switch_on);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
