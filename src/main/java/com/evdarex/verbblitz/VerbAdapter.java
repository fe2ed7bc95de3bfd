package com.evdarex.verbblitz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a verb: the verb in the language the list is sorted by, the other language under it,
 * and a coloured background when the verb is learnt.
 */
public class VerbAdapter extends ArrayAdapter<Verb> {

    public Boolean headerIsEnglish = false;

    public VerbAdapter(Context context, ArrayList<Verb> verbs) {
        super(context, R.layout.verb_row, verbs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.verb_row, parent, false);
        }
        Verb v = getItem(position);
        TextView header = row.findViewById(R.id.header);
        TextView subheader = row.findViewById(R.id.subheader);
        if (headerIsEnglish) {
            header.setText(v.getEnglishInfinitive());
            subheader.setText(v.getInfinitive());
        } else {
            header.setText(v.getInfinitive());
            subheader.setText(v.getEnglishInfinitive());
        }
        row.setBackgroundColor(v.isLearnt ? getContext().getResources().getColor(R.color.learnt) : Color.TRANSPARENT);
        return row;
    }

}
