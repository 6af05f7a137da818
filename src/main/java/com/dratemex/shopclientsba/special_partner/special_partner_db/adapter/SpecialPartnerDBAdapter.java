package com.dratemex.shopclientsba.special_partner.special_partner_db.adapter;

import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.utils.common.adapter.EntityDirectoryAdapter;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;

import java.util.List;

/**
 * Adapter for the special partner list; rows live in the inherited entityList, and the callback
 * passed in receives the clicks.
 */
public class SpecialPartnerDBAdapter extends EntityDirectoryAdapter {

    /**
     * Constructor with data
     *
     * @param bBOList      List of Entity
     * @param adapteClicks Call back
     */
    public SpecialPartnerDBAdapter(List<SpecialPartner> bBOList, AdapterClicks adapteClicks) {
        super(bBOList, adapteClicks);
    }

    /**
     * Add more data
     *
     * @param bBOList list of Entity
     */
    public void addData(List<SpecialPartner> bBOList) {
        // A null list is ignored: existing rows stay and no change is reported.
        if (bBOList != null) {
            entityList.addAll(bBOList);
            // The new rows start at the old size, e.g. 10 rows plus 5 added gives start 15 - 5 =
            // 10 and count 5.
            notifyItemRangeInserted(entityList.size() - bBOList.size(), bBOList.size());
        }
    }

    /**
     * Clears all data
     */
    public void clearData() {
        entityList.clear();
        notifyDataSetChanged();
    }
}
