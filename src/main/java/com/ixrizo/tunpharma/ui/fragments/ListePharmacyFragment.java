/*
 * Lists pharmacies stored in Realm and narrows the list with three spinners: gouvernorat, region
 * and type. onCreateView fills PharmacyAdapter with every pharmacy, builds the spinner entries
 * (each list begins with "Tous"), and then registers a listener on each spinner. Each selection
 * copies the choice into its label TextView, asks the adapter to filter using the current item of
 * every spinner, and shows the empty-state text when nothing is left. Choosing a gouvernorat
 * rebuilds the region spinner from that gouvernorat's regions, and choosing a region rebuilds the
 * type spinner.
 */
package com.ixrizo.tunpharma.ui.fragments;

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

import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.ui.adapters.PharmacyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListePharmacyFragment extends Fragment {

    /**
     * Holds the currently filtered list; the size of getData decides whether noPharmacy is shown.
     */
    PharmacyAdapter pharmacyAdapter;

    @BindView(R.id.listPharmacyRecycler)
    RecyclerView listPharmacy;
    @BindView(R.id.valRegion)
    TextView valRegion;
    @BindView(R.id.valGouvernorat)
    TextView valGouvernorat;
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_liste_pharmacy, container, false);
        ButterKnife.bind(this, rootView);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listPharmacy.setLayoutManager(linearLayoutManager);
        pharmacyAdapter = new PharmacyAdapter(getActivity(), RealmController.getInstance().getAllPharmacy(), true);
        listPharmacy.setAdapter(pharmacyAdapter);
        // The empty-state text is visible only when the adapter holds zero items, for example when
        // Realm has no pharmacies yet.
        noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        configureGouvernoratSpinner();
        // The gouvernorat spinner starts on "Tous", so the region spinner starts with the regions
        // of all pharmacies.
        configureRegionSpinner(RealmController.getInstance().getListRegion());
        configureTypeSpinner();

        // Listeners are registered only after the three spinners have adapters, because every
        // listener reads getSelectedItem from the other spinners.
        gouvernoratSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // selected the object in the AdapterView
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                String result = (String) parentView.getItemAtPosition(position);
                valGouvernorat.setText(result);
                // Filtering runs before the region spinner is rebuilt below, so it uses the region
                // that was selected before this change.
                pharmacyAdapter.filterResults(result, regionSpinner.getSelectedItem().toString(), typeSpinner.getSelectedItem().toString());
                //Update views region
                if (!result.equals("Tous")) {
                    configureRegionSpinner(RealmController.getInstance().getListRegionByGouvernorat(result));
                } else {
                    configureRegionSpinner(RealmController.getInstance().getListRegion());
                }
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // selected the object in the AdapterView
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                String result = (String) parentView.getItemAtPosition(position);
                valRegion.setText(result);
                // Each region choice replaces the type spinner's adapter with a fresh list of the
                // same four entries.
                configureTypeSpinner();
                pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(),result,typeSpinner.getSelectedItem().toString());
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // selected the object in the AdapterView
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                String result = (String) parentView.getItemAtPosition(position);
                valType.setText(result);
                // The displayed labels are mapped before filtering: "Jour" becomes "J" and "Nuit"
                // becomes "N". "Garde" switches to getPharmacyGarde instead of filterResults, and
                // "Tous" is passed through unchanged.
                if (!result.equals("Tous") && !result.equals("Garde")) {
                    pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(),regionSpinner.getSelectedItem().toString(), result.equals("Jour") ? "J" : "N");
                } else if (result.equals("Garde")) {
                    pharmacyAdapter.getPharmacyGarde(gouvernoratSpinner.getSelectedItem().toString(),regionSpinner.getSelectedItem().toString());
                } else {
                    pharmacyAdapter.filterResults(gouvernoratSpinner.getSelectedItem().toString(),regionSpinner.getSelectedItem().toString(),"Tous");
                }
                noPharmacy.setVisibility(pharmacyAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        return rootView;

    }

    @Override
    public void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Liste des pharmacies");
        super.onResume();

    }

    private void configureGouvernoratSpinner() {

        // "Tous" is added first and only the names after it are sorted, so position 0 always stays
        // "Tous".
        List<String> globalGouvernoratList = new ArrayList<>();
        globalGouvernoratList.add("Tous");
        List<String> gouvernoratList = new ArrayList<>();

        // Adds one name per Pharmacy returned by getListGouvernorat; no duplicates are removed
        // here.
        for (Pharmacy pharmcy : RealmController.getInstance().getListGouvernorat()) {
            gouvernoratList.add(pharmcy.getGouvernorat());
        }

        Collections.sort(gouvernoratList);
        globalGouvernoratList.addAll(gouvernoratList);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, globalGouvernoratList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gouvernoratSpinner.setAdapter(adapter);

    }

    /**
     * Called with either all pharmacies or those of one gouvernorat; an empty list leaves only
     * "Tous" in the spinner.
     */
    private void configureRegionSpinner(List<Pharmacy> pharmacyList) {

        List<String> globalRegionList = new ArrayList<>();
        globalRegionList.add("Tous");
        List<String> regionList = new ArrayList<>();

        for (Pharmacy pharmcy : pharmacyList) {
            regionList.add(pharmcy.getRegion());
        }

        // Collections.sort uses String's natural, case-sensitive order.
        Collections.sort(regionList);
        globalRegionList.addAll(regionList);

        ArrayAdapter<String> adapterRegion = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, globalRegionList);
        adapterRegion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(adapterRegion);

    }

    private void configureTypeSpinner() {

        // These four labels are exactly the strings the type listener compares against, so a
        // change here must be matched there.
        List<String> typeList = new ArrayList<>();
        typeList.add("Tous");
        typeList.add("Jour");
        typeList.add("Nuit");
        typeList.add("Garde");

        ArrayAdapter<String> adapterType = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, typeList);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapterType);

    }

}
