/*
 * Shows need industries as expandable groups of checkable sectors and records which sectors and
 * industries the user checks. onCreateView reads three optional id sets from the arguments,
 * inflates the list and calls loadNeeds. The API result is narrowed either to the sectors in
 * promissingNeeds or by dropping those in hideSectors, kept in needIndustriesFinal and handed to
 * parseNeeds. parseNeeds builds the group models on a worker thread, then installs a new
 * MultiSelectionAdapter on the list and re-checks every sector found in selectedSectors. search
 * and the uncheck path of onCheckChildCLick both read needIndustriesFinal, which is set only by a
 * successful load.
 */
package com.dratemex.shopclientsba.need_selection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.need_selection.model.NeedIndustryExpandableModel;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.ObjectMapper;
import com.dratemex.shopclientsba.utils.common.adapter.MultiSelectionAdapter;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;
import com.dratemex.shopclientsba.utils.common.model.NeedSector;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NeedSelectionFragment extends BaseFragment implements OnCheckChildClickListener {


    /**
     * These four sets are created on the first child click and afterwards hold the ids and names
     * of checked sectors and of the industries they belong to.
     */
    Set<Long> selectedIndustries;
    Set<Long> selectedSectors;
    Set<String> selectedIndustriesNames;
    Set<String> selectedSectorsNames;


    /**
     * Assigned to selectedSectors by reference when the load succeeds, so later clicks add to and
     * remove from this same set.
     */
    Set<Long> autoSelectSectors;
    Set<Long> hideSectors;
    /**
     * When non-null this acts as a whitelist and takes precedence: loadNeeds then uses
     * filterPromissingNeeds and ignores hideSectors.
     */
    Set<Long> promissingNeeds;
    /**
     * The filtered full list from the last load; search and unchecking work from it, and a failed
     * load sets it to null.
     */
    List<NeedIndustry> needIndustriesFinal;
    /**
     * The list most recently passed to parseNeeds; its identity tells a late background result
     * whether it is still current.
     */
    List<NeedIndustry> latestNeeds;
    MultiSelectionAdapter needSelectionAdapter;

    @BindView(R.id.rv_statics)
    RecyclerView recyclerView;

    public NeedSelectionFragment() {
        // Required empty public constructor
    }


    /**
     * Each set is cast to HashSet, so callers must pass a HashSet or null; a null is still stored
     * under its key, which leaves the matching field null and its filter off.
     */
    public static NeedSelectionFragment newInstance(Set<Long> promissingNeeds,Set<Long> autoSelectSectors, Set<Long> hideSectors) {
        NeedSelectionFragment fragment = new NeedSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("promissingNeeds", (HashSet<Long>)promissingNeeds);
        args.putSerializable("autoSelectSectors", (HashSet<Long>)autoSelectSectors);
        args.putSerializable("hideSectors", (HashSet<Long>)hideSectors);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reading the arguments here needs the fragment to have been built through newInstance,
        // since getArguments() is not null-checked.
        if (getArguments().containsKey("promissingNeeds"))
            promissingNeeds = (HashSet<Long>) getArguments().getSerializable("promissingNeeds");

        if (getArguments().containsKey("autoSelectSectors")) {
            autoSelectSectors = (HashSet<Long>) getArguments().getSerializable("autoSelectSectors");
            Timber.d("DATATA : " + new Gson().toJson(autoSelectSectors));
        }

        if (getArguments().containsKey("hideSectors"))
            hideSectors = (HashSet<Long>) getArguments().getSerializable("hideSectors");


        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        loadNeeds();
        return view;
    }


    /**
     * Keeps only sectors whose id is in promissingNeeds and drops industries left empty, replacing
     * each kept industry's sectors in place. Example: industry A with sectors {1, 2, 3} and
     * industry B with {4}, promissingNeeds {2}: A survives with {2}, B is dropped. Industries with
     * null or no sectors are dropped even when promissingNeeds is null.
     */
    public List<NeedIndustry> filterPromissingNeeds(List<NeedIndustry> body) {

        List<NeedIndustry> filteredNeed = new ArrayList<>();
        for (NeedIndustry needIndustry : body) {

            Set<NeedSector> filteredSectors = new HashSet<>();
            if (needIndustry.getNeedSectors() != null)
                for (NeedSector needSector : needIndustry.getNeedSectors()) {
                    if (promissingNeeds != null) {
                        if (promissingNeeds.contains(needSector.getSector_id()))
                            filteredSectors.add(needSector);
                    } else
                        filteredSectors.add(needSector);
                }
            if (filteredSectors.size() > 0) {

                needIndustry.setNeedSectors(filteredSectors);
                filteredNeed.add(needIndustry);
            }


        }
        Timber.d("promissingNeeds sizze : " + filteredNeed.size());
        return filteredNeed;
    }

    /**
     * The inverse of filterPromissingNeeds: removes sectors listed in hideSectors, with the same
     * in-place update and dropping of empty industries. Example: A {1, 2}, hideSectors {1, 2}: A
     * is dropped entirely.
     */
    public List<NeedIndustry> filterNeeds(List<NeedIndustry> body) {


        List<NeedIndustry> filteredNeed = new ArrayList<>();


        for (NeedIndustry needIndustry : body) {

            Set<NeedSector> filteredSectors = new HashSet<>();

            if (needIndustry.getNeedSectors() != null)
                for (NeedSector needSector : needIndustry.getNeedSectors()) {
                    if (hideSectors != null) {
                        if (!hideSectors.contains(needSector.getSector_id()))
                            filteredSectors.add(needSector);
                    } else
                        filteredSectors.add(needSector);
                }
            if (filteredSectors.size() > 0) {

                needIndustry.setNeedSectors(filteredSectors);
                filteredNeed.add(needIndustry);
            }


        }
        Timber.d("promissingNeeds sizze : " + filteredNeed.size());
        return filteredNeed;
    }


    /**
     * The progress dialog shown here is hidden in both callbacks, so every outcome of the call
     * dismisses it.
     */
    private void loadNeeds() {

        showProgressDialog();

        RestClient.makeAPI(1).getNeeds()
                .enqueue(new Callback<List<NeedIndustry>>() {
                    @Override
                    public void onResponse(Call<List<NeedIndustry>> call, Response<List<NeedIndustry>> response) {

                        hideProgressDialog();

                        if (response == null || response.body() == null) {
                            // A missing body goes through onFailure, which clears
                            // needIndustriesFinal and shows the toast "Empty Body".
                            onFailure(call, new Throwable("Empty Body"));
                        } else {

                            // Set before parseNeeds so the new adapter checks these sectors as
                            // soon as it is built.
                            if (autoSelectSectors != null)
                                selectedSectors = autoSelectSectors;

                            if (promissingNeeds != null) {
                                needIndustriesFinal = filterPromissingNeeds(response.body());
                                parseNeeds(needIndustriesFinal, false);

                            } else {

                                needIndustriesFinal = filterNeeds(response.body());
                                parseNeeds(needIndustriesFinal, false);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<List<NeedIndustry>> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        needIndustriesFinal = null;
                        Utils.toast(getActivity(), t.getMessage());
                    }
                });


    }

    /**
     * isExpanded is true only for search results, which open every group; each call starts its own
     * thread, so several calls may finish in any order.
     */
    public void parseNeeds(final List<NeedIndustry> body_needs, final boolean isExpanded) {

        latestNeeds = body_needs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<NeedIndustryExpandableModel> expandableModels = ObjectMapper.makeExpandableNeedModel(body_needs);

                // Posted through the list view: once the screen has gone, the detached view keeps
                // the post and never runs it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // An older search that finishes late does not replace the newer one.
                        if (body_needs != latestNeeds)
                            return;
                        needSelectionAdapter = new MultiSelectionAdapter(expandableModels);
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(needSelectionAdapter);
                        needSelectionAdapter.notifyDataSetChanged();

                        if (isExpanded)
                            for (int i = needSelectionAdapter.getGroups().size() - 1; i >= 0; i--)
                                expandGroup(i);

                        needSelectionAdapter.setChildClickListener(NeedSelectionFragment.this);

                        // Every rebuild creates a new adapter, so checks are restored from
                        // selectedSectors by sector id, with i as the group index and j as the
                        // sector's index within it. Example: selectedSectors {7} and group 0
                        // holding sectors [5, 7] gives checkChild(true, 0, 1).
                        if (selectedSectors != null) {
                            for (int i = 0; i < expandableModels.size(); i++)
                                for (int j = 0; j < expandableModels.get(i).getItems().size(); j++) {
                                    long sid = ((NeedSector) expandableModels.get(i).getItems().get(j)).getSector_id();

                                    if (selectedSectors.contains(sid))
                                        needSelectionAdapter.checkChild(true, i, j);
                                }
                        }

                    }
                });

            }
        }).start();
    }


    /**
     * Toggles only a collapsed group, so calling it on an open group leaves it open.
     */
    public void expandGroup(int gPos) {
        if (!needSelectionAdapter.isGroupExpanded(gPos))
            needSelectionAdapter.toggleGroup(gPos);
    }


    /**
     * Matches the query as a case-insensitive substring of each sector name; trimming only decides
     * whether the query is blank, and the untrimmed text is what gets matched. Example: "pa"
     * matches "Paper", while " pa" does not. Matching industries are copied into new NeedIndustry
     * objects, leaving needIndustriesFinal untouched. Blank text such as "  " restores the full
     * list collapsed.
     */
    public void search(String newText) {
        if (newText.trim().length() > 0) {

            List<NeedIndustry> filteredNeed = new ArrayList<>();

            for (NeedIndustry needIndustry : needIndustriesFinal) {
                Set<NeedSector> filteredSectors = new HashSet<>();
                for (NeedSector needSector : needIndustry.getNeedSectors()) {
                    if (needSector.getNeedSector().toLowerCase().indexOf(newText.toLowerCase()) != -1)
                        filteredSectors.add(needSector);
                }

                if (filteredSectors.size() > 0) {
                    NeedIndustry needInus = new NeedIndustry(needIndustry.getNeed_id(), needIndustry.getNeedIndustry(), needIndustry.getNeedType(), filteredSectors);
                    needInus.setNeedSectors(filteredSectors);
                    filteredNeed.add(needInus);
                }

            }

            parseNeeds(filteredNeed, true);

        } else parseNeeds(needIndustriesFinal, false);
    }

    @Override
    public void onCheckChildCLick(View v, boolean checked, CheckedExpandableGroup group, int childIndex) {

        // The selection sets are created here on first use, so before any click they may be null,
        // apart from selectedSectors when auto-selection supplied one.
        if (selectedSectors == null)
            selectedSectors = new HashSet<>();

        if (selectedSectorsNames == null)
            selectedSectorsNames = new HashSet<>();

        if (selectedIndustries == null)
            selectedIndustries = new HashSet<>();

        if (selectedIndustriesNames == null)
            selectedIndustriesNames = new HashSet<>();


        // The group's items are taken to be NeedSector objects and the group to be a
        // NeedIndustryExpandableModel.
        NeedSector needSector = (NeedSector) group.getItems().get(childIndex);


        long sectorId = needSector.getSector_id();

        String sectorName = needSector.getNeedSector();

        if (checked) {
            selectedSectors.add(sectorId);

            selectedSectorsNames.add(sectorName);

            // The industry id is added on every check; the set ignores repeats, so an industry
            // appears once however many of its sectors are checked.
            selectedIndustries.add(((NeedIndustryExpandableModel) group).industryId);

            selectedIndustriesNames.add(((NeedIndustryExpandableModel) group).getTitle());

            // Mirrors the check into the selected set of the group at the clicked group's position
            // in the current adapter; any exception is printed and swallowed, so the four sets
            // above are updated even if this step fails.
            try {
                if (needSelectionAdapter != null && needSelectionAdapter.getGroups() != null) {
                    if (needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position) != null) {

                        if (((NeedIndustryExpandableModel) needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position)).selected == null) {

                            ((NeedIndustryExpandableModel) needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position)).selected = new HashSet<>();
                        }

                        ((NeedIndustryExpandableModel) needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position)).selected.add(needSector.getSector_id());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            selectedSectors.remove(sectorId);

            selectedSectorsNames.remove(sectorName);

            // The industry stays selected while another of its sectors is checked.
            boolean sectorLeft = false;
            // Scans needIndustriesFinal rather than the search results on screen, so checked
            // sectors hidden by a search still keep their industry selected. Example: industry 3
            // has sectors 10 and 11 both checked; unchecking 10 leaves 11, so industry 3 stays.
            for (NeedIndustry needIndustry : needIndustriesFinal)
                if (needIndustry.getNeed_id() == ((NeedIndustryExpandableModel) group).industryId)
                    for (NeedSector sector : needIndustry.getNeedSectors())
                        sectorLeft |= selectedSectors.contains(sector.getSector_id());
            if (!sectorLeft) {
                selectedIndustries.remove(((NeedIndustryExpandableModel) group).industryId);
                selectedIndustriesNames.remove(((NeedIndustryExpandableModel) group).getTitle());
            }
            try {
                // Same guarded lookup as the check path, removing the sector id from the group's
                // selected set when that set exists.
                if (needSelectionAdapter != null && needSelectionAdapter.getGroups() != null) {
                    if (needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position) != null) {
                        if (((NeedIndustryExpandableModel) needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position)).selected != null)
                            ((NeedIndustryExpandableModel) needSelectionAdapter.getGroups().get(((NeedIndustryExpandableModel) group).position)).selected.remove(needSector.getSector_id());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // This redraws the group row so any display of its selected set stays current. The group
        // row sits childIndex + 1 rows above the clicked child row.
        needSelectionAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(v) - childIndex - 1);
    }
}
