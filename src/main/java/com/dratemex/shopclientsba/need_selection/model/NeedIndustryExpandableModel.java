/*
 * Holds one industry as an expandable, multi-check group of need sectors, with the industry's name
 * as the group title and its id and list position kept beside it.
 */
package com.dratemex.shopclientsba.need_selection.model;

import com.dratemex.shopclientsba.utils.common.model.NeedSector;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;
import java.util.Set;

public class NeedIndustryExpandableModel extends MultiCheckExpandableGroup
{
    public long industryId;
    public int position;
    public Set<Long> selected;

    public NeedIndustryExpandableModel(int position,long industryId,String industryName, List<NeedSector> items) {
        super(industryName, items);
        this.industryId = industryId;
        this.position = position;
    }
}
