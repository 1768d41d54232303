package com.elreto.Beans;

import com.norvalia.BeansLib.ItemBundle;
import com.norvalia.BeansLib.ReportBean;

public class TopupItem {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    // Item kind: TYPE_GROUP or TYPE_CHILD
    int type;

    // When the item is a parent (group)
    ItemBundle groupData;

    // When the item is a child
    ReportBean childData;

    // Just for group item to control expand or collapse view
    boolean isExpanded;

    /**
     * The type argument is not checked against the data, so TYPE_CHILD can be paired with group
     * data. Here childData stays null.
     */
    public TopupItem(int type , ItemBundle groupData) {
        this.type = type;
        this.groupData = groupData;
        isExpanded = false;
    }

    /**
     * groupData stays null, and isExpanded keeps its default of false.
     */
    public TopupItem(int type , ReportBean childData) {
        this.type = type;
        this.childData = childData;
    }

    public ReportBean getChildData() {
        return childData;
    }

    public ItemBundle getGroupData() {
        return groupData;
    }

    public int getType() {
        return type;
    }
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setChildData(ReportBean childData) {
            this.childData = childData;
    }

    /**
     * Only meaningful for group items; child items carry the flag but nothing here reads it for
     * them.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGroupData(ItemBundle groupData) {
        this.groupData = groupData;
    }

    public void setType(int type) {
        this.type = type;
    }
}
