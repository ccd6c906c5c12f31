/*
 * Declares the write of one-stream source rows and two observable reads: one of every row, and one
 * of the rows whose ids are in a given set.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.OneStreamSource;

import java.util.List;
import java.util.Set;

/**
 * The one-stream sources, by title.
 */
public interface OneStreamSourceDao {
    void insertItems(List<OneStreamSource> items);

    LiveData<List<OneStreamSource>> loadAll();

    LiveData<List<OneStreamSource>> loadByIds(Set<String> ids);
}
