/*
 * Adapts a list of Player for a RecyclerView in one of two layouts, chosen once at construction:
 * the grid tile with a large thumbnail, or the compact row with a normal thumbnail. One holder
 * binds both layouts, so each must define the same four view ids. The list is held by reference,
 * so the caller notifies the adapter after changing it.
 */
package com.telrozo.core.ui.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.Player;
import com.telrozo.core.image.PlayerImageManager;

import java.util.List;

/**
 * A team's players: the large tile of the players grid, or a compact row (number, photo, name and
 * position) in the tablet profile's card.
 */
public class TeamPlayersRecyclerViewAdapter extends RecyclerView.Adapter<TeamPlayersRecyclerViewAdapter.PlayerViewHolder> {

    private final List<Player> players;
    private final boolean large;

    /**
     * Defaults to the large grid layout.
     */
    public TeamPlayersRecyclerViewAdapter(List<Player> players) {
        this(players, true);
    }

    public TeamPlayersRecyclerViewAdapter(List<Player> players, boolean large) {
        this.players = players;
        this.large = large;
    }

    public Player getItem(int position) {
        return players.get(position);
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on the large flag, so every row of one adapter uses the same
        // layout, and viewType is not consulted.
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(large ? R.layout.team_player_grid_item : R.layout.team_player_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        Player player = players.get(position);
        holder.txtName.setText(player.getFullName());
        // A number of 0 or below leaves the field empty, while 23 shows as "23".
        holder.txtNumber.setText(player.getNum() > 0 ? String.valueOf(player.getNum()) : "");
        holder.txtPosition.setText(player.getP());
        // The thumbnail size follows the same flag as the layout, so a large tile never gets the
        // small image.
        if (large) {
            PlayerImageManager.getInstance().loadThumbnailLarge(holder.imgPlayer, player);
        } else {
            PlayerImageManager.getInstance().loadThumbnail(holder.imgPlayer, player);
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_player) ImageView imgPlayer;
        @BindView(R.id.txt_player_name) TextView txtName;
        @BindView(R.id.txt_player_number) TextView txtNumber;
        @BindView(R.id.txt_player_position) TextView txtPosition;

        public PlayerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
