/*
 * Draws each stored pharmacy with usable coordinates as a marker and opens its detail screen when
 * the marker's info window is tapped. onCreateView requests the map asynchronously and, when fine
 * location is not yet granted, asks for it. GPS updates start in onResume if the permission is
 * held, or in onRequestPermissionsResult once it is granted, and stop in onPause. Each fix
 * recentres the map only after onMapReady has stored it; earlier fixes are ignored.
 */
package com.ixrizo.tunpharma.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.tools.shared.Const;
import com.ixrizo.tunpharma.ui.activitys.DetailsPharmacyActivity;

/**
 * Map of the stored pharmacies that have a position; the camera follows the user's position once
 * the location permission is granted.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback, LocationListener {

    /**
     * Ties the permission answer to this fragment's request; onRequestPermissionsResult ignores
     * any other code.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 2;
    private GoogleMap googleMap;
    private LocationManager locationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        // Kept for the fragment's life so onPause can remove the same listener that
        // startLocationUpdates registers.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions, so the answer comes back to this fragment's
            // onRequestPermissionsResult; nothing is asked when the permission is already held.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Carte des pharmacies");
        super.onResume();
        // Runs on every resume, so updates restart after a pause without asking for the permission
        // again.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        // Stops GPS updates while the fragment is paused.
        locationManager.removeUpdates(this);
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Pharmacies are read from Realm once, when the map is ready; pharmacies stored later get
        // no marker until the map is requested again.
        for (Pharmacy pharmacy : RealmController.getInstance().getAllPharmacy()) {
            // Same rule as the route button: an empty or "0" coordinate means no position.
            if (pharmacy.getLatitude().equals("") || pharmacy.getLatitude().equals("0") || pharmacy.getLongitude().equals("") || pharmacy.getLongitude().equals("0"))
                continue;
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(pharmacy.getLatitude()), Double.parseDouble(pharmacy.getLongitude())))
                    .title(pharmacy.getName())
                    .icon(BitmapDescriptorFactory.fromResource(pharmacy.getJournuit().equals("J") ? R.drawable.icon_ouverte : R.drawable.icon_nuit)));
            // The pharmacy id travels in the marker's tag, so the info-window listener knows which
            // pharmacy was tapped without a lookup table.
            marker.setTag(pharmacy.getId());
        }
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(getActivity(), DetailsPharmacyActivity.class);
                intent.putExtra("id", (String) marker.getTag());
                startActivity(intent);
            }
        });
    }

    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // GPS provider only; an update comes no sooner than the interval, and only after the
            // distance, both set in Const.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    Const.UPDATE_INTERVAL_IN_MILLISECONDS, Const.UPDATE_SMALL_DISTANCE_IN_METERS, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Exactly one result is expected because one permission was asked. An empty array, as when
        // the request is interrupted, starts nothing.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }
    }

    /**
     * Required by LocationListener; provider status changes need no action here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
