/*
 * Feeds a RecyclerView one row per entry of flagData: onCreateViewHolder inflates tips_header_item
 * and the holder finds its flag and tick views once, then onBindViewHolder loads the team's medium
 * image by teamId through TeamImageManager2 and sets the tick for that position.
 */
package com.telrozo.core.ui.tips.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telrozo.core.R
import com.telrozo.core.image.TeamImageManager2

class TipsHeaderItemAdapter(private val flagData: List<TipsHeaderFlagData>) :
    RecyclerView.Adapter<TipsHeaderItemAdapter.ItemViewHolder>() {

        class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val tipsHeaderImage: ImageView = view.findViewById(R.id.team_flag)
            val tipsHeaderWinTick: ImageView = view.findViewById(R.id.tick_team_win)
        }

        override fun getItemCount(): Int {
            return flagData.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.tips_header_item, parent, false)
            return ItemViewHolder(adapterLayout)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = flagData[position]
            TeamImageManager2.getInstance().loadMedium(holder.tipsHeaderImage, item.teamId)
            if (item.isCorrectTip) {
                holder.tipsHeaderWinTick.visibility = View.VISIBLE
            } else {
                holder.tipsHeaderWinTick.visibility = View.INVISIBLE
            }
        }
    }
