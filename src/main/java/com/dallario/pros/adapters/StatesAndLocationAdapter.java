/*
 * Shows each State's content as a single text row from the list_item layout, reusing rows through
 * a Viewholder kept as the view's tag. setStateList replaces the backing list and asks the view to
 * redraw.
 */
package com.dallario.pros.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.State;

import java.util.List;

public class StatesAndLocationAdapter extends BaseAdapter {

    private List<State> states = null;
    public Context context;
    private LayoutInflater inflater;


    public StatesAndLocationAdapter(List<State> states, Context context) {
        this.states = states;
        this.context = context;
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
            // The id is kept as a string: Long.parseLong turns "42" into 42. A value that does not
            // parse, or a failed lookup, returns 0.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        // The layout is inflated and the TextView is looked up and given a typeface only when no
        // recycled row is offered.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            viewholder.idItem = (TextView) convertView.findViewById(R.id.idItem);
            viewholder.idItem.setTypeface(MyApplication.medium);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        // The text is set on every bind, so a recycled row always shows this position's State.
        viewholder.idItem.setText(states.get(position).getContent());


        return convertView;
    }


    /*****************************************************
     * IMPLEMENT DATA HOLDER CLASS FOR LIST CONTENT VIEW *
     *****************************************************/

    class Viewholder {

        TextView idItem;
    }
}
