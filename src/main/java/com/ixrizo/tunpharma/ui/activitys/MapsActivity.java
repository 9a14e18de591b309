/*
 * Shows one pharmacy on a map for directions. onCreate asks the map fragment for its map
 * asynchronously, so nothing is drawn until onMapReady runs. onMapReady then parses the
 * coordinates from the intent extras, places one marker and centres the camera on it. onResume
 * reports the screen to analytics and the return button finishes the activity.
 */
package com.ixrizo.tunpharma.ui.activitys;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;

/**
 * Shows the route map of one pharmacy: a marker at the "latitude" and "longitude" extras, its icon
 * chosen by the "type" extra (journuit).
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Itinéraire");
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The coordinates arrive as strings, as Pharmacy keeps them, so the caller must pass text
        // that Double.parseDouble accepts, e.g. "36.8" becomes 36.8.
        LatLng position = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));
        // Only the exact string "J" gets the day icon; any other value, including a missing extra,
        // gets the night icon.
        googleMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource("J".equals(getIntent().getStringExtra("type")) ? R.drawable.icon_ouverte : R.drawable.icon_nuit)));
        // Zoom 15 is street level, close enough to see the streets around the pharmacy;
        // MapFragment uses the same level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    @OnClick(R.id.returnButton)
    void returnClick() {
        finish();
    }
}
