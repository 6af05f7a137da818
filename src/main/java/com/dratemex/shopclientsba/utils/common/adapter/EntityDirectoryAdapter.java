/*
 * Shows a RecyclerView list that mixes two entity types in one row layout made of a name text and
 * a tag strip. onBindViewHolder checks each element's runtime type and fills the row either from a
 * business object, with demand and supply industries as coloured tags, or from a special partner,
 * with contact name, number and locations as tags. Clicks go back through
 * AdapterClicks.onItemClick, with the list position for partners and the business sc_id for
 * business objects. A partner's number tag opens the dialer instead. Nulls and elements of any
 * other type leave the row as the holder had it.
 */
package com.dratemex.shopclientsba.utils.common.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.gson.Gson;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.merchant_directory.model.BasicBusinessObject;
import com.dratemex.shopclientsba.merchant_directory.model.BusinessNeed;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * <h1>Generalized adapter for any entity</h1>
 */

public class EntityDirectoryAdapter extends RecyclerView.Adapter<EntityDirectoryAdapter.BusinessViewHolder> {

    /**
     * A raw list so it can hold both entity types; it is read at bind time, so after changing it
     * the caller must notify the adapter.
     */
    public List entityList;

    AdapterClicks adapterClicks;

    /**
     * The list is kept by reference, so later changes to the caller's list show up here.
     */
    public EntityDirectoryAdapter(List basicBusinessObjects, AdapterClicks adapterClicks) {
        this.adapterClicks = adapterClicks;
        this.entityList = basicBusinessObjects;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new BusinessViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business_directiry, parent, false), viewType);
    }

    /**
     * Each position gets its own view type, so a holder from the recycled pool is reused only for
     * the same position.
     */
    @Override public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        // The two checks are independent; an element matching neither type is not bound at all.
        if (entityList.get(position) != null && entityList.get(position) instanceof BasicBusinessObject) {
            bindBusinessObjects(holder, (BasicBusinessObject) entityList.get(position));
        }

        if (entityList.get(position) != null && entityList.get(position) instanceof SpecialPartner) {
            bindSpecialPartnerObject(holder, (SpecialPartner) entityList.get(position), position);
        }
    }

    /**
     * <h2>For Special - Partner Object</h2>
     * @param holder The view holder
     * @param specialPartner The SpecialPartner object
     * @param position The position along with on tag clicked to view profile
     */
    private void bindSpecialPartnerObject(BusinessViewHolder holder, SpecialPartner specialPartner, int position) {
        if (specialPartner.getPartnerName() != null) {
            // For example, a partner named "Shop" with sc_id 42 shows as "Shop (42)".
            holder.txt_business_name.setText(specialPartner.getPartnerName() + " (" + specialPartner.getSc_id() + ")");
        } else {
            holder.txt_business_name.setText("NA");
        }

        List<String> tags = new ArrayList<>();
        List<int[]> tagColot = new ArrayList<>();

        if (specialPartner.getContactPersonName() != null) {
            tags.add(specialPartner.getContactPersonName());
            // Each tag takes an array of three colours; contact tags use one order and location
            // tags the same colours with first and third swapped. The tag and colour lists are
            // passed together, so they must stay the same length.
            tagColot.add(new int[]{Color.parseColor("#ffa500"), Color.parseColor("#330000ff"), Color.parseColor("#2E2E41")});
        }

        if (specialPartner.getContactNumber() != null) {
            tags.add(specialPartner.getContactNumber());
            tagColot.add(new int[]{Color.parseColor("#ffa500"), Color.parseColor("#330000ff"), Color.parseColor("#2E2E41")});
        }

        if (specialPartner.getLocationPresentIn() != null && specialPartner.getLocationPresentIn().size() > 0) {
            tags.addAll(specialPartner.getLocationPresentIn());

            for (int i = 0; i < specialPartner.getLocationPresentIn().size(); i++) {
                tagColot.add(new int[]{Color.parseColor("#2E2E41"), Color.parseColor("#330000ff"), Color.parseColor("#ffa500")});
            }

        } else {
            // Either branch adds at least one tag, so the list always has one or more entries past
            // this point.
            tags.add("No Location Saved!");
            tagColot.add(new int[]{Color.parseColor("#2E2E41"), Color.parseColor("#330000ff"), Color.parseColor("#ffa500")});
        }

        if (tags.size() == 0) {
            tags.add("No Data");
            tagColot.add(new int[]{Color.parseColor("#2E2E41"), Color.parseColor("#330000ff"), Color.parseColor("#ffa500")});
        }

        holder.tag_industries.setTags(tags, tagColot);
        // Index of the number tag: 1 after a contact name, 0 without one, -1 without a number.
        final int numberTag = tags.indexOf(specialPartner.getContactNumber());


        holder.txt_business_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClicks.onItemClick(position);
            }
        });

        // Tag positions are compared with numberTag, which was captured at bind time; any other
        // tag, such as a location, reports the list position like a name click.
        holder.tag_industries.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int tag_position, String text) {
                // The number tag opens the dialer. If starting the dialer throws, the text is
                // copied to the clipboard instead.
                if (tag_position == numberTag) {
                    try {
                        Uri uri = Uri.parse("tel:" + text.trim());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        // Started from the application context, so a new task is required
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().getApplicationContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (text != null) {
                            // In the copy path, the trimmed number goes to the clipboard and a
                            // toast confirms it.
                            Utils.copyText(App.getInstance(), text.trim());
                            Utils.toast(App.getInstance(), "Number copied!");
                        }
                    }
                } else adapterClicks.onItemClick(position);
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

    }

    /**
     * <h2>For Partner Type Object</h2>
     * @param holder The view holder
     * @param businessObject to perform click operations
     */
    private void bindBusinessObjects(BusinessViewHolder holder, BasicBusinessObject businessObject) {
        // Without company information the name text keeps whatever the holder showed before.
        if (businessObject.getCompanyInformation() != null) {
            holder.txt_business_name.setText(businessObject.getCompanyInformation().getPartnerName());
        }
        if (businessObject.getBusinessNeeds() != null) {
            // Sets drop duplicate industry names, so two needs in one industry give a single tag,
            // and HashSet order decides tag order within each group.
            Set<String> industries_demand = new HashSet<>();
            Set<String> industries_supply = new HashSet<>();

            // Example: needs Demand-need/Food, Demand-need/Food and Supply-need/Steel give demand
            // {Food} and supply {Steel}, so two tags are set and no placeholder is added.
            for (BusinessNeed need : businessObject.getBusinessNeeds()) {
                if (need != null) {
                    // Need types are matched by exact string, and needs of any other type are left
                    // out.
                    if (need.getNeedType().equals("Demand-need"))
                        industries_demand.add(need.getIndustryName());
                    if (need.getNeedType().equals("Supply-need"))
                        industries_supply.add(need.getIndustryName());
                }
            }

            // The placeholder is added to the tags already on the holder rather than replacing
            // them.
            if (industries_demand.size() == 0 && industries_supply.size() == 0) {
                holder.tag_industries.addTag("No Data!!");
            }


            List<String> tags = new ArrayList<>();
            List<int[]> tagColors = new ArrayList<>();

            // Demand tags come first, then supply tags, each group with its own colour order.
            if (industries_demand != null && industries_demand.size() > 0) {
                for (String industry : industries_demand) {
                    tags.add(industry);
                    tagColors.add( new int[] {Color.parseColor("#ffa500"), Color.parseColor("#330000ff"), Color.parseColor("#2E2E41")} );
                }
            }
            if (industries_supply != null && industries_supply.size() > 0) {
                for (String industry : industries_supply) {
                    tags.add(industry);
                    tagColors.add( new int[] {Color.parseColor("#2E2E41"), Color.parseColor("#330000ff"), Color.parseColor("#ffa500")} );
                }
            }

            // With no needs the placeholder tag above stays.
            if (tags.size() > 0) holder.tag_industries.setTags(tags, tagColors);

            // Clicks pass the business sc_id to onItemClick, not the list position; without
            // company information there is none, and a click does nothing.
            holder.txt_business_name.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Logs the company information as JSON before reporting the click.
                    Timber.d("loadBusinessDetails : " + new Gson().toJson(businessObject.getCompanyInformation()));
                    if (businessObject.getCompanyInformation() != null)
                        adapterClicks.onItemClick(businessObject.getCompanyInformation().getSc_id());
                }
            });
            // Any tag click behaves like a name click.
            holder.tag_industries.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    Timber.d("loadBusinessDetails : " + new Gson().toJson(businessObject.getCompanyInformation()));
                    if (businessObject.getCompanyInformation() != null)
                        adapterClicks.onItemClick(businessObject.getCompanyInformation().getSc_id());
                }

                @Override
                public void onTagLongClick(int position, String text) {
                }

                @Override
                public void onTagCrossClick(int position) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entityList != null ? entityList.size() : 0;
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_business_name) TextView txt_business_name;

        @BindView(R.id.tag_industries) TagContainerLayout tag_industries;

        /**
         * viewType is accepted but not read; ButterKnife fills the two annotated fields from
         * itemView through the generated binding class.
         */
        public BusinessViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
