/*
 * Drives a RecyclerView that edits one team's side of a schedule: a header row of shirt-colour
 * radio buttons, one swipeable row per player, and a footer holding the coach signature entry.
 * Rows arrive through setData and are told apart by LivePlayer.type. Each player row edits a
 * SchedulePlayer and PlayerStatistics pair, and every change is written back through the
 * ScheduleTeamPresenter. The Schedule loaded in the constructor is shared by the header and the
 * footer, and is saved whenever a colour is picked or defaulted. Portrait and name-editability
 * lookups go through Obs.uiWorker, and their results update the bound holder in subscribe.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import java.io.File
import java.util.ArrayList

import net.renleria.assistant.R
import net.renleria.live.biz.MatchBiz
import net.renleria.mvp.customInteface.OpenOrCloseListener
import net.renleria.mvp.dataStatistics.DataStatisticsActivity
import net.renleria.mvp.dataStatistics.SimulationManager
import net.renleria.mvp.dataStatistics.customCamera.CameraActivity
import net.renleria.mvp.db.PlayerStatistics
import net.renleria.mvp.db.Schedule
import net.renleria.network.Obs
import net.renleria.network.pojo.UserAutographList
import net.renleria.schedulelive.db.Daos
import net.renleria.schedulelive.db.LivePortrait
import net.renleria.schedulelive.db.LivePortraitDao
import net.renleria.schedulelive.db.PlayerStatisticsDao
import net.renleria.schedulelive.db.SchedulePlayer
import net.renleria.schedulelive.model.LivePlayer
import net.renleria.util.CollectionUtil
import net.renleria.util.DirUtil
import net.renleria.util.LogoGlide
import net.renleria.util.NetWorkAvaliable
import net.renleria.util.PatternUtil
import net.renleria.view.CircleImageView
import net.renleria.view.ScdSignPop
import net.renleria.view.SwipeMenu

import rx.Observable

/**
 * isHomeTeam picks which colour field of the schedule this adapter reads and writes, and which
 * default colour applies. It also decides which team's label is shown on the footer.
 */
class ScheduleTeamAdapter(private val activity: Activity , aScdId : Long , private val isHomeTeam : Boolean) :  RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Row list shared with the caller by reference. deletePlayer removes entries from this same
     * list. Until setData runs, getItemCount reports 0, so no other member reads it before then.
     */
    private lateinit var livePlayers: ArrayList<LivePlayer>
    /**
     * Loaded once from aScdId when the adapter is built. The header and footer later mutate this
     * same instance and pass it to presenter.updateSchedule.
     */
    private val scheduleRecord: Schedule =  Daos.scd.load(aScdId)
    /**
     * Shared by all player rows. A touch on a jersey field sets it and clears isNameEditing. A
     * watcher only saves while its own flag is true.
     */
    var isNameEditing : Boolean=false
    var isJerseyEditing : Boolean =false
    /**
     * Must be set through setPresenter before the user edits anything. It is also needed before a
     * footer is bound while the team colour is empty, because both paths call it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter : ScheduleTeamPresenter

    /**
     * The coach signature popup needs both this and schedule. Until both are assigned, tapping the
     * sign button does nothing and the footer shows the unsigned label.
     */
    lateinit var userAutographList: UserAutographList
    lateinit var schedule: Schedule

    /**
     * Type 1 becomes the colour header and 2 a player row. Every other value falls through to the
     * footer in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return livePlayers[position].type
    }

    override fun getItemCount(): Int {
        return if (::livePlayers.isInitialized) livePlayers.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch catches any type other than 1 or 2, so a row with an unexpected type is
        // drawn as a footer.
        val viewHolder : RecyclerView.ViewHolder = when(viewType){
          1 ->{
              val view = LayoutInflater.from(parent.context).inflate(R.layout.scd_player_head,parent,false)
              ColorViewHolder(view)
          }
          2 ->{
              val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scd_setting_player,parent,false)
              TeamPlayerViewHolder(view)
          }
          else ->{
              val view = LayoutInflater.from(parent.context).inflate(R.layout.scd_player_foot,parent,false)
              WaiverHolder(view)
          }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The same onViewClicked handler serves all seven buttons. It tells the colours apart by
        // view id and reads the colour string from the button's tag.
        if(holder is ColorViewHolder){
            holder.mBlack?.setOnClickListener { v-> onViewClicked(v) }
            holder.mWhite?.setOnClickListener { v-> onViewClicked(v) }
            holder.mBlue?.setOnClickListener { v-> onViewClicked(v) }
            holder.mYellow?.setOnClickListener { v-> onViewClicked(v) }
            holder.mRed?.setOnClickListener { v-> onViewClicked(v) }
            holder.mGreen?.setOnClickListener { v-> onViewClicked(v) }
            holder.mPurple?.setOnClickListener { v-> onViewClicked(v) }

            // For an away adapter this holds awayTeamColor despite its name. Null or an unknown
            // value falls back to red for home and blue for away in selectTeamColor.
            var homeTeamColor = if (isHomeTeam){
                scheduleRecord.homeTeamColor
            }else{
                scheduleRecord.awayTeamColor
            }
            selectTeamColor(homeTeamColor,holder,isHomeTeam)

        }else if(holder is TeamPlayerViewHolder){

            // The row's data is read by position here. The checkbox listeners look it up again by
            // index when they fire, so they see whatever list is current at that moment.
            var livePlayer = livePlayers[position]
            // Both field tags of this row are cleared on every bind, so the setText calls below
            // cannot pass the tag check in the watchers. Only a touch on a field sets a tag again.
            holder.mEtPlayerName!!.tag = null
            holder.mEtJerseyNum!!.tag = null
            // first is the SchedulePlayer and second the PlayerStatistics. Both are
            // force-unwrapped below, so a LivePlayer missing either one throws during bind.
            val scdPlayer = livePlayer.livePlayer.first
            val playerStatistics = livePlayer.livePlayer.second

            loadPlayerPortrait(holder,livePlayer)

            // The listener is attached before isChecked is restored from the database. The restore
            // therefore calls setPlayerFirst, which returns at once because isFirst already equals
            // the new state, so nothing is persisted during bind.
            holder.mCbIsFirst!!.setOnCheckedChangeListener { _ , isChecked ->
                setPlayerFirst(holder,isChecked,position)
            }

            // The same ordering applies here. For example, restoring isPlay=true calls
            // setPlayerPlaying(true), which sees playerStatistics.isPlay == true and returns
            // without saving.
            holder.mIsPlay!!.setOnCheckedChangeListener { buttonView, isChecked ->
                setPlayerPlaying(holder,buttonView,isChecked,position)
            }

            holder.mIsPlay!!.isChecked =  playerStatistics!!.isPlay
            holder.mCbIsFirst!!.isChecked = playerStatistics.isFirst
            // At this point the watchers still attached to a recycled holder belong to the
            // previously bound player. They are swapped out only further down.
            holder.mEtJerseyNum!!.setText(scdPlayer!!.luckyNumber.toString())
            holder.mEtPlayerName!!.setText(scdPlayer.playerName)
            // A player who is not playing gets a disabled portrait and jersey field and gray
            // digits. setPlayerFirst and setPlayerPlaying apply the same rule when the checkboxes
            // change.
            holder.mPortrait!!.isEnabled = playerStatistics.isPlay   //如果球员没有上场，则不能改变头像和球衣号码
            holder.mEtJerseyNum!!.isEnabled = playerStatistics.isPlay
            val color = if (playerStatistics.isPlay){
                R.color.cl_renleria_orange
            }else{
                R.color.text_gray
            }
            holder.mEtJerseyNum!!.setTextColor(ContextCompat.getColor(activity,color))

            holder.mTvDelete!!.text = livePlayer.stateLabel
            // Only states 0 and 1 get the red delete background. Other states show the disabled
            // colour, and deletePlayer refuses them with a toast.
            val color2 = if (isStateActive(livePlayer)){     //如果有数据，球员不能删除
                R.color.red
            }else{
                R.color.disable
            }
            holder.mTvDelete!!.setBackgroundColor(ContextCompat.getColor(activity,color2))

            updateNameEditable(holder,livePlayer)      //球员姓名是否可编辑
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement. The tag marks this field as belonging to the touched player, which the
            // watcher checks before saving.
            holder.mEtJerseyNum!!.setOnTouchListener { _, _ ->
                isJerseyEditing = true
                isNameEditing = false
                holder.mEtJerseyNum!!.tag = scdPlayer.id
                false
            }
            holder.mEtPlayerName!!.setOnTouchListener { _, _ ->
                isNameEditing = true
                isJerseyEditing = false
                holder.mEtPlayerName!!.tag = scdPlayer.id
               false
            }
            holder.mPortrait!!.setOnClickListener {
                openPortraitCamera(livePlayer)
            }
            holder.mTvDelete!!.setOnClickListener {
                deletePlayer(livePlayer,scdPlayer,playerStatistics)  //删除球员信息
            }

            // The previous watcher is removed so a recycled holder does not keep saving edits into
            // the player it showed before. The new watcher is stored on the holder so the next
            // bind can remove it.
            holder.mJerseyWatcher?.let { holder.mEtJerseyNum!!.removeTextChangedListener(it) }
            val jerseyWatcher = object : TextWatcher{
                override fun afterTextChanged(s: Editable) {    //修改球衣号码

                    // An emptied field is not saved, so the stored number stays unchanged while
                    // the user clears the field to retype.
                    if (TextUtils.isEmpty(s)){
                        return
                    }

                    // Text that PatternUtil.isNumeric rejects is saved as jersey number 0. Text
                    // "23" gives 23, and it is saved only if 23 differs from the current
                    // luckyNumber.
                    val luckyNumber = if (PatternUtil.isNumeric(s.toString())){
                        Integer.parseInt(s.toString())
                    }else{
                        0
                    }
                    // the tag holds the id of the player whose field was touched last
                    if (luckyNumber!=scdPlayer.luckyNumber && isJerseyEditing && holder.mEtJerseyNum!!.tag === scdPlayer.id){
                        // The number is written to both records so they stay in step.
                        // savePlayerEdit then persists both of them.
                        scdPlayer.luckyNumber =luckyNumber
                        playerStatistics.jerseyNumber = luckyNumber
                        savePlayerEdit(scdPlayer,playerStatistics)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            }
            holder.mJerseyWatcher = jerseyWatcher
            holder.mEtJerseyNum!!.addTextChangedListener(jerseyWatcher)

            holder.mNameWatcher?.let { holder.mEtPlayerName!!.removeTextChangedListener(it) }
            val nameWatcher = object : TextWatcher{   //修改球员姓名
                override fun afterTextChanged(s: Editable) {
                    if (TextUtils.isEmpty(s)){
                        return
                    }

                    // TextUtils.equals compares content, so retyping the same name saves nothing.
                    // Like the jersey watcher, a save needs both the name flag and this player's
                    // tag.
                    if (!TextUtils.equals(s,scdPlayer.playerName) && isNameEditing && holder.mEtPlayerName!!.tag === scdPlayer.id){
                        scdPlayer.playerName = s.toString()
                        playerStatistics.playerName = s.toString()
                        savePlayerEdit(scdPlayer,playerStatistics)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            holder.mNameWatcher = nameWatcher
            holder.mEtPlayerName!!.addTextChangedListener(nameWatcher)
            holder.mEtJerseyNum!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus){
                    // post defers the cursor move until focus handling has finished. With "23" in
                    // the field, the selection lands at index 2, after the last digit.
                    holder.mEtJerseyNum!!.post {
                        holder.mEtJerseyNum!!.setSelection(holder.mEtJerseyNum!!.length())}
                    }
            }

            // The grabber icons flip with the swipe state. The right one shows while the menu is
            // open and the left one while it is closed.
            holder.mSwipe!!.setOpenOrCloseListener(object : OpenOrCloseListener{
                override fun close() {
                    holder.mIvGrabberRight!!.visibility = View.GONE
                    holder.mIvGrabberLeft!!.visibility = View.VISIBLE
                }

                override fun open() {
                    holder.mIvGrabberRight!!.visibility = View.VISIBLE
                    holder.mIvGrabberLeft!!.visibility = View.GONE
                }
            })

        }else if(holder is WaiverHolder){


            val format = scheduleRecord.matchFormat
            // A 3VS3 match hides the signature area. INVISIBLE rather than GONE keeps the footer's
            // height the same.
            if (TextUtils.equals(format,"3VS3")){
                holder.mRelSign?.visibility  = View.INVISIBLE
            }else{
                holder.mRelSign?.visibility  = View.VISIBLE
            }

            holder.mTvSign?.setOnClickListener {
                onSignClick(format, it)
            }

            // Both branches set the same label text. Binding the footer also writes a default
            // colour, red for home and blue for away, into an empty colour field and saves the
            // schedule. These defaults match the fallback in selectTeamColor.
            if (isHomeTeam) {
                holder.mTvSign?.text = if (hasExistingSignature()) "已签字" else "教练员签字"
                if (TextUtils.isEmpty(scheduleRecord.homeTeamColor)){
                    scheduleRecord.homeTeamColor = "red"
                    presenter.updateSchedule(scheduleRecord)
                }
            }else {
                holder.mTvSign?.text = if (hasExistingSignature()) "已签字" else "教练员签字"
                if (TextUtils.isEmpty(scheduleRecord.awayTeamColor)){
                    scheduleRecord.awayTeamColor = "blue"
                    presenter.updateSchedule(scheduleRecord)
                }
            }
        }
    }

    /**
     * Does nothing unless both schedule and userAutographList have been assigned. Otherwise it
     * counts the starters of both teams in that schedule. The popup shows only when
     * SimulationManager.isShowPlayHint returns true for those counts, the format and this side.
     */
    private fun onSignClick(format: String, it: View) {
        if (::schedule.isInitialized && ::userAutographList.isInitialized) {
            val homeTeamCount = countTeamPlayers(schedule.homeTeamId.toLong(), schedule.scheduleId.toLong())
            val awayTeamCount = countTeamPlayers(schedule.awayTeamId.toLong(), schedule.scheduleId.toLong())
            val simulationManager = SimulationManager.instance!!
            if (simulationManager.isShowPlayHint(homeTeamCount, awayTeamCount, activity, format, isHomeTeam)) {
                XPopup.Builder(activity).asCustom(ScdSignPop(activity, userAutographList.list)).show()
            }
        }
    }

    /**
     * The index guard covers a listener firing after the list has shrunk. Checking "first" also
     * marks the player as playing and re-enables the row. Unchecking clears only isFirst and
     * playingStatus and leaves isPlay as it was. Both paths reset joinTime to 0 before saving.
     */
    private fun setPlayerFirst(holder: TeamPlayerViewHolder, isChecked : Boolean , index : Int){
        if (index>= livePlayers.size){
            return
        }
        val livePlayer =  livePlayers[index]
        val playerStatistics = livePlayer.livePlayer.second!!
        if (playerStatistics.isFirst == isChecked){
            return
        }
        if (isChecked){    //首发球员同时设为上场
            playerStatistics.isFirst = true
            playerStatistics.playingStatus = true
            playerStatistics.isPlay = true
            holder.mIsPlay!!.isChecked = true
            holder.mPortrait!!.isEnabled = true
            loadPlayerPortrait(holder,livePlayer)
            holder.mEtJerseyNum!!.isEnabled = true
            updateNameEditable(holder,livePlayer)
            holder.mEtJerseyNum!!.setTextColor(ContextCompat.getColor(activity,R.color.cl_renleria_orange))
        }else{
            playerStatistics.isFirst = false
            playerStatistics.playingStatus = false
        }
        playerStatistics.joinTime = 0L
        presenter.updatePlayerStatistics(playerStatistics)
    }

    /**
     * Changes are accepted only while isStateActive is true. Otherwise the checkbox is flipped
     * back, which re-enters this method with the old value and returns early, because isPlay was
     * never changed. Unchecking also unchecks "first". That triggers setPlayerFirst(false), which
     * returns early because isFirst was already cleared here.
     */
    private fun setPlayerPlaying(holder: TeamPlayerViewHolder, button: CompoundButton, isChecked : Boolean , index : Int){
        if (index>= livePlayers.size){
            return
        }
        val livePlayer =  livePlayers[index]
        val playerStatistics = livePlayer.livePlayer.second!!
        if (playerStatistics.isPlay == isChecked){
            return
        }
        if (isStateActive(livePlayer)){    //球员没有数据时可进行编辑
            playerStatistics.isPlay = isChecked
            if (!isChecked){
                playerStatistics.isFirst = false
                holder.mCbIsFirst!!.isChecked =false
                holder.mPortrait!!.isEnabled = false
                loadPlayerPortrait(holder,livePlayer)
                holder.mEtPlayerName!!.isEnabled = false
                holder.mEtPlayerName!!.setTextColor(ContextCompat.getColor(activity,R.color.text_gray))
                holder.mEtJerseyNum!!.isEnabled =false
                holder.mEtJerseyNum!!.setTextColor(ContextCompat.getColor(activity,R.color.text_gray))
            }else{
                updateNameEditable(holder,livePlayer)
                holder.mEtJerseyNum!!.isEnabled = true

                holder.mPortrait!!.isEnabled = true
                loadPlayerPortrait(holder,livePlayer)
                holder.mEtJerseyNum!!.setTextColor(ContextCompat.getColor(activity,R.color.cl_renleria_orange))
            }
            playerStatistics.joinTime = 0
            presenter.updatePlayerStatistics(playerStatistics)

        }else{
            button.isChecked = !isChecked      //不变
            Toaster.show("该球员有数据")
        }
    }

    /**
     * State 0 marks the SchedulePlayer as deleted, while state 1 moves it to state 3. Either way
     * the row leaves livePlayers before the presenter is called. Players in any other state stay,
     * and a toast is shown.
     */
    private fun deletePlayer(livePlayer: LivePlayer, scdPlayer: SchedulePlayer, ps: PlayerStatistics) {
        val state = livePlayer.state
        if(isStateActive(livePlayer)){
            if(state == 0){
                livePlayers.remove(livePlayer)
                scdPlayer.isDelete = true
            }else{
                livePlayers.remove(livePlayer)
                scdPlayer.state = 3
            }
            presenter.deletePlayer(scdPlayer,ps)
        }else{
            Toaster.show("该球员有数据")
        }
    }

    /**
     * Every edit resets joinTime to 0, then saves the statistics before the schedule player.
     */
    private fun savePlayerEdit(scdPlayer: SchedulePlayer , ps : PlayerStatistics){   //编辑球员信息时
        ps.joinTime=0L
        presenter.updatePlayerStatistics(ps)
        presenter.updateSchedulePlayer(scdPlayer)
    }

    //判断该球员是否有数据
    private fun isStateActive(livePlayer : LivePlayer) : Boolean{
        return if (livePlayer.state == 0 || livePlayer.state == 1){
            true
        }else{
            false
        }
    }

    private fun countAllStatistics() : Int{
        val pss =  MatchBiz.playerStatisticsDao.queryBuilder()
                .where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsFirst.eq(true),//上场
                        net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(java.lang.Long.MAX_VALUE),
                        net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(java.lang.Long.MAX_VALUE.minus(1))).list()
        return if (!CollectionUtil.isEmpty(pss)){
            pss.size
        }else{
            0
        }
    }

    private fun countPlaceholderTeamStatistics() : Int{
        val pss =  MatchBiz.playerStatisticsDao.queryBuilder()
                .where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsFirst.eq(true),
                        net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(java.lang.Long.MAX_VALUE),
                        net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(java.lang.Long.MAX_VALUE)).list()
        return if (!CollectionUtil.isEmpty(pss)){
            pss.size
        }else{
            0
        }
    }

    // 为队伍选择对应颜色
    private fun selectTeamColor(teamColor : String?, holder : ColorViewHolder , isHomeTeam : Boolean){
        when(teamColor){
            "white" ->{
                holder.mWhite?.isChecked=true
            }
            "blue" ->{
                holder.mBlue?.isChecked=true
            }
            "yellow" ->{
                holder.mYellow?.isChecked =true
            }
            "red" ->{
                holder.mRed?.isChecked=true
            }
            "green" ->{
                holder.mGreen?.isChecked=true
            }
            "purple" ->{
                holder.mPurple?.isChecked=true
            }
            "black" ->{
                holder.mBlack?.isChecked=true
            }
            else ->{
                if (isHomeTeam){
                    holder.mRed?.isChecked=true
                }else{
                    holder.mBlue?.isChecked=true
                }
            }
        }
    }

    /**
     * False when the list has not been assigned. Otherwise true if any entry has existSignature
     * equal to 1.
     */
    private fun hasExistingSignature(): Boolean =
            ::userAutographList.isInitialized && userAutographList.list.filter { it.existSignature == 1 }.isNotEmpty()

    //topView
    inner class ColorViewHolder(scheduleColor: View?) : RecyclerView.ViewHolder(scheduleColor!!) {

        var mBlack : RadioButton?=null
        var mWhite : RadioButton?=null
        var mBlue : RadioButton?=null
        var mYellow : RadioButton?=null
        var mRed : RadioButton?=null
        var mGreen : RadioButton?=null
        var mPurple : RadioButton?=null

        init {
            mBlack = scheduleColor?.findViewById(R.id.bt_schedule_setting_black)
            mWhite = scheduleColor?.findViewById(R.id.bt_schedule_setting_white)
            mBlue = scheduleColor?.findViewById(R.id.bt_schedule_setting_blue)
            mYellow = scheduleColor?.findViewById(R.id.bt_schedule_setting_yellow)
            mRed = scheduleColor?.findViewById(R.id.bt_schedule_setting_red)
            mGreen = scheduleColor?.findViewById(R.id.bt_schedule_setting_green)
            mPurple = scheduleColor?.findViewById(R.id.bt_schedule_setting_purple)
        }
    }

    //底部视图
    inner class WaiverHolder(scheduleWaiver: View?) : RecyclerView.ViewHolder(scheduleWaiver!!){
        var mRelSign : RelativeLayout ?=null
        var mTvSign : TextView ?=null
        init {
            mRelSign = scheduleWaiver?.findViewById(R.id.rel_coach_sign)
            mTvSign = scheduleWaiver?.findViewById(R.id.tv_coach_sign)
        }
    }

    inner class TeamPlayerViewHolder(v : View?) : RecyclerView.ViewHolder(v!!) {
        var mSwipe: SwipeMenu?=null
        var mTvDelete: TextView?=null

        var mIsPlay: CheckBox?=null
        var mCbIsFirst: CheckBox?=null

        var mPortrait: CircleImageView?=null

        var mEtPlayerName: EditText?=null
        var mEtJerseyNum: EditText?=null

        var mIvGrabberRight : ImageView?=null
        var mIvGrabberLeft : ImageView?=null
        /**
         * Remembers the watchers added at the last bind, so the next bind can detach them before
         * adding its own.
         */
        var mJerseyWatcher : TextWatcher?=null
        var mNameWatcher : TextWatcher?=null
        /**
         * The player whose portrait was last requested for this holder. loadPlayerPortrait drops a
         * result that arrives after the holder has been rebound to someone else.
         */
        var mPortraitPlayer : LivePlayer?=null
        init {
            mSwipe = v?.findViewById(R.id.swipe)
            mTvDelete = v?.findViewById(R.id.tv_player_delete)
            mIsPlay = v?.findViewById(R.id.is_play)
            mCbIsFirst = v?.findViewById(R.id.cb_is_first)
            mPortrait = v?.findViewById(R.id.portrait)
            mEtPlayerName = v?.findViewById(R.id.et_player_name)
            mEtJerseyNum = v?.findViewById(R.id.et_jersey_num)
            mIvGrabberRight = v?.findViewById(R.id.iv_grabber_right)
            mIvGrabberLeft = v?.findViewById(R.id.iv_grabber_left)

        }
    }

    fun onViewClicked(view: View) {
        // Each branch takes the colour string from the button's tag. An id outside the seven
        // buttons yields null, which is then stored as the team colour.
        val shirtColor: String? = when (view.id) {

            R.id.bt_schedule_setting_black -> view.tag.toString()

            R.id.bt_schedule_setting_blue -> view.tag.toString()


            R.id.bt_schedule_setting_green -> view.tag.toString()


            R.id.bt_schedule_setting_purple -> view.tag.toString()


            R.id.bt_schedule_setting_red -> view.tag.toString()

            R.id.bt_schedule_setting_white -> view.tag.toString()

            R.id.bt_schedule_setting_yellow -> view.tag.toString()

            else -> null
        }
        // Only this adapter's side is changed. The whole schedule is saved straight away on every
        // click.
        if (isHomeTeam){
            scheduleRecord.homeTeamColor = shirtColor
        }else{
            scheduleRecord.awayTeamColor = shirtColor
        }

        presenter.updateSchedule(scheduleRecord)
    }

    private fun loadPlayerPortrait(holder : TeamPlayerViewHolder, player : LivePlayer) {
            holder.mPortraitPlayer = player

            // Looks for league portraits, type 1, stored for this user in this schedule. The first
            // match wins, and when there is none the player's headPath is loaded instead.
            Obs.uiWorker(Observable.create<List<LivePortrait>> {
                val scheduleId = player.scheduleId
                val userId = player.livePlayer.first!!.userId
                val leaUriList = Daos.livePortraitDao.queryBuilder()
                    .where(LivePortraitDao.Properties.ScheduleId.eq(scheduleId)
                        , LivePortraitDao.Properties.UserId.eq(userId)
                        , LivePortraitDao.Properties.PortraitType.eq(1)).list() // 只要联赛的照片
                it.onNext(leaUriList)
                it.onCompleted()
            }).subscribe {
                // Identity check against mPortraitPlayer. It stops a slow query for an earlier
                // player from overwriting the portrait of the row now shown in this holder.
                if (holder.mPortraitPlayer !== player) return@subscribe

                if(CollectionUtil.isEmpty(it)){
                    holder.mPortrait?.let { portrait ->
                        val uri = player.livePlayer.first!!.headPath
                        LogoGlide.worker(uri).into(portrait)
                    }
                }else{
                    holder.mPortrait?.let { portrait ->
                        val path = it[0].filePath
                        LogoGlide.workerFile(File(path)).into(portrait)
                    }
                }
            }
    }

    private fun openPortraitCamera(player: LivePlayer){
        val playerScheduleId = player.livePlayer.first!!.scheduleId
        val schedule = Daos.scd.load(playerScheduleId)
        val isLeagueSchedule = schedule.isLeagueSchedule
        var path = ""
        var where = 0
        // For a league schedule the file goes under the season and team directory, with where = 1.
        // For any other schedule it goes under the team directory, with where = 3. The file name
        // is the userId followed by "uri.png", so user 42 gives ".../42uri.png".
        if(isLeagueSchedule){
            where = 1
            val userId = player.livePlayer.first!!.userId
            val ps = player.livePlayer.second!!
            val leaId = ps.leagueId
            val seasonId = ps.seasonId
            val teamId = ps.teamId
            path = DirUtil.getSeasonTeamPlayerPortraitDir(leaId, seasonId, teamId) + userId +
                    "uri.png"
        }else{
            where = 3
            val userId = player.livePlayer.first!!.userId
            val ps = player.livePlayer.second!!
            val teamId = ps.teamId
            path = DirUtil.getTeamPlayerPortraitDir(teamId) + userId +
                    "uri.png"
        }

        // The camera screen is started only when NetWorkAvaliable.IsCameraUseable returns true.
        // Otherwise the tap does nothing.
        if(NetWorkAvaliable.IsCameraUseable()){
            val playerId = player.livePlayer.first!!.userId.toLong()
            activity.startActivity(CameraActivity.instance(activity,where,path,
                    playerId,player.livePlayer.first!!.scheduleId.toLong()))
        }

    }

    private fun updateNameEditable(holder : TeamPlayerViewHolder ,livePlayer: LivePlayer){
        // The name field is editable, and drawn black, only when a LOCAL statistics row exists for
        // this user in this schedule. Otherwise it is disabled and gray.
        hasLocalStatistics(livePlayer).subscribe{
            holder.mEtPlayerName!!.isEnabled = it
            holder.mEtPlayerName!!.setTextColor(ContextCompat.getColor(activity,if (it) R.color.plugin_camera_black else R.color.text_gray))
        }
    }

    /**
     * Stores the caller's list itself and redraws every row. This must be called before any row
     * can appear.
     */
    fun setData(livePlayers: ArrayList<LivePlayer>){
        this.livePlayers = livePlayers
        notifyDataSetChanged()
    }

    fun setPresenter(scheduleTeamPresenter: ScheduleTeamPresenter){
        presenter=scheduleTeamPresenter
    }

    private fun countTeamPlayers(teamId: Long, scdId: Long): Int{
        // When DataStatisticsActivity.dataType is 1 the count comes from Daos.pssDao, and
        // otherwise from MatchBiz.playerStatisticsDao. Either way it counts only rows with IsFirst
        // set for this team and schedule, so an empty result gives 0.
        val result = if (DataStatisticsActivity.dataType == 1) {
            Daos.pssDao.queryBuilder()
                    .where(PlayerStatisticsDao.Properties.IsFirst.eq(true),
                            PlayerStatisticsDao.Properties.ScheduleId.eq(scdId),
                            PlayerStatisticsDao.Properties.TeamId.eq(teamId))
                    .list()
        }else {
            MatchBiz.playerStatisticsDao.queryBuilder()
                    .where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsFirst.eq(true),
                            net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(scdId),
                            net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(teamId))
                    .list()
        }
        return if (CollectionUtil.isEmpty(result)) 0 else result.size
    }

    /**
     * Matches JoinState against the lower-cased name of PlayerStatistics.JoinState.LOCAL. It emits
     * true if at least one row exists for this user and the player's schedule.
     */
    private fun hasLocalStatistics(player: LivePlayer): Observable<Boolean> = Obs.uiWorker(Observable.create<Boolean> {
        val localStatistics = Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.JoinState.eq(PlayerStatistics.JoinState.LOCAL.toString().toLowerCase()),
                        PlayerStatisticsDao.Properties.UserId.eq(player.livePlayer.first!!.userId),
                        PlayerStatisticsDao.Properties.ScheduleId.eq(player.scheduleId))
                .list()
        it.onNext(!CollectionUtil.isEmpty(localStatistics))

        it.onCompleted()
    })
}
