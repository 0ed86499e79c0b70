/*
 * Shows Task entries as checkbox rows and keeps each Task's selected flag in step with its box.
 * The constructor pre-selects tasks whose names occur in the given job type text. getView then
 * binds each box to that flag, and sends every change, with its row position, to the supplied
 * OnCheckChangeListener before storing it on the Task.
 */
package com.dallario.pros.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.interfaces.OnCheckChangeListener;
import com.dallario.pros.model.Task;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

    private List<Task> taskList = null;
    public Context context;
    private LayoutInflater inflater;
    private OnCheckChangeListener onCheckChangeListener;
    private String selectedJobType;


    /**
     * selectedjobType is matched against each task's name to decide which boxes start out checked:
     * a task whose name appears anywhere in it starts selected.
     */
    public TaskAdapter(List<Task> states, String selectedjobType, Context context, OnCheckChangeListener onCheckChangeListener) {
        this.taskList = states;
        this.context = context;
        this.onCheckChangeListener = onCheckChangeListener;
        this.selectedJobType = selectedjobType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a job type of "Deep Clean, 2 Maids", a task named "Deep Clean" starts checked, and
        // so would one named "Clean", since this is a substring test. Tasks that do not match keep
        // whatever flag they already had.
        for (Task task : taskList) {
            if (selectedJobType.contains(task.getTask()))
                task.setSelected(true);
        }
    }


    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Task getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            id = taskList.get(position).getId();
        } catch (Exception e) {
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = inflater.inflate(R.layout.location_item, parent, false);
            viewholder.idChkLocation = (CheckBox) convertView.findViewById(R.id.idChkLocation);
            viewholder.idChkLocation.setTypeface(MyApplication.medium);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        // A new listener is attached on every bind so it captures this row's position. Because it
        // is attached before setChecked, a recycled box whose state differs fires it during
        // binding with this row's position and stored flag.
        viewholder.idChkLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onCheckChangeListener.onCheckChange(position, isChecked);
                // The callback runs before the Task is updated, so a listener that reads the Task
                // inside onCheckChange still sees the previous flag.
                taskList.get(position).setSelected(isChecked);
            }
        });
        // The box follows the Task's own selected flag, so a choice the user made stays when the
        // row is bound again.
        viewholder.idChkLocation.setChecked(taskList.get(position).isSelected());

        // The task name becomes the checkbox label.
        viewholder.idChkLocation.setText(taskList.get(position).getTask());


        return convertView;
    }


    /*****************************************************
     * IMPLEMENT DATA HOLDER CLASS FOR LIST CONTENT VIEW *
     *****************************************************/

    class Viewholder {

        CheckBox idChkLocation;
    }
}
