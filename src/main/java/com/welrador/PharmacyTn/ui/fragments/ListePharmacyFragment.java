/*
 * Lists pharmacies from the local Realm store and narrows them with three spinners: governorate,
 * region and type. onCreateView fills the adapter with all stored pharmacies, builds the spinners,
 * then registers a listener on each. Every listener reads the other spinners' current choices,
 * asks the adapter to filter, and shows the empty-state text when no rows remain. Choosing a
 * governorate rebuilds the region spinner, and choosing a region rebuilds the type spinner, so an
 * earlier choice resets the later ones to their first entry, "Tous".
 */
package com.welrador.PharmacyTn.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.welrador.PharmacyTn.ui.adapters.PharmacyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListePharmacyFragment extends Fragment {
    @BindView(R.id.listPharmacyRecycler)
    RecyclerView listPharmacy;
    /**
     * Created in onCreateView over all stored pharmacies; each spinner listener filters it in
     * place and then reads getData to decide on the empty message.
     */
    PharmacyAdapter pharmacyAdapter;
    @BindView(R.id.valGouvernorat)
    TextView valGouvernorat;
    @BindView(R.id.valRegion)
    TextView valRegion;
    @BindView(R.id.valType)
    TextView valType;
    @BindView(R.id.gouvernorat)
    AppCompatSpinner gouvernoratSpinner;
    @BindView(R.id.region)
    AppCompatSpinner regionSpinner;
    @BindView(R.id.type)
    AppCompatSpinner typeSpinner;
    @BindView(R.id.noPharmacy)
    TextView noPharmacy;

    /**
     * on create
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * on create view
     *
     * @return views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_liste_pharmacy, container, false);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listPharmacy.setLayoutManager(linearLayoutManager);
        pharmacyAdapter = new PharmacyAdapter(getActivity(), RealmController.getInstance().getAllPharmacy(), true);
        listPharmacy.setAdapter(pharmacyAdapter);
        // The empty message shows only when the adapter holds no rows, for example when the store
        // has no pharmacies yet.
        noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        configureGouvernoratSpinner();
        // The region spinner starts with every stored region, matching the initial "Tous"
        // governorate.
        configureRegionSpinner(RealmController.getInstance().getListRegion());
        configureTypeSpinner();
        // spinner listener
        gouvernoratSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner adapters hold plain strings, so this cast holds for all three
                // spinners.
                String result = (String) adapterView.getItemAtPosition(i);
                // The filter runs with the region still selected under the previous governorate;
                // the region spinner is rebuilt only afterwards, which moves it back to "Tous".
                valGouvernorat.setText(result);
                // filter results by gouvernorat & region & type
                pharmacyAdapter.filterResults(result, regionSpinner.getSelectedItem().toString(), typeSpinner.getSelectedItem().toString());
                // filter list regions
                if (!result.equals("Tous")) {
                    // Only the regions of the chosen governorate are offered, so a region from
                    // another governorate cannot be combined with it.
                    configureRegionSpinner(RealmController.getInstance().getListRegionByGouvernorat(result));
                } else {
                    // "Tous" brings back the full region list.
                    configureRegionSpinner(RealmController.getInstance().getListRegion());
                }
                // Recomputed after every filter: GONE when rows remain, VISIBLE when none do.
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // spinner listener
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String result = (String) adapterView.getItemAtPosition(i);
                // The type spinner is rebuilt before filtering, so the type read from typeSpinner
                // for the filter is its first entry, "Tous".
                valRegion.setText(result);
                // filter results by gouvernorat & region & type
                configureTypeSpinner();
                pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(), result, typeSpinner.getSelectedItem().toString());
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // spinner listener
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String result = (String) adapterView.getItemAtPosition(i);
                valType.setText(result);
                // filter results by gouvernorat & region & type
                if (result.equals("Tous") || result.equals("Garde")) {
                    // "Garde" uses a separate adapter query by governorate and region only, with
                    // no type code; "Tous" goes through the normal filter.
                    if (result.equals("Garde")) {
                        pharmacyAdapter.getPharmacyGarde(gouvernoratSpinner.getSelectedItem().toString(),
                                regionSpinner.getSelectedItem().toString());
                    } else {
                        pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(),
                                regionSpinner.getSelectedItem().toString(), "Tous");
                    }
                } else {
                    // The other two labels map to one-letter codes: "Jour" becomes "J" and
                    // anything else, here "Nuit", becomes "N".
                    pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(),
                            regionSpinner.getSelectedItem().toString(), result.equals("Jour") ? "J" : "N");
                }
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return rootView;
    }

    /**
     * on resume
     */
    @Override
    public void onResume() {
        // Records the screen view each time the list becomes visible.
        TunPharmaApplication.getInstance().trackScreenView("Liste des pharmacies");
        super.onResume();
    }

    /**
     * configureGouvernoratSpinner
     */
    private void configureGouvernoratSpinner() {
        // "Tous" is added first and kept out of the sort, so it stays at the top whatever the
        // governorate names are.
        List<String> globalGouvernoratList = new ArrayList<>();
        globalGouvernoratList.add("Tous");
        List<String> gouvernoratList = new ArrayList<>();
        // Each returned entry contributes its governorate name; no de-duplication is done here.
        for (Pharmacy pharmacy : RealmController.getInstance().getListGouvernorat()) {
            gouvernoratList.add(pharmacy.getGouvernorat());
        }
        // sort gouvernorat asc
        Collections.sort(gouvernoratList);
        // Collections.sort uses natural String order, which is case-sensitive: "B" sorts before
        // "a".
        globalGouvernoratList.addAll(gouvernoratList);
        // change gouvernorat
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, globalGouvernoratList);
        // item_spinner styles the closed spinner and the platform layout styles the open list.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter resets the selection to the first entry, "Tous".
        gouvernoratSpinner.setAdapter(adapter);
    }

    /**
     * configureRegionSpinner
     *
     * @param pharmacyList liste pharmacy
     */
    private void configureRegionSpinner(List<Pharmacy> pharmacyList) {
        // Built the same way as the governorate list: "Tous" first, then the sorted regions of
        // pharmacyList. The caller decides which pharmacies supply them.
        List<String> globalRegionList = new ArrayList<>();
        globalRegionList.add("Tous");
        List<String> regionList = new ArrayList<>();
        for (Pharmacy pharmacy : pharmacyList) {
            regionList.add(pharmacy.getRegion());
        }
        // sort region asc
        Collections.sort(regionList);
        globalRegionList.addAll(regionList);
        // change region
        ArrayAdapter<String> adapterRegion = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, globalRegionList);
        adapterRegion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Replacing the adapter moves the region choice back to "Tous", which is how a governorate
        // change clears a region that may no longer apply.
        regionSpinner.setAdapter(adapterRegion);
    }

    /**
     * configureTypeSpinner
     */
    private void configureTypeSpinner() {
        // The labels are fixed; the type listener maps them to the codes the adapter filters on.
        List<String> typeList = new ArrayList<>();
        typeList.add("Tous");
        typeList.add("Jour");
        typeList.add("Nuit");
        typeList.add("Garde");
        // change type
        ArrayAdapter<String> adapterType = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, typeList);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Called again on each region choice, so the type then resets to "Tous".
        typeSpinner.setAdapter(adapterType);
    }
}
