/*
 * Feeds an expandable list of weeks, where each group is a Week and its children are that week's
 * Day entries. A group row shows the week name, a progress bar drawn as two weighted layouts, and
 * a count of completed days. A child row shows the day name and a checked or unchecked box. Group
 * and child rows are recycled through convertView, with their holders kept in the view tag. Days
 * are read through getDays on each call, so the Week objects supply both the counts and the
 * content.
 */
package com.galvetec.morganfitness.data.standard.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvetec.morganfitness.R;
import com.galvetec.morganfitness.data.singletons.Constants;
import com.galvetec.morganfitness.data.standard.phase.week.Week;
import com.galvetec.morganfitness.data.standard.phase.week.day.Day;

import java.util.ArrayList;

public class WeekAdapter extends BaseExpandableListAdapter {
    /**
     * Weeks in display order; group positions index straight into this list.
     */
    private ArrayList<Week> items;
    private Context context;



    public WeekAdapter(Context context, int layoutResourceId,
                       ArrayList<Week> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from the week's days, so a week with no days has nothing to expand.
        return items.get(groupPosition).getDays().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getDays().get(childPosition);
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
        ParentItemHolder holder;

        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_week, null);

            holder = new ParentItemHolder();
            holder.title = (TextView) row.findViewById(R.id.tv_rowWeekName);
            holder.bar = (LinearLayout) row.findViewById(R.id.lay_dayProgressBar);
            holder.spacing = (LinearLayout) row.findViewById(R.id.lay_dayProgressSpacing);
            holder.dayComplete = (TextView) row.findViewById(R.id.tv_rowWeekDaysComplete);

            row.setTag(holder);
        } else {
            //Get the holder from the row's tag
            holder = (ParentItemHolder) row.getTag();
        }

        Week item = items.get(groupPosition);
        if(item != null) {
            holder.title.setText(item.getName());
            holder.title.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);

            //0 <= float <= 100; / 100 -> 0 <= float <= 1
            float percentage = item.getPercentageComplete() / 100.0F;

            // Bar and spacing share the row width by weight with zero base widths. At 40 percent
            // complete the weights are 0.4 and 0.6, so the bar fills 40 percent of the row.
            // Setting both each time keeps a recycled row from showing the previous week's
            // progress.
            holder.bar.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,percentage));
            holder.spacing.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1 - percentage));

            // Completed days are counted directly rather than taken from the percentage, so 3 of 5
            // done shows (3/5 days complete).
            int daysComplete = 0;

            for(Day day : item.getDays()) {
                if(day.isComplete()) {
                    daysComplete++;
                }
            }

            holder.dayComplete.setText("(" + daysComplete + "/" + item.getDays().size() + " days complete)");
        }

        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;
        ChildItemHolder holder;

        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_day, null);

            holder = new ChildItemHolder();
            holder.title = (TextView) row.findViewById(R.id.tv_rowDayName);
            holder.tick = (ImageView) row.findViewById(R.id.iv_rowDayTick);

            row.setTag(holder);
        } else {
            // Relies on recycled child rows carrying the ChildItemHolder set above.
            holder = (ChildItemHolder) row.getTag();
        }

        // Looked up through the week on each call, matching getChild.
        Day item = items.get(groupPosition).getDays().get(childPosition);
        if(item != null) {
            holder.title.setText(item.getName());
            holder.title.setTypeface(Constants.TYPEFACE_CUPRUM_REGULAR);

            // Both branches set the image, so a recycled row never keeps the previous day's tick.
            if(item.isComplete()) {
                //TICK
                holder.tick.setImageResource(android.R.drawable.checkbox_on_background);
            } else {
                //NO TICK
                holder.tick.setImageResource(android.R.drawable.checkbox_off_background);
            }

        }

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Views of a week row, including the two layouts whose weights draw the progress bar.
     */
    private static class ParentItemHolder {
        public TextView title;
        public TextView dayComplete;
        public LinearLayout bar;
        public LinearLayout spacing;
    }

    /**
     * Views of a day row: its name and completion checkbox image.
     */
    private static class ChildItemHolder {
        public TextView title;
        public ImageView tick;
    }
}
