/*
 * Builds a single NearOilStationModel, binds it through NearOilStationAdapter.getView inside a
 * bare Activity and checks the formatted row texts. It then follows the go button through the
 * map-choice dialog to the route intent it starts.
 */
package com.talveza.artifact.mall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.mall.model.NearOilStationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Near oil stations: a station row shows its name, address, brand and distance, and "go" offers the map
 * apps and opens the route in the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class NearOilStationAdapterTest {

    @Test
    public void stationRowOpensRouteInMapApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NearOilStationModel station = new NearOilStationModel();
        station.setTitle("中石化城南站");
        station.setSnippet("南环路 8 号");
        station.setDistance(850);
        station.setTypeCode("010101");
        station.setLatitude(30.1);
        station.setLongitude(120.2);
        station.setLatLonTitle("我的位置");
        station.setGoLatitude(30.2);
        station.setGoLongitude(120.3);
        NearOilStationAdapter adapter = new NearOilStationAdapter(activity);
        // The adapter reads its rows from this list; getView(0, …) below binds the only entry.
        adapter.setDates(Collections.singletonList(station));

        // A null convertView makes the adapter inflate a new row; the FrameLayout is there only as
        // the parent for inflation.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("中石化城南站", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("南环路 8 号", ((TextView) row.findViewById(R.id.address_tv)).getText().toString());
        // The distance 850 is shown as-is, with the prefix 距离 and the unit m and no conversion to
        // kilometres.
        assertEquals("距离850m", ((TextView) row.findViewById(R.id.distance_tv)).getText().toString());
        assertEquals("中国石化", ((TextView) row.findViewById(R.id.oil_type_tv)).getText().toString());

        row.findViewById(R.id.go_btn).performClick();
        // The adapter does not hand back its dialog, so it is fetched from ShadowDialog.
        Dialog maps = ShadowDialog.getLatestDialog();
        assertTrue(maps.isShowing());
        // The first option in the dialog is the one that targets the com.autonavi.minimap package.
        maps.findViewById(R.id.dialog_one_tv).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The start of the route comes from latitude, longitude and latLonTitle, the end from
        // goLatitude; the message argument prints the whole URI if the prefix does not match.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?slat=30.1&slon=120.2&sname=我的位置&dlat=30.2"));
    }
}
