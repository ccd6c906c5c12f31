/*
 * Declares the write of one-stream team rows and two observable reads: one of every row, and one
 * of a single row looked up by an int id.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamTeam;

import java.util.List;

/**
 * The one-stream sources of each team.
 */
public interface OneStreamTeamDao {
    void insertItems(List<OneStreamTeam> items);

    LiveData<List<OneStreamTeam>> loadAll();

    LiveData<OneStreamTeam> loadTeam(int id);
}
