/*
 * Lists the stored reminders and lets the user add or delete them. The floating button opens a
 * time picker, the picked time is saved in the `time` field, and then a repeat-days dialog builds
 * a new ReminderModel. That model is appended to the list in PrefData, the adapter is rebuilt from
 * storage, and the fragment is detached and reattached. Deletes requested by the adapter come back
 * through onDoDelete and refresh the same way. The shared `time` field means showDialog must only
 * run after the picker callback has set it.
 */
package com.example.generalknowledgequiz.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.adapter.AdapterReminder;
import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.ReminderModel;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.PrefData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class TimePickerFragment extends Fragment implements AdapterReminder.DeleteInterface {
    /**
     * Inflated root view; it must be assigned before init(), which looks up every child view
     * inside it.
     */
    View view;
    RecyclerView rec_remind;
    AdapterReminder adapter;
    /**
     * Set by the picker callback and read by the OK handler in showDialog; it stays null until a
     * time is picked.
     */
    String time = null;
    FloatingActionButton btn_add;
    /**
     * Replaced on every setAdapter call with a fresh list read from PrefData, so it always
     * reflects what storage held at that moment.
     */
    List<ReminderModel> reminderModelList =new ArrayList<>();
    DatabaseAccess manager;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_reminder, container, false);
        // init runs after inflation because it finds the RecyclerView and button inside `view`.
        init();
        return view;
    }

    private void init() {
        rec_remind = view.findViewById(R.id.rec_remind);
        btn_add = view.findViewById(R.id.btn_add);
        // Vertical and not reversed, so reminders show in stored order with the oldest at the top.
        rec_remind.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        setAdapter();
        btn_add.setOnClickListener(v -> {
            // Each tap reads the clock anew, so the picker opens at the current hour and minute.
            Calendar currentTime = Calendar.getInstance();
            int hour = currentTime.get(Calendar.HOUR_OF_DAY);
            int minute = currentTime.get(Calendar.MINUTE);
            // The final `false` is the 24-hour flag, so the picker works in AM/PM mode.
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    (view, hourOfDay, minute1, second) -> {
                        // Only the hour and minute are set, so today's date and the current
                        // seconds stay in calendar1. Only Constant.REMINDER_TIME_FORMAT's rendering of
                        // it is kept.
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar1.set(Calendar.MINUTE, minute1);
                        time = Constant.REMINDER_TIME_FORMAT.format(calendar1.getTime());
                        showDialog();
                    },
                    hour, minute, false);
            // The dialog's dark theme follows Constant.getNightMode rather than the picker
            // library's default.
            tpd.setThemeDark(Constant.getNightMode(getActivity()));
            tpd.show(requireFragmentManager(), "Timepickerdialog");
        });
    }

    /**
     * Reloads the reminder list from PrefData, makes a new adapter for it and registers this
     * fragment for the adapter's delete and update callbacks.
     */
    public void setAdapter() {
        reminderModelList = PrefData.getReminderList(getContext());
        adapter = new AdapterReminder(reminderModelList, getActivity());
        rec_remind.setAdapter(adapter);
        adapter.setInterface(this);
    }


    public void showDialog() {
        Constant.setDefaultLanguage(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_repeate_days, null);
        builder.setView(v);
        CheckBox cb_sun = v.findViewById(R.id.cb_sun);
        CheckBox cb_mon = v.findViewById(R.id.cb_mon);
        CheckBox cb_tue = v.findViewById(R.id.cb_tue);
        CheckBox cb_wed = v.findViewById(R.id.cb_wed);
        CheckBox cb_thu = v.findViewById(R.id.cb_thu);
        CheckBox cb_fri = v.findViewById(R.id.cb_fri);
        CheckBox cb_sat = v.findViewById(R.id.cb_sat);
        TextView btn_ok = v.findViewById(R.id.btn_ok);
        TextView btn_cancel = v.findViewById(R.id.btn_cancel);
        // The boxes are added Monday to Sunday, and index i is matched to
        // Constant.getReminderDaysList().get(i), so both lists must keep the same order; for
        // example, only cb_sun checked gives index 6.
        List<CheckBox> checkBoxes = new ArrayList<>();
        checkBoxes.add(cb_mon);
        checkBoxes.add(cb_tue);
        checkBoxes.add(cb_wed);
        checkBoxes.add(cb_thu);
        checkBoxes.add(cb_fri);
        checkBoxes.add(cb_sat);
        checkBoxes.add(cb_sun);
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        builder.setTitle(getResources().getString(R.string.repeat));
        List<String> list = new ArrayList<>();
        // The dialog is created and shown before the window background is changed, and
        // requireNonNull throws if it has no window.
        final AlertDialog dialog = builder.create();
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // Only checked boxes add their day name, so with none checked the reminder is saved with
        // an empty repeat list "[]".
        btn_ok.setOnClickListener(view -> {
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    list.add(Constant.getReminderDaysList().get(i));
                }
            }
            // Stored as a JSON array of day names, for example ["Mon","Fri"], the same form as the
            // default in PrefData.addReminderData.
            String repeatDays = new Gson().toJson(list);
            // Reads a fresh copy from storage rather than reusing reminderModelList, so the write
            // below replaces the whole stored list.
            List<ReminderModel> reminderModels = PrefData.getReminderList(getContext());
            ReminderModel reminderModel = new ReminderModel();
            // The id is one more than the last stored reminder's, so it stays unique after a delete.
            reminderModel.id = reminderModels.isEmpty() ? 1 : reminderModels.get(reminderModels.size() - 1).id + 1;
            reminderModel.time = time;
            reminderModel.repeat = repeatDays;
            // New reminders are stored switched on.
            reminderModel.ison = true;
            reminderModels.add(reminderModel);

            // Saving must come before setAdapter, because setAdapter reloads from storage and only
            // then shows the new entry.
            PrefData.setReminderList(getContext(), reminderModels);
            setAdapter();
            // Logs the days with quotes stripped, for example [Mon,Fri].
            Log.e("Level====", "" + repeatDays.replaceAll("\"", ""));
            if (getFragmentManager() == null) {
                throw new AssertionError();
            }
            // Detaching and reattaching rebuilds this fragment's view, so onCreateView and init
            // run again; without a fragment manager the code above throws AssertionError first.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();

            dialog.dismiss();
        });
        btn_cancel.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onDoDelete(int id) {
        PrefData.deleteReminder(getContext(),id);
        setAdapter();
        if (getFragmentManager() == null) {
            throw new AssertionError();
        }
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public void onDoUpdate(int id) {
        setAdapter();
    }

}
