// Stand-in for superslim's LayoutManager (PLAIN): sections are not laid out; the rows, headers
// included, are shown as one vertical list by RecyclerView's LinearLayoutManager.
package com.tonicartos.superslim;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
