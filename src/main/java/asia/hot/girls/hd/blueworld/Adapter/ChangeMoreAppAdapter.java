/*
 * Adapter for the list of apps. Each row inflates item_more_app, shows the app's name and its icon
 * (via Fresco), and on a tap starts OtherAppActivity with the app's name and package. The list is
 * held by reference and is not copied.
 */
package asia.hot.girls.hd.blueworld.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.hot.girls.hd.blueworld.Activity.OtherAppActivity;
import asia.hot.girls.hd.blueworld.Model.Application_list;
import asia.hot.girls.hd.blueworld.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

// One row per app, with its icon and name; a tap opens that app's photos
public class ChangeMoreAppAdapter extends RecyclerView.Adapter<ChangeMoreAppAdapter.MyViewHolder> {

    Activity context;
    /**
     * Used as given; the adapter never copies or changes it, so getItemCount follows the caller's
     * list.
     */
    ArrayList<Application_list> appList;

    public ChangeMoreAppAdapter(Activity context, ArrayList<Application_list> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it
        // twice.
        View view = context.getLayoutInflater().inflate(R.layout.item_more_app, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView app_icon;
        TextView app_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            app_icon = itemView.findViewById(R.id.app_icon);
            app_name = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture it. Each bind captures the app at this
        // position.
        final Application_list app = appList.get(position);
        holder.app_name.setText(app.getApp_name());
        holder.app_icon.setImageURI(Uri.parse(app.getApp_icon()));

        // Set on every bind because holders are recycled. A listener left over from an earlier
        // position would open the wrong app.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherAppActivity.class);
                // These extra keys are the ones OtherAppActivity.onCreate reads.
                intent.putExtra("app_name", app.getApp_name());
                intent.putExtra("package_name", app.getPackage_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
