/*
 * Feeds a two-level expandable list in which each group is a FirstClass from the list passed in,
 * and each child is a ProductSpec from that group's own items list. The Android list calls the
 * count and view methods. The extra getters (codes, title, child name, total) read the same nested
 * data for outside callers. Several methods treat a group as having children only when its
 * getSubclassCount is non-zero: the child count, getChild, getChildName and the group row's arrow.
 * Group rows are recycled through an ExpandableGroupHolder, while child rows are inflated anew
 * each time.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.FirstClass;
import com.brivovo.wanshida.model.ProductSpec;

import java.util.ArrayList;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {
    final private String tag = ExpandableCategoryAdapter.class.getSimpleName();
    
    /**
     * Stores the caller's list reference, not a copy. Every accessor casts its entries to
     * FirstClass, so any other element type throws ClassCastException.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    
    /**
     * Pixel height put into the layout params of each group row when that row is first inflated.
     */
    private int groupHeight;
    
    /**
     * Values returned by getGroupType. They must lie in 0 to getGroupTypeCount() - 1, which is why
     * that method returns 2.
     */
    final private int evenType = 0;
    final private int oddType = 1;
    
    public ExpandableCategoryAdapter(Context context,ArrayList content, int groupHeight) {
        
        this.items = content;
        this.groupHeight = groupHeight;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads the child's ProductSpec id directly, without the subclass-count check that
     * getChildName and getChild make.
     */
    public int getChildCode(int groupPosition, int childPosition) {
        
        return ((ProductSpec)((FirstClass)items.get(groupPosition)).items.get(childPosition)).id;
    }

    public String getGroupTitle(int groupPosition) {
        
        return ((FirstClass)items.get(groupPosition)).name;
    }

    public int getGroupCode(int groupPosition) {

        return ((FirstClass)items.get(groupPosition)).id;
    }

    public String getChildName(int groupPosition, int childPosition) {
        
        String childName = null;
        // A group whose getSubclassCount is 0 yields null here, and that null is what getChildView
        // sets as the row text.
        if(((FirstClass)items.get(groupPosition)).getSubclassCount() != 0){
            childName = ((ProductSpec)((FirstClass)items.get(groupPosition)).items.get(childPosition)).title;
        }else{
            DebugLog.logVerbose(tag,"getChildName==null");
        }
        return childName;
    }

    public int getChildTotal(int groupPosition) {
        
        return ((FirstClass)items.get(groupPosition)).getSubclassCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        
        Object obj = null;
        if( ((FirstClass)items.get(groupPosition)).getSubclassCount() != 0){
            obj = ((FirstClass)items.get(groupPosition)).items.get(childPosition);
        }else{
            DebugLog.logVerbose(tag,"getChild==null");
        }
        return obj;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        
        // A new child row is inflated on every call; the incoming convertView is replaced rather
        // than reused.
        convertView = inflater.inflate(R.layout.product_fragment_expandablelistview_child, null);
        TextView product_child = (TextView)convertView.findViewById(R.id.product_fragment_expandablelistview_child_textview);
        product_child.setText(getChildName(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        
        int childrenCount = 0;
        // The count is items.size() only when getSubclassCount is non-zero. For example, a group
        // holding 3 items but reporting 0 subclasses returns 0 here and shows no children.
        if(((FirstClass)items.get(groupPosition)).getSubclassCount() != 0){
            childrenCount = ((FirstClass)items.get(groupPosition)).items.size();
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        
        return groupPosition;
    }
    
    @Override
    public int getGroupType(int groupPosition) {
        // Alternates by position: groups 0, 2, 4 get evenType and groups 1, 3, 5 get oddType, so
        // the list hands a recycled view only to a row of the same parity.
        if(groupPosition % 2 == 0){
            return evenType;
        }else{
            return oddType;
        }
    }

    @Override
    public int getGroupTypeCount() {
        
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableGroupHolder holder;
        // The height is applied only to newly inflated rows; a recycled row keeps the params it
        // got when it was created.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.product_fragment_expandablelistview_group, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,groupHeight);
            convertView.setLayoutParams(layoutParams);
            
            holder = new ExpandableGroupHolder(ExpandableCategoryAdapter.this);
            holder.title = (TextView)convertView.findViewById(R.id.product_fragment_expandablelistview_item_title);
            holder.arrow = (ImageView)convertView.findViewById(R.id.product_fragment_expandablelistview_open_flag);
            convertView.setTag(holder);
        }else{
            holder = (ExpandableGroupHolder)convertView.getTag();
        }
        holder.title.setText(getGroupTitle(groupPosition));
        
        // The arrow points up when expanded and down when collapsed. A group with no children
        // always gets the right arrow, whatever isExpanded says.
        if(getChildrenCount(groupPosition) > 0){
            if(isExpanded){
                holder.arrow.setImageResource(R.drawable.firstclass_arrow_up);
            }else{
                holder.arrow.setImageResource(R.drawable.firstclass_arrow_down);
            }
        }else{
            holder.arrow.setImageResource(R.drawable.firstclass_arrow_right);
        }
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
