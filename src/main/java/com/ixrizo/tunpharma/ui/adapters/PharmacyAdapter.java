/*
 * Lists Realm Pharmacy rows, each with a type badge and alternating row backgrounds. filterResults
 * and getPharmacyGarde both swap the shown collection through updateData, and the value "Tous"
 * means that field is not filtered. The isGarde flag records which of the two ran last, and
 * onBindViewHolder uses it to choose the badge. All queries use the Realm instance taken from
 * RealmController when the adapter is built.
 */
package com.ixrizo.tunpharma.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.ui.activitys.DetailsPharmacyActivity;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PharmacyAdapter extends RealmRecyclerViewAdapter<Pharmacy, PharmacyAdapter.PharmacyViewHolder> {

    /**
     * This flag is false until getPharmacyGarde runs, and filterResults sets it back to false.
     */
    private boolean isGarde = false;
    private Realm realm;


    public PharmacyAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<Pharmacy> data, boolean autoUpdate) {
        super(context, data, autoUpdate);
        realm = RealmController.getInstance().getRealm();
    }

    @Override
    public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy, parent, false);
        return new PharmacyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PharmacyViewHolder holder, int position) {
        final Pharmacy pharmacy = getItem(position);
        // In garde mode every row shows "Garde". Otherwise journuit "J" gives "Jour" and any other
        // value gives "Nuit", and journuit must not be null because equals is called on it.
        holder.typePharmacyTxt.setText(isGarde ? "Garde" : pharmacy.getJournuit().equals("J") ? "Jour" : "Nuit");
        holder.typePharmacyTxt.setBackgroundResource(isGarde ? R.drawable.bg_type_garde : (pharmacy.getJournuit().equals("J") ? R.drawable.bg_type_day : R.drawable.bg_type_neight));
        holder.namePharmacy.setText(pharmacy.getName());
        // Even positions use the pair background and odd ones the impair background, so positions
        // 0 and 1 differ.
        holder.rootView.setBackgroundResource((position % 2) == 0 ? R.drawable.bg_pair_item_list_pharmacy : R.drawable.bg_impair_item_list_pharmacy);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsPharmacyActivity.class);
                intent.putExtra("id", pharmacy.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The eight branches cover every way of setting the three arguments to "Tous" or not, so
     * exactly one runs. contains matches substrings, so a region "Sfax" also matches "Sfax Sud". A
     * null argument throws on equals.
     */
    public void filterResults(String gouvernorat, String region, String type) {
        isGarde = false;
        if (gouvernorat.equals("Tous") && region.equals("Tous") && type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).findAll());
        else if (!gouvernorat.equals("Tous") && !region.equals("Tous") && !type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).contains("region", region).contains("journuit", type).findAll());
        else if (!gouvernorat.equals("Tous") && region.equals("Tous") && type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).findAll());
        else if (gouvernorat.equals("Tous") && !region.equals("Tous") && type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("region", region).findAll());
        else if (gouvernorat.equals("Tous") && region.equals("Tous") && !type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("journuit", type).findAll());
        else if (!gouvernorat.equals("Tous") && !region.equals("Tous") && type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).contains("region", region).findAll());
        else if (!gouvernorat.equals("Tous") && region.equals("Tous") && !type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).contains("journuit", type).findAll());
        else if (gouvernorat.equals("Tous") && !region.equals("Tous") && !type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).contains("region", region).contains("journuit", type).findAll());
    }

    /**
     * Picks candidate pharmacies by gouvernorat and region in the same way filterResults does. It
     * collects the pharmacy ids of all stored Garde rows and the ids of the candidates as two
     * arrays, and shows whatever getListPharmacyGarde returns for them.
     */
    public void getPharmacyGarde(String gouvernorat, String region) {

        // The four branches below cover every combination of the two arguments, so this empty list
        // is always replaced.
        List<Pharmacy> pharmacyList = new ArrayList<>();

        if (gouvernorat.equals("Tous") && region.equals("Tous"))
            pharmacyList = RealmController.getInstance().getAllPharmacy();
        else if (!gouvernorat.equals("Tous") && region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).findAll();
        else if (gouvernorat.equals("Tous") && !region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("region", region).findAll();
        else if (!gouvernorat.equals("Tous") && !region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("gouvernorat", gouvernorat).contains("region", region).findAll();

        // isGarde is set before updateData so the rows rebound afterwards show the Garde badge.
        isGarde = true;
        List<String> pharmacyIdsGardeList = new ArrayList<>();
        for (Garde garde : RealmController.getInstance().getListGarde()) {
            pharmacyIdsGardeList.add(garde.getPharmacyId());
        }
        // toArray fills this pre-sized array, so three garde rows give a String array of length
        // three.
        String[] pharmacyGardeArr = new String[pharmacyIdsGardeList.size()];
        pharmacyGardeArr = pharmacyIdsGardeList.toArray(pharmacyGardeArr);


        List<String> pharmacyIdsList = new ArrayList<>();
        for (Pharmacy pharmacy : pharmacyList) {
            pharmacyIdsList.add(pharmacy.getId());
        }
        String[] pharmacyIdsArr = new String[pharmacyIdsList.size()];
        pharmacyIdsArr = pharmacyIdsList.toArray(pharmacyIdsArr);

        // getListPharmacyGarde receives the garde ids first and the candidate ids second.
        updateData(RealmController.getInstance().getListPharmacyGarde(pharmacyGardeArr, pharmacyIdsArr));
    }

    public class PharmacyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.namePharmacy)
        TextView namePharmacy;
        @BindView(R.id.typePharmacyTxt)
        TextView typePharmacyTxt;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public PharmacyViewHolder(View itemView) {
            super(itemView);
            // Binding needs namePharmacy, typePharmacyTxt and rootView in item_pharmacy.
            ButterKnife.bind(this, itemView);
        }
    }
}
