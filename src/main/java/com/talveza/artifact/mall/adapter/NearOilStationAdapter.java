/*
 * Fills a list of nearby fuel stations, with each row showing the name, address, distance in
 * metres and a brand label chosen from the type code. Rows are reused through a holder stored in
 * the view's tag. The go button opens a DialogManager dialog with two map choices. Each choice
 * builds a driving-route URI from the user's position (latitude, longitude, LatLonTitle) to the
 * station (go latitude, go longitude, title) and starts it. When no app can handle the URI, a
 * toast asks the user to install that map app.
 */
package com.talveza.artifact.mall.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.model.NearOilStationModel;

public class NearOilStationAdapter extends ListBaseAdapter<NearOilStationModel> {
    public NearOilStationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearOilStationModel model = getItem(position);
        ViewHolder holder;
        // On first use a row inflates the layout and caches its views in a holder set as the tag;
        // later calls get a recycled view and read the holder back.
        if (convertView == null) {
            // With a null parent the root element's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_oil_station_list_item,
                    null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            holder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
            holder.oil_type_tv = (TextView) convertView.findViewById(R.id.oil_type_tv);
            holder.go_btn = (Button) convertView.findViewById(R.id.go_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing or empty title or address is written as "" rather than skipped, so a reused
        // row never keeps another station's text.
        if (!StringUtils.isEmpty(model.getTitle())) {
            holder.name_tv.setText(model.getTitle());
        } else {
            holder.name_tv.setText("");
        }
        if (!StringUtils.isEmpty(model.getSnippet())) {
            holder.address_tv.setText(model.getSnippet());
        } else {
            holder.address_tv.setText("");
        }
        // The distance is appended as it comes, followed by "m", so a distance of 350 shows as
        // 距离350m.
        holder.distance_tv.setText("距离" + model.getDistance() + "m");

        if (!StringUtils.isEmpty(model.getTypeCode())){
            // Only the exact code "010101" picks the first label; any other non-empty code picks
            // the second, and an empty code clears the field.
            if (model.getTypeCode().equals("010101")){
                holder.oil_type_tv.setText("中国石化");
            }else{
                holder.oil_type_tv.setText("中国石油");
            }
        }else {
            holder.oil_type_tv.setText("");
        }

        // Replaced on every bind so the captured model is the station this row shows now.
        holder.go_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getAppMapDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            // The start point is the user's position named by LatLonTitle, and the
                            // destination is the station named by its title.
                            String uriString =
                                    "amapuri://route/plan/?slat="+model.getLatitude()+"&slon="+model.getLongitude()+"&sname="+model.getLatLonTitle()+"&dlat="+model.getGoLatitude()+"&dlon="+model.getGoLongitude()+"&dname="+model.getTitle()+"&dev=0&t=0";
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);

                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(uriString));

                            // Because the intent is limited to this package, startActivity throws
                            // ActivityNotFoundException when that app is absent, and the catch
                            // turns this into the install toast.
                            intent.setPackage("com.autonavi.minimap");
                            context.startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            ToastManager.showToast(context,"请安装高德地图");
                        }




                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The origin and the destination each carry a name and a lat,lng pair,
                            // and mode=driving asks for a car route.
                            String url="baidumap://map/direction?origin=name:"+model.getLatLonTitle()+"|latlng:"+model.getLatitude()+","+model.getLongitude()+"&destination=name:"+model.getTitle()+"|latlng:"+model.getGoLatitude()+","+model.getGoLongitude()+"&mode=driving";
                            Intent intent = new Intent();
                            // No package or action is set, so the baidumap scheme alone resolves
                            // the intent: any installed app claiming it opens, and if none does,
                            // the catch shows a toast.
                            intent.setData(Uri.parse(url));

                            context.startActivity(intent);//启动调用

                        }catch (ActivityNotFoundException e){
                            ToastManager.showToast(context,"请安装百度地图");
                        }




                    }
                }).show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name_tv;
        TextView address_tv;
        TextView distance_tv;
        TextView oil_type_tv;
        Button go_btn;
    }
}
