/*
 * Checks both map screens: the map tab and the route map. On the tab it covers the markers built
 * from stored pharmacies, the info-window click that opens the details, and the location request
 * with its updates. On the route screen it covers the single pharmacy marker. The map helper takes
 * the FragmentManager to search, so it serves both the tab fragment's child manager and
 * MapsActivity's own manager.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixrizo.tunpharma.tools.shared.Const;
import com.ixrizo.tunpharma.ui.activitys.DetailsPharmacyActivity;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.activitys.MapsActivity;
import com.ixrizo.tunpharma.ui.fragments.MapFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

public class MapTest extends AppRun {

    /**
     * Gets the GoogleMap from the SupportMapFragment with id map. getMapAsync hands the map to a
     * callback, and the one-slot array lets the anonymous class store it. The slot is read right
     * after the call, so the result is non-null only if the callback ran before getMapAsync
     * returned.
     */
    static GoogleMap map(FragmentManager fragments) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragments.findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        return map[0];
    }

    @Test
    public void mapTabMarksEachPharmacyWithAPositionAndItsInfoWindowOpensTheDetails() throws Exception {
        MainActivity main = startApp();
        GoogleMap map = map(fragment(main, MapFragment.class).getChildFragmentManager());
        List<Marker> markers = map.getMarkers();

        // Pharmacie Ennour (4) has no position
        assertEquals(5, markers.size());
        // Each marker's tag is its pharmacy id, and no tag is 4.
        for (Marker marker : markers) assertNotEquals("4", marker.getTag());
        // Markers keep the stored order minus pharmacy 4, so index 1 is pharmacy 2, the night
        // pharmacy, with the night icon.
        Marker night = markers.get(1);
        assertEquals("Pharmacie de Nuit Bab Saadoun", night.getTitle());
        assertEquals(36.8070, night.getPosition().latitude, 1e-9);
        assertEquals(10.1640, night.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.icon_nuit, night.getIcon().getResourceId());
        assertEquals(R.drawable.icon_ouverte, markers.get(0).getIcon().getResourceId());

        // The listener is taken from the map and called directly, as a tap on the window would. It
        // starts the details screen with the marker's id.
        map.getOnInfoWindowClickListener().onInfoWindowClick(night);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsPharmacyActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
    }

    @Test
    public void mapAsksForTheLocationAndOnceGrantedFollowsItUntilPaused() throws Exception {
        MainActivity main = startApp();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // No location updates are registered before the permission is answered.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // The request asks for fine location only. Once it is granted, GPS updates start with the
        // interval and minimum distance taken from Const.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, answerPermissionRequest(main, true));
        ShadowLocationManager.RoboLocationRequest request = locations.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).get(0);
        assertEquals(Const.UPDATE_INTERVAL_IN_MILLISECONDS, request.getIntervalMillis());
        assertEquals(Const.UPDATE_SMALL_DISTANCE_IN_METERS, request.getMinUpdateDistanceMeters(), 0);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.81);
        here.setLongitude(10.17);
        // The simulated fix reaches the registered listeners. After idling, the camera target
        // equals that position.
        locations.simulateLocation(here);
        idle();
        GoogleMap map = map(fragment(main, MapFragment.class).getChildFragmentManager());
        assertEquals(36.81, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(10.17, map.getCameraPosition().target.longitude, 1e-9);

        // Pausing MainActivity through its controller leaves no update listener registered.
        mainController.pause();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void routeMapMarksThePharmacyByTypeAndReturnClosesIt() throws Exception {
        MainActivity main = startApp();
        // Row 1 is the night pharmacy. Its route intent is used to start MapsActivity directly.
        DetailsPharmacyActivity details = ListePharmacyTest.openDetails(main, 1);
        click(details.findViewById(R.id.itineraire));
        MapsActivity maps = start(MapsActivity.class, shadowOf(details).getNextStartedActivity());
        GoogleMap map = map(maps.getSupportFragmentManager());

        // The route map holds one marker at the pharmacy's position, with the icon chosen by its
        // type, and the camera is centred on it.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(36.8070, marker.getPosition().latitude, 1e-9);
        assertEquals(10.1640, marker.getPosition().longitude, 1e-9);
        assertEquals(R.drawable.icon_nuit, marker.getIcon().getResourceId());
        assertEquals(36.8070, map.getCameraPosition().target.latitude, 1e-9);

        click(maps.findViewById(R.id.returnButton));
        assertTrue(maps.isFinishing());
    }
}
