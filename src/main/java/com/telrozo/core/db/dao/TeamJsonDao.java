package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.TeamJson;

/**
 * The cached team feeds, one per team.
 */
public interface TeamJsonDao {
    void insert(TeamJson item);

    LiveData<TeamJson> load(String teamId);
}
