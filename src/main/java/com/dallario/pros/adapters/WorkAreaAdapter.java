/*
 * Shows State entries as checkbox rows for choosing work areas, copying each box's state into the
 * State's selected flag. Every change is also sent, with its row position, to the supplied
 * OnCheckChangeListener. setStateList replaces the list and asks the view to redraw.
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
import com.dallario.pros.model.State;

import java.util.List;

public class WorkAreaAdapter extends BaseAdapter {

    private List<State> states = null;
    public Context context;
    private LayoutInflater inflater;
    private OnCheckChangeListener onCheckChangeListener;


    public WorkAreaAdapter(List<State> states, OnCheckChangeListener onCheckChangeListener, Context context) {
        this.states = states;
        this.context = context;
        this.onCheckChangeListener = onCheckChangeListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setStateList(List<State> states) {
        this.states = states;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public State getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // The string id is parsed with Long.parseLong; if parsing or the lookup throws, 0 is
            // returned.
            id = Long.parseLong(states.get(position).getId());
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
            // The row layout is inflated, and its checkbox is looked up and given a typeface, only
            // when no recycled view is offered.
            convertView = inflater.inflate(R.layout.location_item, parent, false);
            viewholder.idChkLocation = (CheckBox) convertView.findViewById(R.id.idChkLocation);
            viewholder.idChkLocation.setTypeface(MyApplication.medium);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        // The listener is replaced on each bind so it refers to the current position. Because it
        // is set before setChecked, a recycled box with a different state fires it during binding
        // for this row.
        viewholder.idChkLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onCheckChangeListener.onCheckChange(position, isChecked);
                states.get(position).setSelected(isChecked);
            }
        });

        // The checked state is read from the State, so choices the user made stay when rows scroll
        // away and are bound again.
        viewholder.idChkLocation.setChecked(states.get(position).isSelected());
        // The State's content becomes the checkbox label.
        viewholder.idChkLocation.setText(states.get(position).getContent());


        return convertView;
    }


    /*****************************************************
     * IMPLEMENT DATA HOLDER CLASS FOR LIST CONTENT VIEW *
     *****************************************************/

    class Viewholder {

        CheckBox idChkLocation;
    }
}
