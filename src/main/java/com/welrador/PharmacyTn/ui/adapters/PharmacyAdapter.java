/*
 * Lists stored pharmacies in a RecyclerView and lets callers swap its data through two filters.
 * filterResults queries Pharmacy by governorate, region and day/night type, and the value "Tous"
 * leaves a field unfiltered. getPharmacyGarde narrows by governorate and region, then passes the
 * filtered ids and the ids of every stored Garde to RealmController. The isGarde flag, set by
 * whichever filter ran last, decides whether rows are labeled "Garde" or by day/night type, and
 * updateData triggers the rebind that reads it.
 */
package com.welrador.PharmacyTn.ui.adapters;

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

import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.welrador.PharmacyTn.ui.activitys.DetailsPharmacyActivity;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PharmacyAdapter extends RealmRecyclerViewAdapter<Pharmacy, PharmacyAdapter.PharmacyViewHolder> {

    /**
     * Realm instance taken from the RealmController singleton and used for the filter queries.
     */
    private Realm realm;
    /**
     * Starts false, so rows show the day/night type until getPharmacyGarde runs.
     */
    private boolean isGarde = false;
    public PharmacyAdapter(@NonNull Context context, @Nullable OrderedRealmCollection<Pharmacy> data, boolean autoUpdate) {
        super(context, data, autoUpdate);
        realm= RealmController.getInstance().getRealm();
    }

    @Override
    public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy,parent,false);
        return new PharmacyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PharmacyViewHolder holder, int position) {
        final Pharmacy pharmacy = getItem(position);
        // isGarde overrides the type. Otherwise journuit "J" shows "Jour" with the day background
        // and any other value shows "Nuit" with the night one. equals is called on journuit, so it
        // must not be null.
        holder.typePharmacyTxt.setText(isGarde?"Garde":(pharmacy.getJournuit().equals("J")?"Jour":"Nuit"));
        holder.typePharmacyTxt.setBackgroundResource(isGarde?R.drawable.bg_type_garde:(pharmacy.getJournuit().equals("J")?R.drawable.bg_type_day:R.drawable.bg_type_neight));
        holder.namePharmacy.setText(pharmacy.getName());
        // Backgrounds alternate by position: 0, 2 and 4 use the even style, while 1, 3 and 5 use
        // the odd one.
        holder.rootView.setBackgroundResource(position%2==0?R.drawable.bg_pair_item_list_pharmacy:R.drawable.bg_impair_item_list_pharmacy);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,DetailsPharmacyActivity.class);
                // The pharmacy's id is sent under the extra key "id".
                intent.putExtra("id",pharmacy.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The branches cover all eight combinations of "Tous" versus a specific value across the three
     * arguments, so exactly one query runs. contains is a substring match, not equality, so a
     * value also keeps rows whose field merely includes it. equals is called on each argument, so
     * none may be null.
     */
    public void filterResults(String gouvernorat,String region, String type){
        // Reset before querying so that the rebind labels the new rows by day/night type.
        isGarde = false;
        if(gouvernorat.equals("Tous") && region.equals("Tous") && type.equals("Tous"))
            updateData(realm.where(Pharmacy.class).findAll());
        else if(!gouvernorat.equals("Tous") && !region.equals("Tous") && !type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).contains("region",region).contains("journuit",type).findAll());
        else if(!gouvernorat.equals("Tous") && region.equals("Tous") && type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).findAll());
        else if(gouvernorat.equals("Tous") && !region.equals("Tous") && type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("region",region).findAll());
        else if(gouvernorat.equals("Tous") && region.equals("Tous") && !type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("journuit",type).findAll());
        else if(!gouvernorat.equals("Tous") && !region.equals("Tous") && type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).contains("region",region).findAll());
        else if(!gouvernorat.equals("Tous") && region.equals("Tous") && !type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).contains("journuit",type).findAll());
        else if(gouvernorat.equals("Tous") && !region.equals("Tous") && !type.equals("Tous") )
            updateData(realm.where(Pharmacy.class).contains("region",region).contains("journuit",type).findAll());

    }

    public void getPharmacyGarde(String gouvernorat,String region){
        List<Pharmacy> pharmacyList = new ArrayList<>();
        // The four gouvernorat/region combinations are all covered, so the empty ArrayList is
        // always replaced. When both arguments are "Tous", every pharmacy from RealmController is
        // used.
        if(gouvernorat.equals("Tous") && region.equals("Tous"))
            pharmacyList = RealmController.getInstance().getAllPharmacy();
        else if(!gouvernorat.equals("Tous") && region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).findAll();
        else if(gouvernorat.equals("Tous") && !region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("region",region).findAll();
        else if(!gouvernorat.equals("Tous") && !region.equals("Tous"))
            pharmacyList = realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).contains("region",region).findAll();
        // Set before updateData so the rebind triggered by the new data labels every row "Garde".
        isGarde = true;
        List<String> pharmacyIdsGardeList = new ArrayList<>();
        // Collects the pharmacy id of every stored Garde entry, duplicates included.
        for(Garde garde : RealmController.getInstance().getListGarde()){
            pharmacyIdsGardeList.add(garde.getPharmacyId());
        }
        String[] pharmacyGardeArr = new String[pharmacyIdsGardeList.size()];
        // toArray fills the presized array when it fits exactly and returns it; for example, three
        // ids give a String[3].
        pharmacyGardeArr = pharmacyIdsGardeList.toArray(pharmacyGardeArr);
        List<String> pharmacyIdsList = new ArrayList<>();

        for(Pharmacy pharmacy : pharmacyList){
            pharmacyIdsList.add(pharmacy.getId());
        }
        // The same conversion, applied to the ids of the pharmacies that passed the governorate
        // and region filter.
        String[] pharmacyIdsArr = new String[pharmacyIdsList.size()];
        pharmacyIdsArr = pharmacyIdsList.toArray(pharmacyIdsArr);
        // Both id arrays go to RealmController, and its result replaces the adapter's data.
        updateData(RealmController.getInstance().getListPharmacyGarde(pharmacyGardeArr,pharmacyIdsArr));

    }


    public class PharmacyViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.rootView) RelativeLayout rootView;
        @BindView(R.id.namePharmacy) TextView namePharmacy;
        @BindView(R.id.typePharmacyTxt) TextView typePharmacyTxt;

        public PharmacyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
