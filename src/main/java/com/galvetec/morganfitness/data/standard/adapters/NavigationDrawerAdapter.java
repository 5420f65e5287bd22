/*
 * Feeds the navigation drawer's expandable list. Each NavigationDrawerItemFragment is a group row
 * showing its title and icon. Only a group whose item is a PhaseFragment has children, one per
 * Phase in the phases list. Phase child rows show the phase name and a bracketed difficulty label,
 * and their background colour comes from the Difficulty constants. Every PhaseFragment group
 * shares the same phases list, so child positions index phases directly whichever group they
 * belong to. Rows are inflated fresh on each call.
 */
package com.galvetec.morganfitness.data.standard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.activities.fragments.NavigationDrawerItemFragment;
import com.galvetec.morganfitness.activities.fragments.navigationdraweritemfragments.PhaseFragment;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.singletons.Difficulty;
import com.galvetec.morganfitness.data.standard.phase.Phase;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends BaseExpandableListAdapter {
    /**
     * Drawer entries in display order; group positions index straight into this list.
     */
    private ArrayList<NavigationDrawerItemFragment> items;
    /**
     * Phases listed under any PhaseFragment group.
     */
    private ArrayList<Phase> phases;
    private Context context;

    public NavigationDrawerAdapter(Context context, int resource,
                                   ArrayList<NavigationDrawerItemFragment> data, ArrayList<Phase> phases) {
        this.items = data;
        this.context = context;
        this.phases = phases;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Other drawer entries report zero children, so expanding them shows nothing.
        if(items.get(groupPosition) instanceof PhaseFragment) {
            return phases.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Non-phase groups give null here, in step with their zero child count.
        if(items.get(groupPosition) instanceof PhaseFragment) {
            return phases.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        NavigationDrawerItemFragmentHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.row_navigation_drawer_item, null);
        holder = new NavigationDrawerItemFragmentHolder();
        holder.title = (TextView) row.findViewById(R.id.tv_rowTitleNavigationDrawerItem);
        holder.icon = (ImageView) row.findViewById(R.id.iv_rowNavigationDrawerItemIcon);
        // The holder is kept as the row's tag alongside the row it was built for.
        row.setTag(holder);

        NavigationDrawerItemFragment item = items.get(groupPosition);
        if(item != null) {
            holder.title.setText(item.getTitle());
            holder.title.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
            holder.icon.setImageResource(item.getIconResource());
        }

        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;
        ChildItemHolder holder;

        // This will only be displayed on the phase fragment child items

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.row_phase, null);
        holder = new ChildItemHolder();
        holder.title = (TextView) row.findViewById(R.id.tv_rowPhaseName);
        holder.difficulty = (TextView) row.findViewById(R.id.tv_rowPhaseDifficulty);
        row.setTag(holder);

        // childPosition alone selects the phase; groupPosition is not consulted because only phase
        // groups have children.
        Phase item = phases.get(childPosition);
        if(item != null) {
            holder.title.setText(item.getName());
            holder.title.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);
            // The difficulty string is wrapped in brackets, so a string Hard shows as (Hard).
            holder.difficulty.setText("(" + item.getDifficultyString() + ")");

            // The whole row's background follows the phase's difficulty.
            setBackgroundWithDifficulty(row, item.getDifficulty());
        }

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps HARD, MODERATE and EASY to their colours; any other value leaves the background as
     * inflated.
     */
    private void setBackgroundWithDifficulty(View view, int difficulty) {
        //Use difficulty values to determine correct colours
        if(difficulty == Difficulty.HARD) {
            view.setBackgroundColor(Difficulty.HARD_COLOR);
        } else if(difficulty == Difficulty.MODERATE) {
            view.setBackgroundColor(Difficulty.MODERATE_COLOR);
        } else if(difficulty == Difficulty.EASY) {
            view.setBackgroundColor(Difficulty.EASY_COLOR);
        }

    }

    /**
     * Public holder for a drawer entry's title and icon, stored as the group row's tag.
     */
    public static class NavigationDrawerItemFragmentHolder {
        public TextView title;
        public ImageView icon;
    }

    /**
     * Views of a phase child row.
     */
    private static class ChildItemHolder {
        public TextView title;
        public TextView difficulty;
    }
}
