/*
 * Turns server model lists into the shapes the UI needs: expandable list models for need
 * industries and cities, name arrays for choice dialogs, a sector id-to-name map for chosen
 * industries, and a DashBoardFilter built from a key-value filter map. Each method returns an
 * empty result rather than null when its main input is null. The two expandable-model builders
 * skip null entries and log them.
 */
package com.dratemex.shopclientsba.utils.common;

import com.dratemex.shopclientsba.city_selection.model.CityExpandableModel;
import com.dratemex.shopclientsba.need_selection.model.NeedIndustryExpandableModel;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.model.City;
import com.dratemex.shopclientsba.utils.common.model.DashBoardFilter;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;
import com.dratemex.shopclientsba.utils.common.model.NeedSector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Contract;

import timber.log.Timber;

public class ObjectMapper {
    public static List<NeedIndustryExpandableModel> makeExpandableNeedModel(List<NeedIndustry> needIndustries) {
        // The position counter rises only for non-null entries, so positions stay contiguous: for
        // [A, null, B], A gets 0 and B gets 1.
        List<NeedIndustryExpandableModel> list = new ArrayList<>();

        if (needIndustries != null) {
            int i = 0;
            for (NeedIndustry needIndustry : needIndustries) {
                if (needIndustry != null) {
                    // The sectors are copied into a new ArrayList, and a null sector collection
                    // becomes an empty list, so the model never holds a null sector list.
                    list.add(new NeedIndustryExpandableModel(i, needIndustry.getNeed_id(), needIndustry.getNeedIndustry(), needIndustry.getNeedSectors() != null ? new ArrayList<NeedSector>(needIndustry.getNeedSectors()) : new ArrayList<NeedSector>()));
                    i++;
                } else {
                    // Logged at debug level through Timber with a Throwable, so the log shows the
                    // calling stack; nothing is added to the list.
                    Timber.d(new Throwable("The object is null!!"));
                }
            }
        }
        return list;
    }


    public static List<CityExpandableModel> makeExpandableCityModel(List<City> cities) {
        List<CityExpandableModel> list = new ArrayList<>();

        if (cities != null) {
            int i = 0;
            for (City city : cities) {
                if (city != null) {
                    // Unlike the need model, the locations are passed on as returned and not
                    // copied, so a null list stays null.
                    list.add(new CityExpandableModel(i, city.getCityId(), city.getName(), city.getLocations()));
                    i++;
                } else {
                    Timber.d(new Throwable("The city obj is null;"));
                }
            }
        }
        return list;
    }


    public static String[] getSectorsArray(NeedIndustry needIndustry) {
        if (needIndustry != null && needIndustry.getNeedSectors() != null) {
            // Copying into a list gives indexed access, in the collection's iteration order.
            List<NeedSector> needSectors = new ArrayList<>(needIndustry.getNeedSectors());
            String[] sectorsNames = new String[needSectors.size()];

            for (int i = 0; i < needSectors.size(); i++) {
                // A null sector element here throws NullPointerException.
                sectorsNames[i] = needSectors.get(i).getNeedSector();
            }
            return sectorsNames;
        } else {
            return new String[0];
        }

    }

    /**
     * Collects the sectors of industries whose need_id is in industryIds. industryIds must be
     * non-null once a non-null industry with sectors is reached. When sector ids repeat, the last
     * name put wins. Example: ids {1} and industry 1 with sectors (10, "A") and (11, "B") give
     * {10="A", 11="B"}.
     */
    public static HashMap<Long,String> getSectorsMap(Set<Long> industryIds, List<NeedIndustry> needIndustries) {
        HashMap<Long,String> map = new HashMap<>();


        if (needIndustries != null) {
            for (NeedIndustry needIndustry : needIndustries) {
                if (needIndustry != null && needIndustry.getNeedSectors() != null && industryIds.contains(needIndustry.getNeed_id())) {
                    for (NeedSector sector : needIndustry.getNeedSectors()) {
                        map.put(sector.getSector_id(), sector.getNeedSector());
                    }
                }
            }
        }
        return map;
    }

    /**
     * The contract says a null argument yields a non-null result, which here is an empty array.
     */
    @Contract("null -> !null")
    public static String[] getIndustryArray(List<NeedIndustry> needIndustry) {
        if (needIndustry != null) {
            String[] industries = new String[needIndustry.size()];
            for (int i = 0; i < needIndustry.size(); i++) {
                // Null elements are not skipped here; one throws NullPointerException.
                industries[i] = (needIndustry.get(i).getNeedIndustry());
            }
            return industries;
        }
        return new String[0];
    }

    /**
     * Copies the known keys from the map into a new DashBoardFilter and ignores unknown or null
     * keys. A value of the wrong type throws ClassCastException. Sets are cast raw, so their
     * element types are not checked. Example: {"cyts": a set, "minAmt": 500} sets city and minAmt,
     * but a Long under "minAmt" throws.
     */
    public static DashBoardFilter makeDashboardFilter(HashMap<String, Object> filters){
        DashBoardFilter dashBoardFilter = new DashBoardFilter();
        if(filters!=null){
            for(String key : filters.keySet()){
                if(key!=null)
                    switch (key){
                        case Constants.FILTER_CITY :
                            dashBoardFilter.setCity((Set)filters.get(key));
                            break;
                        case Constants.FILTER_LOCATION:
                            dashBoardFilter.setLocation((Set)filters.get(key));
                            break;
                        case Constants.FILTER_DATE_FROM:
                            dashBoardFilter.setFrom((Long)filters.get(key));
                            break;
                        case Constants.FILTER_DATE_TILL:
                            dashBoardFilter.setTill((Long)filters.get(key));
                            break;
                        case Constants.FILTER_SECTOR:
                            dashBoardFilter.setSector((Set) filters.get(key));
                            break;
                        case Constants.FILTER_MIN_AMOUNT:
                            dashBoardFilter.setMinAmt((Integer) filters.get(key));
                            break;
                        case Constants.FILTER_MAX_AMOUNT:
                            dashBoardFilter.setMaxAmt((Integer) filters.get(key));
                            break;
                    }
            }
        }
        return  dashBoardFilter;
    }


}
