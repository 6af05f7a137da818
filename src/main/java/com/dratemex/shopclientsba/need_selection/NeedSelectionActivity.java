package com.dratemex.shopclientsba.need_selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;
import com.dratemex.shopclientsba.utils.common.model.NeedSector;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Picks need sectors grouped by industry and returns them with RESULT_CODE as four HashSet extras:
 * "sectorIds", "sectorNames", "industryIds" and "industryNames". Sibling of
 * LocationSelectionActivity, which does the same for cities and locations.
 */
public class NeedSelectionActivity extends BaseActivity implements MaterialSearchView.OnQueryTextListener {
    /**
     * Callers compare resultCode against this before the request code, so it must differ from
     * LocationSelectionActivity.RESULT_CODE (975).
     */
    public static int RESULT_CODE = 8126;

    NeedSelectionFragment needSelectionFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    private MenuItem searchItem;

    /**
     * Plain picker. autoSelectSectors are checked at start, hideSectors are left out of the list
     * (for example the sectors already chosen on the other side). Either set may be null.
     */
    public static Intent makeIntent(Context context, String tittle, Set<Long> autoSelectSectors, Set<Long> hideSectors) {
        Intent intent = new Intent(context, NeedSelectionActivity.class);
        intent.putExtra("tittle", tittle);
        intent.putExtra("autoSelectSectors", toHashSet(autoSelectSectors));
        intent.putExtra("hideSectors", toHashSet(hideSectors));
        return intent;
    }

    /**
     * Picker limited to allowedSectors (the fragment's promissingNeeds), with autoSelectSectors
     * checked at start. Either set may be null; a null allowedSectors shows every sector.
     */
    public static Intent makeIntentPromissing(Context context, String tittle, Set<Long> allowedSectors, Set<Long> autoSelectSectors) {
        Intent intent = new Intent(context, NeedSelectionActivity.class);
        intent.putExtra("tittle", tittle);
        intent.putExtra("promissingNeeds", toHashSet(allowedSectors));
        intent.putExtra("autoSelectSectors", toHashSet(autoSelectSectors));
        return intent;
    }

    /**
     * Copies into a HashSet, since the fragment casts its arguments to HashSet. null stays null.
     */
    private static <T> HashSet<T> toHashSet(Set<T> set) {
        return set == null ? null : new HashSet<>(set);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);

        String tittle = getIntent().getStringExtra("tittle");
        basicSetup(toolbar, (tittle != null ? tittle : "Need Selection"));

        searchView.setVoiceSearch(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitOnClick(false);
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search bar brings back the full list.
                search("");
            }
        });

        needSelectionFragment = NeedSelectionFragment.newInstance(
                (HashSet<Long>) getIntent().getSerializableExtra("promissingNeeds"),
                (HashSet<Long>) getIntent().getSerializableExtra("autoSelectSectors"),
                (HashSet<Long>) getIntent().getSerializableExtra("hideSectors"));
        setFragment(needSelectionFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        searchView.setMenuItem(searchItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                setDataAndExit();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        return false;
    }

    /**
     * The fragment's search walks its loaded list, so nothing is searched until the needs have
     * arrived.
     */
    private void search(String text) {
        if (needSelectionFragment != null && needSelectionFragment.needIndustriesFinal != null)
            needSelectionFragment.search(text != null ? text : "");
    }

    /**
     * Do on back pressed event only when SearchView closed, else close SearchView
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            // Back returns the selection the same way the done action does.
            setDataAndExit();
        }
    }

    /**
     * Always answers with RESULT_CODE and a data Intent. The four extras are HashSets or null
     * (null only when nothing was ever selected).
     */
    public void setDataAndExit() {
        HashSet<Long> sectorIds = toHashSet(needSelectionFragment.selectedSectors);
        HashSet<String> sectorNames = toHashSet(needSelectionFragment.selectedSectorsNames);
        HashSet<Long> industryIds = toHashSet(needSelectionFragment.selectedIndustries);
        HashSet<String> industryNames = toHashSet(needSelectionFragment.selectedIndustriesNames);

        // Once the needs are loaded, names and industries are rebuilt from the checked sector ids.
        // The fragment only records names and industries on clicks, so pre-selected sectors would
        // otherwise come back without them.
        if (sectorIds != null && needSelectionFragment.needIndustriesFinal != null) {
            HashSet<Long> ids = new HashSet<>();
            sectorNames = new HashSet<>();
            industryIds = new HashSet<>();
            industryNames = new HashSet<>();
            for (NeedIndustry needIndustry : needSelectionFragment.needIndustriesFinal) {
                if (needIndustry == null || needIndustry.getNeedSectors() == null)
                    continue;
                for (NeedSector needSector : needIndustry.getNeedSectors()) {
                    if (sectorIds.contains(needSector.getSector_id())) {
                        ids.add(needSector.getSector_id());
                        sectorNames.add(needSector.getNeedSector());
                        industryIds.add(needIndustry.getNeed_id());
                        industryNames.add(needIndustry.getNeedIndustry());
                    }
                }
            }
            sectorIds = ids;
        }
        Timber.d("Selected sectors : %s, industries : %s", sectorIds, industryIds);

        Intent intent = new Intent();
        intent.putExtra("sectorIds", sectorIds);
        intent.putExtra("sectorNames", sectorNames);
        intent.putExtra("industryIds", industryIds);
        intent.putExtra("industryNames", industryNames);
        setResult(RESULT_CODE, intent);
        finish();
    }
}
