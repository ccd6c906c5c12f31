/*
 * Declares the write of one-stream group rows and an observable read of all of them as LiveData.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamGroup;

import java.util.List;

/**
 * The one-stream source groups.
 */
public interface OneStreamGroupDao {
    void insertItems(List<OneStreamGroup> items);

    LiveData<List<OneStreamGroup>> loadAll();
}
