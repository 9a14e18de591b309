/*
 * Checks the pharmacy list tab and supplies helpers that the other tests share. openDetails taps a
 * row and starts the details screen from the resulting intent. select and items drive and read the
 * filter spinners, and listed reads the ids the adapter holds. The filters combine: choosing a
 * gouvernorat rebuilds the region choices, and region and type then narrow the set. The Garde type
 * is checked against a weekly roster that is written into the data file before the app starts.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.ui.activitys.DetailsPharmacyActivity;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.adapters.PharmacyAdapter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListePharmacyTest extends AppRun {

    /** The details screen that a row of the list opens. */
    static DetailsPharmacyActivity openDetails(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.listPharmacyRecycler);
        click(list.getChildAt(row));
        return start(DetailsPharmacyActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Selects each position whose label equals item, so if several match the last one stays
     * selected. An unknown item leaves the spinner as it was. idle then runs the selection
     * listeners and the list refresh before the caller reads anything.
     */
    static void select(MainActivity main, int spinner, String item) {
        Spinner view = main.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).equals(item)) view.setSelection(i);
        }
        idle();
    }

    static List<String> items(MainActivity main, int spinner) {
        Spinner view = main.findViewById(spinner);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) items.add((String) view.getItemAtPosition(i));
        return items;
    }

    /**
     * Reads the adapter's data, not the child views, so rows that are not laid out still count. An
     * empty result gives an empty list.
     */
    static List<String> listed(MainActivity main) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.listPharmacyRecycler);
        for (Pharmacy pharmacy : ((PharmacyAdapter) list.getAdapter()).getData()) ids.add(pharmacy.getId());
        return ids;
    }

    @Test
    public void listShowsEveryStoredPharmacyWithItsTypeOnAlternatingRowsAndARowOpensIt() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.listPharmacyRecycler);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);

        // All six stored pharmacies are listed, in stored order, and the empty-state view is
        // hidden.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), listed(main));
        assertEquals(View.GONE, main.findViewById(R.id.noPharmacy).getVisibility());
        assertEquals("Pharmacie El Amen", text(first, R.id.namePharmacy));
        assertEquals("Jour", text(first, R.id.typePharmacyTxt));
        assertEquals("Nuit", text(second, R.id.typePharmacyTxt));
        // The pharmacy type sets the label background, while the row position alternates the row
        // background: row 0 gets the pair drawable and row 1 the impair one.
        assertEquals(R.drawable.bg_type_day, drawable(first.findViewById(R.id.typePharmacyTxt).getBackground()));
        assertEquals(R.drawable.bg_type_neight, drawable(second.findViewById(R.id.typePharmacyTxt).getBackground()));
        assertEquals(R.drawable.bg_pair_item_list_pharmacy, drawable(first.getBackground()));
        assertEquals(R.drawable.bg_impair_item_list_pharmacy, drawable(second.getBackground()));

        click(second);
        // A tapped row passes its pharmacy id as the "id" extra, here 2 for the second row.
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void gouvernoratRegionAndTypeNarrowTheList() throws Exception {
        MainActivity main = startApp();
        assertEquals(Arrays.asList("Tous", "Sfax", "Tunis"), items(main, R.id.gouvernorat));

        // Choosing Sfax keeps pharmacies 4 to 6 and replaces the region choices with that
        // gouvernorat's regions, led by Tous.
        select(main, R.id.gouvernorat, "Sfax");
        assertEquals(Arrays.asList("4", "5", "6"), listed(main));
        assertEquals(Arrays.asList("Tous", "Sakiet Ezzit", "Sfax Ville"), items(main, R.id.region));

        select(main, R.id.region, "Sfax Ville");
        assertEquals(Arrays.asList("4", "6"), listed(main));
        // Sfax Ville has no night pharmacy, so the list empties and noPharmacy shows. Switching to
        // Jour brings back 4 and 6 and hides it again.
        select(main, R.id.type, "Nuit");
        assertEquals(Arrays.asList(), listed(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noPharmacy).getVisibility());
        select(main, R.id.type, "Jour");
        assertEquals(Arrays.asList("4", "6"), listed(main));
        assertEquals(View.GONE, main.findViewById(R.id.noPharmacy).getVisibility());

        // Back on Tous the full list returns. Picking Nuit then keeps only the night pharmacies, 2
        // and 5.
        select(main, R.id.gouvernorat, "Tous");
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), listed(main));
        select(main, R.id.type, "Nuit");
        assertEquals(Arrays.asList("2", "5"), listed(main));
    }

    @Test
    public void gardeListsTheOnDutyPharmaciesOfTheChosenArea() throws Exception {
        // a roster with pharmacies 2, 4 and 5 on duty every day
        JsonObject all = new Gson().fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        // Builds 21 entries, three for each day from 1 to 7, with ids such as 3-4 that stay unique
        // across days. Whatever weekday the test runs on, the roster matches it.
        JsonArray gardes = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            for (String pharmacyId : new String[]{"2", "4", "5"}) {
                JsonObject garde = new JsonObject();
                garde.addProperty("id", day + "-" + pharmacyId);
                garde.addProperty("pharmacyId", pharmacyId);
                garde.addProperty("day", day);
                gardes.add(garde);
            }
        }
        all.add("gardes", gardes);
        // The file is written back before startApp, so every request made from then on sees the
        // roster.
        Files.write(data.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        MainActivity main = startApp();

        // Garde lists only the on-duty ids and marks each row with the Garde label and the
        // bg_type_garde background.
        select(main, R.id.type, "Garde");
        assertEquals(Arrays.asList("2", "4", "5"), listed(main));
        View row = ((RecyclerView) main.findViewById(R.id.listPharmacyRecycler)).getChildAt(0);
        assertEquals("Garde", text(row, R.id.typePharmacyTxt));
        assertEquals(R.drawable.bg_type_garde, drawable(row.findViewById(R.id.typePharmacyTxt).getBackground()));

        select(main, R.id.gouvernorat, "Sfax");
        // Type is picked again after each area change before the list is read. Sfax then leaves 4
        // and 5, and Sfax Ville only 4.
        select(main, R.id.type, "Garde");
        assertEquals(Arrays.asList("4", "5"), listed(main));
        select(main, R.id.region, "Sfax Ville");
        select(main, R.id.type, "Garde");
        assertEquals(Arrays.asList("4"), listed(main));
    }
}
