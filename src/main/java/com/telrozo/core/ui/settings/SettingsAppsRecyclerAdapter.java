/*
 * Binds a list of app entries from the settings feed to rows, each showing the app's name and
 * icon. getItem, from BaseRecyclerAdapter, gives a caller the entry behind a row position. The
 * list is held as given and is not copied.
 */
package com.telrozo.core.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.ImageUtils;

import java.util.List;

/**
 * The maker's other apps in settings: icon and name of each.
 */
public class SettingsAppsRecyclerAdapter extends RecyclerView.Adapter<SettingsAppsRecyclerAdapter.AppViewHolder> implements BaseRecyclerAdapter {
    private final Context context;
    private final List<SettingsResponse.AppData> apps;

    public SettingsAppsRecyclerAdapter(Context context, List<SettingsResponse.AppData> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.settings_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        SettingsResponse.AppData app = apps.get(position);
        holder.txtName.setText(app.getName());
        // Loads the icon through ImageUtils at the 96x96 size, so every row requests the same
        // image size.
        ImageUtils.loadVersionedImage(holder.imgIcon, app.getImage(), "96x96", 0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public SettingsResponse.AppData getItem(int position) {
        return apps.get(position);
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * content.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_icon) ImageView imgIcon;
        @BindView(R.id.txt_app_name) TextView txtName;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
