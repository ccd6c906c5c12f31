/*
 * Shows one round of matches as a RecyclerView list in which each row lets the user tap the home
 * or away flag, shows scores and a won/lost marker for completed matches and tipping statistics
 * for upcoming ones. An optional header row is added by putting a placeholder Match at index 0 of
 * matches, and an optional footer row is added one past the end of matches, so positions line up
 * with the list except for that extra footer slot. The fields footerCount, showFooter and
 * showHeader decide the row count. The click state fields are shared by all rows. Expected order:
 * updateRounds clears header and footer state, then setHeaderData and setFooterCountFromView set
 * them again. Stored selections and counts are read from SettingsManager on each bind and click,
 * and results go out through OnItemClickListener.
 */
package com.telrozo.core.ui.tips

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrozo.core.R
import com.telrozo.core.SMApplicationCore
import com.telrozo.core.data.Match
import com.telrozo.core.data.Team
import com.telrozo.core.data.types.Tipping
import com.telrozo.core.image.TeamImageManager2
import com.telrozo.core.ui.tips.header.TipsHeaderData
import com.telrozo.core.ui.tips.header.TipsHeaderFlagData
import com.telrozo.core.ui.tips.header.TipsHeaderItemAdapter
import com.telrozo.core.util.SettingsManager
import com.telrozo.core.util.UIUtils
import com.telrozo.core.util.Utils

/**
 * Adapter for the match rows plus an optional header and footer. The three view types come from
 * the companion constants.
 */
@Suppress("UNCHECKED_CAST")
class TipsListAdapter(val context: Context, private var compId: String, count: Int, var matches: MutableList<Match>, val listener: OnItemClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Last correct-tip total computed by getCount. It is reloaded from storage on each click
     * rather than added up across calls.
     */
    private var count: Int = 0
    /**
     * Number of matches counted toward completion. It is set by the view and raised by one by
     * getFooterCount for each tap on a match with no stored selection.
     */
    private var footerCount: Int = 0
    private var correctCount: Int = 0
    /**
     * Cleared when every match was already counted on arrival, or when the last row is tapped
     * before completion. While false, getItemCount adds no footer row.
     */
    private var showFooter = true
    /**
     * Adapter position of the row tapped most recently. -1 means no row has been tapped yet.
     */
    private var positionClicked: Int = -1
    /**
     * Adapter-wide flags, not per-row flags. Together with positionClicked they ignore a repeat
     * tap on the side already chosen in the same row.
     */
    private var isHomeClickable: Boolean = true
    private var isAwayClickable: Boolean = true
    /**
     * True when the header data reported as many completed matches as the list holds. It is passed
     * unchanged to the listener.
     */
    private var isCompleteCountEqual: Boolean = false
    /**
     * Filled by setHeaderData and emptied by resetHeaderVariables. The header row is bound only
     * while showHeader is true, which only setHeaderData sets.
     */
    private lateinit var headerDataFromSelectionMap: List<TipsHeaderFlagData>
    private lateinit var tipsHeaderData: TipsHeaderData
    private var showHeader = false
    /**
     * Replaces the round's matches and clears the footer, header and click state before a full
     * redraw. resetHeaderVariables runs against the new list, so a leading placeholder whose h is
     * 0 is removed from it while showHeader is still set.
     */
    fun updateRounds(data: MutableList<Match>) {
        matches = ArrayList()
        matches = data
        resetFooterVariables()
        resetHeaderVariables()
        isHomeClickable = true
        isAwayClickable = true
        notifyDataSetChanged()
    }

    /**
     * Called by the owning view with the number of matches it counts as tipped. If that equals the
     * list size, the footer is turned off for this round.
     */
    fun setFooterCountFromView(footerCount: Int) {
        this.footerCount = footerCount
        if(footerCount == matches.size)
            showFooter = false
    }
    private fun resetFooterVariables(){
        footerCount = 0
        showFooter = true
    }
    /**
     * Stores the header data. When completed count equals the list size and at least one tip is
     * selected, inserts an empty Match at index 0 and turns the header on. Each qualifying call
     * inserts another placeholder.
     */
    fun setHeaderData(tipsHeaderData: TipsHeaderData) {
        this.tipsHeaderData = tipsHeaderData
        headerDataFromSelectionMap = tipsHeaderData.teamList
        // Compared before the insert, so matches.size is still the real match count here.
        isCompleteCountEqual = (tipsHeaderData.tipsHeaderCompletedCount == matches.size)
        if(isCompleteCountEqual && tipsHeaderData.isAtleastOneTipSelected) {
            matches.add(0, Match())
            showHeader = true
        }
    }

    /**
     * Undoes setHeaderData. The placeholder is recognised only by h being 0 at index 0, and only
     * while showHeader is set.
     */
    private fun resetHeaderVariables() {
        headerDataFromSelectionMap = ArrayList();

        //if match at top is an empty match, remove it
        if(showHeader && matches[0].h == 0)
            matches.removeAt(0)

        showHeader = false
    }

    /**
     * Picks the layout from the view type given by getItemViewType. Any type other than header or
     * footer becomes a match row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val v: androidx.recyclerview.widget.RecyclerView.ViewHolder

        when (viewType) {
            TYPE_HEADER -> v = TipsHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view_header, parent, false))
            TYPE_FOOTER -> v = TipsFooterViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view_footer, parent, false))
            else -> v = TipsViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_view, parent, false))
        }
        return v
    }

    override fun getItemCount(): Int {
        // The footer slot is added only when footerCount equals the real match count, excluding
        // the header placeholder, and showFooter is true. Example: 8 real matches with a header
        // gives matches.size 9. A footerCount of 8 with showFooter set yields 10 rows, the last
        // being the footer.
        return (if (footerCount == (if(showHeader)  matches.size -1 else matches.size) && showFooter) matches.size +1 else matches.size)
    }

    fun getItem(position: Int): Match {
        return matches[position]
    }
    /**
     * Position matches.size can only exist when getItemCount added the footer slot. Position 0 is
     * the header only while the placeholder is in place.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == matches.size){
            return TYPE_FOOTER
        }
        return if(position == 0 && showHeader)
            TYPE_HEADER
        else
            TYPE_ITEMS
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TipsViewHolder -> {
                // bindingAdapterPosition is read at bind time and captured by both click listeners
                // below. Those clicks report this value, not the current position.
                val bindingPosition = holder.bindingAdapterPosition
                val match = matches[bindingPosition]
                holder.bindItems(match)
                val isHomeWin: Boolean
                val i: Int
                var `as`: String? = null
                var homeScore: String? = null
                // isHomeWin is true only for a completed match whose parsed home value is strictly
                // greater than the away value. Example: 65 against 60 gives true, while 60 against
                // 60 gives false, so a draw is treated as not a home win. parseInt throws if the
                // extracted text is not an integer.
                if (match.ms != null) {
                    if (match.isCompleted) {
                        homeScore = Utils.getStringWithinParentheses(match.hs)
                        i = Integer.parseInt(homeScore)
                        `as` = Utils.getStringWithinParentheses(match.`as`)
                        isHomeWin = i > Integer.parseInt(`as`)
                    } else
                        isHomeWin = false
                } else
                    isHomeWin = false

                // Holders are recycled, so markers and alpha are first reset and then the stored
                // selection is applied on top. Swapping these two calls would wipe the stored
                // selection's look.
                updateTipsNonSelectionView(holder, match, isHomeWin)
                // check user selection against what home team won/lost by
                setUpSelectionView(match, holder, isHomeWin)


                // Home tap: ignored only when this same row was last tapped on home. Otherwise the
                // home side is emphasised, the correct count is recomputed from storage, and the
                // footer state is updated before the listener is told.
                holder.homeFlag.setOnClickListener {
                    if (positionClicked == bindingPosition) {
                        if (!isHomeClickable) return@setOnClickListener
                    }
                    positionClicked = bindingPosition
                    isAwayClickable = true
                    isHomeClickable = false
                    setupImageAlphaOnCLicked(holder, true)
                    match.isClicked = true
                    // getCount reads the stored selection for this match, so it must run before
                    // anything the listener does to storage.
                    correctCount = getCount(match, isHomeWin, true)
                    getFooterCount(match, isHomeWin, true)
                    // Must follow getFooterCount so hideFooter sees the updated footerCount.
                    hideFooter(bindingPosition)
                    listener.onItemClick(match, true, correctCount, bindingPosition, showHeader, isCompleteCountEqual)
                }
                // Mirror of the home tap for the away side. It flips both clickability flags so
                // the home flag of this row can be tapped again.
                holder.awayFlag.setOnClickListener {
                    if (positionClicked == bindingPosition) {
                        if (!isAwayClickable) return@setOnClickListener
                    }
                    positionClicked = bindingPosition
                    isAwayClickable = false
                    isHomeClickable = true
                    setupImageAlphaOnCLicked(holder, false)
                    match.isClicked = true
                    correctCount = getCount(match, isHomeWin, false)
                    getFooterCount(match, isHomeWin, false)
                    hideFooter(bindingPosition)
                    listener.onItemClick(match, false, correctCount, bindingPosition, showHeader, isCompleteCountEqual)
                }
            }
            is TipsFooterViewHolder -> {
                holder.tipsCompletedContainer.visibility = View.VISIBLE
                // A new MediaPlayer is created on every footer bind and releases itself when
                // playback finishes, so the sound plays again whenever the footer row is rebound.
                val mp = MediaPlayer.create(this.context, R.raw.tipsfooter)
                mp.setOnCompletionListener { it.release() }
                mp.start()
            }
            is TipsHeaderViewHolder -> {
                // With an empty team list the header keeps whatever the recycled view last showed.
                if(headerDataFromSelectionMap.isNotEmpty()) {
                    val headerSpanCount = getSpanCount(headerDataFromSelectionMap.size)
                    // The total shown excludes the placeholder row when the header is on.
                    holder.tipsHeaderCount.text = this.context.getString(R.string.tips_header_correct, tipsHeaderData.tipsHeaderCorrectCount, if(showHeader) (matches.size -1) else matches.size)
                    holder.tipsHeader.layoutManager = GridLayoutManager(this.context, headerSpanCount)
                    holder.tipsHeader.setAdapter(TipsHeaderItemAdapter(headerDataFromSelectionMap))
                }
            }
        }
    }
    /**
     * Sets the tapped side's views to full opacity and the other side's to half. This gives the
     * same result as setupImageAlpha for Home or Away, without reading storage.
     */
    private fun setupImageAlphaOnCLicked(holder: TipsViewHolder, isHomeCLicked: Boolean){
        holder.homeName.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.homeNick.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.homeFlag.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.homeScore.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.leftPos.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.leftStreak.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.leftWinLoss.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.leftPerc.alpha = if(isHomeCLicked) 1.0f else 0.5f
        holder.awayName.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.awayNick.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.awayFlag.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.awayScore.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.rightPos.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.rightStreak.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.rightWinLoss.alpha = if(isHomeCLicked) 0.5f else 1.0f
        holder.rightPerc.alpha = if(isHomeCLicked) 0.5f else 1.0f
    }
    /**
     * Turns the footer off when the tapped row is the last row and not every match is counted yet.
     * itemCount here includes any header or footer slot.
     */
    private fun hideFooter(position: Int){
        if(position == itemCount -1 && footerCount < matches.size)
            showFooter = false
    }
    /**
     * isHomeWin and isHomeClicked are not used. footerCount goes up by one when no selections are
     * stored at all, or when this match has none. Repeated taps on an unsaved match count again
     * each time.
     */
    private fun getFooterCount(match: Match, isHomeWin: Boolean, isHomeClicked: Boolean){
        val userSelections = SettingsManager.getUserTipSelection(context)
        if (userSelections != null) {
            if(!userSelections.containsKey(match.id)){
                footerCount += 1
            }
        } else{
            footerCount += 1
        }
    }
    /**
     * Starts from the stored count for compId; a missing entry throws through the !!. Only
     * completed matches change it. Examples with a home win and a home tap: no prior selection
     * gives +1, prior Away gives +1, prior Home gives no change. With an away win and a home tap:
     * prior Away gives -1 and no prior selection gives no change. Away taps mirror this.
     */
    private fun getCount(match: Match, isHomeWin: Boolean, isHomeClicked: Boolean): Int{
        count = (SettingsManager.getUserTipCount(context))[compId]!!
        if (match.isCompleted) {
            val userSelections = SettingsManager.getUserTipSelection(context)
            if (userSelections != null) {
                if(isHomeClicked) {
                    if (isHomeWin && !userSelections.containsKey(match.id)) {
                        count += 1
                    } else if (userSelections.containsKey(match.id) && userSelections[match.id] != UserSelectionTip.UserSelection.Home) {
                        count += if (isHomeWin) 1 else -1
                    }
                }
                else {
                    if (!isHomeWin && !userSelections.containsKey(match.id)) {
                        count += 1
                    } else if (userSelections.containsKey(match.id) && userSelections[match.id] != UserSelectionTip.UserSelection.Away) {
                        count += if (!isHomeWin) 1 else -1
                    }
                }
            } else {
                // No stored selections at all, so a correct tap simply adds one.
                if (match.isCompleted) {
                    if(isHomeClicked){
                        if(isHomeWin)
                            count += 1
                    }
                    else{
                        if(!isHomeWin)
                            count += 1
                    }
                }
            }
        }
        return count
    }
    /**
     * Leaves a completed match that was already tapped untouched, so its result markers survive a
     * rebind. Other rows get all markers hidden and full opacity.
     */
    private fun updateTipsNonSelectionView(holder: TipsViewHolder, match: Match, isHomeWin: Boolean) {
        if (match.isCompleted && match.isClicked) return
        setupViews(holder)
        setupImageAlpha(holder, UserSelectionTip.UserSelection.Undefined)
    }

    private fun setupViews(holder: TipsViewHolder) {
        holder.teamHomeWin.visibility = View.GONE
        holder.teamHomeLose.visibility = View.GONE
        holder.teamAwayWin.visibility = View.GONE
        holder.teamAwayLose.visibility = View.GONE
    }

    /**
     * Home or Away dims the other side to half opacity. Null, Undefined and any other value show
     * both sides at full opacity.
     */
    private fun setupImageAlpha(holder: TipsViewHolder, userSelection: UserSelectionTip.UserSelection?) {
        when (userSelection) {
            UserSelectionTip.UserSelection.Home -> {
                holder.homeName.alpha = 1f
                holder.homeNick.alpha = 1f
                holder.homeFlag.alpha = 1f
                holder.homeScore.alpha = 1f
                holder.leftPos.alpha = 1f
                holder.leftStreak.alpha = 1f
                holder.leftWinLoss.alpha = 1f
                holder.leftPerc.alpha = 1f
                holder.awayName.alpha = 0.5f
                holder.awayNick.alpha = 0.5f
                holder.awayFlag.alpha = 0.5f
                holder.awayScore.alpha = 0.5f
                holder.rightPos.alpha = 0.5f
                holder.rightStreak.alpha = 0.5f
                holder.rightWinLoss.alpha = 0.5f
                holder.rightPerc.alpha = 0.5f
            }
            UserSelectionTip.UserSelection.Away -> {
                holder.homeFlag.alpha = 0.5f
                holder.homeName.alpha = 0.5f
                holder.homeNick.alpha = 0.5f
                holder.homeScore.alpha = 0.5f
                holder.leftPos.alpha = 0.5f
                holder.leftStreak.alpha = 0.5f
                holder.leftWinLoss.alpha = 0.5f
                holder.leftPerc.alpha = 0.5f
                holder.awayFlag.alpha = 1f
                holder.awayName.alpha = 1f
                holder.awayNick.alpha = 1f
                holder.awayScore.alpha = 1f
                holder.rightPos.alpha = 1f
                holder.rightStreak.alpha = 1f
                holder.rightWinLoss.alpha = 1f
                holder.rightPerc.alpha = 1f
            }
            else -> {
                holder.homeName.alpha = 1f
                holder.homeNick.alpha = 1f
                holder.homeFlag.alpha = 1f
                holder.homeScore.alpha = 1f
                holder.awayFlag.alpha = 1f
                holder.awayName.alpha = 1f
                holder.awayNick.alpha = 1f
                holder.awayScore.alpha = 1f
                holder.leftPos.alpha = 1f
                holder.leftStreak.alpha = 1f
                holder.leftWinLoss.alpha = 1f
                holder.leftPerc.alpha = 1f
                holder.rightPos.alpha = 1f
                holder.rightStreak.alpha = 1f
                holder.rightWinLoss.alpha = 1f
                holder.rightPerc.alpha = 1f
            }
        }
    }

    /**
     * Scans the stored selections for this match id. For a completed match it shows the won or
     * lost marker on the picked side, using isHomeWin, and hides the other side's markers. Any
     * stored entry for the id also sets the opacity.
     */
    private fun setUpSelectionView(match: Match, holder: TipsViewHolder, isHomeWin: Boolean) {
        val userSelections = SettingsManager.getUserTipSelection(context)
        if (userSelections != null) {
            for (key in userSelections.keys) {
                if (key == match.id) {
                    val selection = userSelections[key]
                    if (match.isCompleted) {
                        if (selection != null) {
                            when (selection) {
                                UserSelectionTip.UserSelection.Home -> {
                                    if (isHomeWin)
                                        holder.teamHomeWin.visibility = View.VISIBLE
                                    else
                                        holder.teamHomeLose.visibility = View.VISIBLE
                                    holder.teamAwayWin.visibility = View.GONE
                                    holder.teamAwayLose.visibility = View.GONE
                                }
                                UserSelectionTip.UserSelection.Away -> {
                                    if (!isHomeWin)
                                        holder.teamAwayWin.visibility = View.VISIBLE
                                    else
                                        holder.teamAwayLose.visibility = View.VISIBLE
                                    holder.teamHomeWin.visibility = View.GONE
                                    holder.teamHomeLose.visibility = View.GONE
                                }
                                else -> {
                                    holder.teamHomeWin.visibility = View.GONE
                                    holder.teamHomeLose.visibility = View.GONE
                                    holder.teamAwayWin.visibility = View.GONE
                                    holder.teamAwayLose.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Applied whether or not the match is completed, so upcoming matches still
                    // show which side was picked.
                    setupImageAlpha(holder, selection)
                }
            }
        }
    }
    /**
     * Caps the header grid at five columns: 7 teams gives 5 columns and 3 teams gives 3.
     */
    private fun getSpanCount(teamSize: Int): Int {
        return when {
            teamSize >=5 -> 5
            else -> teamSize
        }
    }
    /**
     * Header row: a nested grid of team items and the correct-count text.
     */
    class TipsHeaderViewHolder(val view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view){
        val tipsHeader: androidx.recyclerview.widget.RecyclerView = view.findViewById(R.id.tips_header_rv)
        val tipsHeaderCount: TextView = view.findViewById(R.id.tips_correct_count)
    }
    /**
     * Footer row holding the completion container made visible on bind.
     */
    class TipsFooterViewHolder(val view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view){
        val tipsCompletedContainer: ConstraintLayout = view.findViewById(R.id.tips_completed_container)
    }
    /**
     * Match row: team names, flags, scores, result markers, and a four-line tipping preview for
     * upcoming matches.
     */
    class TipsViewHolder(val view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * Replaced on each bind by the application's team map, keyed by team id as a string.
         */
        private var teams: ArrayMap<String, Team> = ArrayMap()
        private val tipsPreview: LinearLayout = view.findViewById(R.id.tips_preview_container)
        val homeName: TextView = view.findViewById(R.id.home_name)
        val homeNick: TextView = view.findViewById(R.id.home_nick)
        val homeFlag: ImageView = view.findViewById(R.id.home_flag)
        val homeScore: TextView = view.findViewById(R.id.home_score)
        val teamHomeWin: ImageView = view.findViewById(R.id.team_home_win)
        val teamHomeLose: ImageView = view.findViewById(R.id.team_home_lose)
        val teamAwayWin: ImageView = view.findViewById(R.id.team_away_win)
        val teamAwayLose: ImageView = view.findViewById(R.id.team_away_lose)
        val awayNick: TextView = view.findViewById(R.id.away_nick)
        val awayName: TextView = view.findViewById(R.id.away_name)
        val awayFlag: ImageView = view.findViewById(R.id.away_flag)
        val awayScore: TextView = view.findViewById(R.id.away_score)


        val leftPos: TextView = view.findViewById(R.id.leftPos)
        private val centerPos: TextView = view.findViewById(R.id.centerPos)
        val rightPos: TextView = view.findViewById(R.id.rightPos)
        val leftStreak: TextView = view.findViewById(R.id.leftStreak)
        private val centerStreak: TextView = view.findViewById(R.id.centerStreak)
        val rightStreak: TextView = view.findViewById(R.id.rightStreak)
        val leftWinLoss: TextView = view.findViewById(R.id.leftWinLoss)
        private val centerWinLoss: TextView = view.findViewById(R.id.centerWinLoss)
        val rightWinLoss: TextView = view.findViewById(R.id.rightWinLoss)
        val leftPerc: TextView = view.findViewById(R.id.leftPerc)
        private val centerPerc: TextView = view.findViewById(R.id.centerPerc)
        val rightPerc: TextView = view.findViewById(R.id.rightPerc)


        /**
         * UIUtils fills the two text views first, and the font size is then picked from their
         * resulting lengths. Example: a 15-character name gives 11.
         */
        private fun setupTwoLineTeamName(team: Team, txtTeamName: TextView, txtTeamNick: TextView) {
            val context = txtTeamName.context
            UIUtils.setupTwoLineTeamName(team, txtTeamName, txtTeamNick)

            // Long names get a slightly smaller font
            val fontSize = (if(txtTeamName.text.length < 14 && txtTeamNick.text.length < 14) 12f else 11f)

            // The dip size is converted to pixels and applied in pixel units, so the text is not
            // scaled a second time.
            txtTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getPixelsForDip(context, fontSize)+0f)
            txtTeamNick.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getPixelsForDip(context, fontSize)+0f)
        }

        /**
         * Names are set only for teams found in the map, so a missing team keeps the recycled
         * view's old text. Flags are always loaded by id.
         */
        @SuppressLint("SetTextI18n")
        fun bindItems(match: Match) {
            val hasScore = match.ms != null && match.ms.equals("S", ignoreCase = true)
            teams = SMApplicationCore.getInstance().teams
            val teamA = if (teams != null) teams[match.h.toString()] else null
            val teamB = if (teams != null) teams[match.a.toString()] else null
            if (teamA != null) {
                setupTwoLineTeamName(teamA, homeName, homeNick)
            }
            if (teamB != null) {
                setupTwoLineTeamName(teamB, awayName, awayNick)
            }
            TeamImageManager2.getInstance().loadLarge(homeFlag, match.h)
            TeamImageManager2.getInstance().loadLarge(awayFlag, match.a)


            // Completed matches show scores and hide the preview. Upcoming matches hide scores and
            // show the preview only when tipping data exists.
            if (match.isCompleted) {
                tipsPreview.visibility = View.INVISIBLE
                homeScore.visibility = View.VISIBLE
                awayScore.visibility = View.VISIBLE
                homeScore.text = match.hs
                awayScore.text = match.`as`
            }
            else {
                homeScore.visibility = View.GONE
                awayScore.visibility = View.GONE
                tipsPreview.visibility = View.INVISIBLE
                // Assumes tipping has at least four entries, read in order as position, streak,
                // win-loss and percentage lines, each with home, title and away text.
                if (!Utils.isEmpty(match.tipping)) {
                    tipsPreview.visibility = View.VISIBLE

                    leftPos.text = (match.tipping[0] as Tipping).home
                    centerPos.text = (match.tipping[0] as Tipping).title
                    rightPos.text = (match.tipping[0] as Tipping).away

                    leftStreak.text = (match.tipping[1] as Tipping).home
                    // The streak colour comes from the first character: W gives the won colour and
                    // L the loss colour, and anything else gives deuce. An empty streak string
                    // throws here.
                    if ((match.tipping[1] as Tipping).home[0].equals('W', ignoreCase = true))
                        leftStreak.setBackgroundResource(R.color.tips_streak_won)
                    else if ((match.tipping[1] as Tipping).home[0].equals('L', ignoreCase = true))
                        leftStreak.setBackgroundResource(R.color.tips_streak_loss)
                    else
                        leftStreak.setBackgroundResource(R.color.deuce)

                    centerStreak.text = (match.tipping[1] as Tipping).title
                    rightStreak.text = (match.tipping[1] as Tipping).away
                    if ((match.tipping[1] as Tipping).away[0].equals('W', ignoreCase = true))
                        rightStreak.setBackgroundResource(R.color.tips_streak_won)
                    else if ((match.tipping[1] as Tipping).away[0].equals('L', ignoreCase = true))
                        rightStreak.setBackgroundResource(R.color.tips_streak_loss)
                    else
                        rightStreak.setBackgroundResource(R.color.deuce)

                    leftWinLoss.text = (match.tipping[2] as Tipping).home
                    centerWinLoss.text = (match.tipping[2] as Tipping).title
                    rightWinLoss.text = (match.tipping[2] as Tipping).away

                    leftPerc.text = (match.tipping[3] as Tipping).home

                    centerPerc.text = (match.tipping[3] as Tipping).title

                    rightPerc.text = (match.tipping[3] as Tipping).away
                }
            }
        }
    }

    /**
     * Receives the match tapped, which side was tapped, the recomputed correct count, the
     * bind-time position, and the header flags at that moment.
     */
    interface OnItemClickListener {
        fun onItemClick(item: Match, isHome: Boolean, count: Int, position: Int, showHeader: Boolean, isCompleteCountEqual: Boolean)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEMS = 1
        private const val TYPE_FOOTER = 2

    }

}
