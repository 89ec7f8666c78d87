/*
 * Stand-in for the app's backend: its endpoint table, one row per verb and path of the app's
 * Retrofit services (the hosts are dropped: the paths name the same backend). Each row reads
 * "VERB PATH ENVELOPE SHAPE KIND RESOURCE [option=value...]":
 *   ENVELOPE  what the caller parses: RC RestCodeResponse, RR RESTResponse, SR StatusResponse,
 *             LM LegacyMsgResp, RS ResultStatusResponse, JP JsonParsingResponse, RD ResponseData,
 *             BARE the payload alone;
 *   SHAPE     the payload: one, list, page, scalar, none, or raw (the caller reads it by hand);
 *   KIND      C create, U update, D delete, Q query, F a static file, S special (sp=NAME in Specials);
 *   RESOURCE  the store bucket the records live in;
 *   options   sp=special handler, wrap=key of a JsonParsingResponse payload, ids=more id keys.
 * A {name} in a path matches one segment, or part of one, and becomes a parameter.
 */
package net.renleria.standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes {

    static final class Route {
        final String verb;
        final String env;
        final String shape;
        final String kind;
        final String resource;
        final String special;
        final String wrap;
        final List<String> ids = new ArrayList<>();
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();

        Route(String row) {
            String[] f = row.trim().split("\\s+");
            verb = f[0];
            env = f[2];
            shape = f[3];
            kind = f[4];
            resource = f[5];
            String sp = null;
            String wr = null;
            for (int i = 6; i < f.length; i++) {
                String[] kv = f[i].split("=", 2);
                if (kv[0].equals("sp")) sp = kv[1];
                if (kv[0].equals("wrap")) wr = kv[1];
                if (kv[0].equals("ids")) ids.addAll(Arrays.asList(kv[1].split(",")));
            }
            special = sp;
            wrap = wr;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(f[1].replaceAll("/{2,}", "/"));
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(f[1].replaceAll("/{2,}", "/").substring(last, m.start()))).append("([^/]*)");
                vars.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(f[1].replaceAll("/{2,}", "/").substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        for (String row : rows()) ROUTES.add(new Route(row));
        // literal paths before those with placeholders
        Collections.sort(ROUTES, (a, b) -> Integer.compare(a.vars.size(), b.vars.size()));
    }

    /** The route of a call; its path values become parameters. */
    static Route find(Backend.Call c) {
        for (Route r : ROUTES) {
            if (!r.verb.equals(c.verb)) continue;
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            for (int i = 0; i < r.vars.size(); i++) {
                if (!c.p.has(r.vars.get(i))) c.p.addProperty(r.vars.get(i), m.group(i + 1));
            }
            return r;
        }
        return null;
    }

    private static String[] rows() {
        return new String[]{
            "POST /webapi/train/save.json RR scalar C train", // IPersonalService.createOrEndTrain
            "POST /webapi/train/delete.json RR raw D train", // IPersonalService.delete
            "GET /webapi/train/findByUser.json RR raw Q train", // IPersonalService.getState
            "POST /webapi/live/finish/trainBatchAdd.json RR raw C train", // IPersonalService.uploadData
            "POST /webapi/teamGame/create.json RR raw S teamTrain sp=teamtraincreate", // ITeamTrainService.createTeamTrain
            "GET /webapi/teamGame/delete.json RR raw S teamTrain sp=teamtraindelete", // ITeamTrainService.deleteTeamTrain
            "POST /webapi/live/finish/teamGameBatchAdd.json RR raw S teamTrain sp=teamtrainfinish", // ITeamTrainService.finishTeamTrain
            "GET /webapi/teamplayer/listAll.json RR list Q teamPlayer", // ITeamTrainService.getPlayers
            "GET /webapi/teamGame/findByTeam.json RR raw S teamTrain sp=teamtrainstate", // ITeamTrainService.getTeamTrainState
            "GET /webapi/team/user/manage.json RR list Q team", // ITeamTrainService.getTeamTrains
            "POST /acapi/login/sendSMSCodeNew RC raw S x sp=sms", // IAccountService.getSmsCode
            "POST /acapi/login/third RC raw S x sp=third", // IAccountService.loginThird
            "POST /acapi/regist/third RC raw S x sp=register", // IAccountService.bindPhoneAndRegister
            "POST /acapi/login/bindPhoneDirect RC raw S x sp=register", // IAccountService.bindPhoneDirect
            "POST /webapi/app/auth_code/getforbind RR one S x sp=bindinfo", // IAccountService.fetchIsMergeAccount
            "GET /webapi/splash/getImg.json RR one Q x", // IAccountService.getSplashAd
            "POST /acapi/login/byphone RC raw S x sp=login", // IAccountService.phoneLogin
            "POST /acapi/login/retrievePassword RC raw S x sp=pwdreset", // IAccountService.findPwd
            "POST /webapi/app/auth_code/getbyexistphone.json RR raw S x sp=sms", // IAccountService.requestCode
            "POST /webapi/app/auth_code/getbynoexistphone.json RR raw S x sp=sms", // IAccountService.requestSmsCode
            "POST /webapi/app/auth_code/check.json RR raw S x sp=smscheck", // IAccountService.verifySmsCode
            "POST /webapi/app/user/login.json RR raw S user sp=login", // IAccountService.login
            "POST /webapi/app/auth_code/fetch RR raw S x sp=sms", // IAccountService.fetchAuthCodeWithoutCheck
            "POST /webapi/app/{register_path}/regist.json RR raw S x sp=register", // IAccountService.thirdRegiest
            "POST /webapi/app/{login_url}/login.json RR raw S x sp=third", // IAccountService.thirdLogin
            "POST /webapi/app/{platform}/bindwithcheck.json RR one S user sp=socialbind", // IAccountService.bindSocialAccount
            "POST /webapi/platform/unbind.json RR raw D x", // IAccountService.unbindSocialAccount
            "POST /webapi/platform/user/gets.json RR one S user sp=socialinfo", // IAccountService.getBindedSocialAccountInfo
            "POST /webapi/app/user/changePhone RR raw S user sp=phonechange", // IAccountService.modifyPhoneNumber
            "POST /webapi/app/user/bindPhone.json RD raw S user sp=register", // IAccountService.bindPhone
            "POST /webapi/app/user/password/update.json RD raw S user sp=pwdreset", // IAccountService.bindPhoneRetrievePw
            "POST /webapi/app/{merge_url}/merge RR one S x sp=register", // IAccountService.mergeAccountData
            "GET /language/content.json BARE raw F x sp=langpack", // IAccountService.getLanguageJson
            "GET /language/nation_code.json BARE raw F x", // IAccountService.getCountryLanguageJson
            "GET /acapi/login/app/wechat RC raw S x sp=third", // IAccountService.getWeChatUserInfo
            "GET /user-service/user/getUserWeixinNickname RC scalar S user sp=wxname", // IAccountService.getWechatNickName
            "POST /appapi/user/logoffAccount RC raw S user sp=logoff", // IAccountService.logoffAccount
            "GET /acapi/login/getToken RC raw S x sp=token", // IAccountService.getNewToken
            "POST /acapi/user/changePhone RC raw S user sp=phonechange", // IAccountService.changePhone
            "POST /acapi/user/bindPhone RC raw S user sp=register", // IAccountService.bindUserPhone
            "GET /acapi/login/jverification RC raw S x sp=third", // IAccountService.jVerLogin
            "GET /acapi/login/loginByPhone RC raw S x sp=third", // IAccountService.loginByPhone
            "GET /acapi/login/exchangeToken RC raw S x sp=token", // IAccountService.exchangeToken
            "GET /appapi/aliDescribeVerify/getVerifyResult RC raw S user sp=verifyresult", // IAccountService.getVerifyResult
            "GET /appapi/aliDescribeVerify/getToken RC one S x sp=verifytoken", // IAccountService.getVerifyToken
            "POST /appapi/user/getUserVerifyStatus RC one Q user", // IAccountService.getVerifyStatus
            "POST /official/m/verifyEncode RD raw S x sp=pwdcheck", // IAccountService.verifyPsd
            "POST /official/m/changeEncode RD raw S x sp=pwdchange", // IAccountService.changePhonePsd
            "POST /official/m/phoneNum RD raw S x sp=myphone", // IAccountService.requestPhoneNum
            "POST /official/m/changePhoneNum RD raw S x sp=phonechange", // IAccountService.changePhoneNum
            "POST /official/m/pay/alipay/getOrderInfo RD raw Q x", // IAccountService.checkPayStatisc
            "GET /acapi/login/getPhoneByJverify RC raw S x sp=myphone", // IAccountService.getMyselfPhone
            "GET /acapi/login/isWeiXinBindUser RC scalar S user sp=wxbound", // IAccountService.isWeiXinBindUser
            "GET /phone.json RC list F x", // IAccountService.getCountryJson
            "GET /en.json RC list F x", // IAccountService.getCountryJsonEn
            "GET /logoff_protocol.json RC raw F x", // IAccountService.getLoginOff
            "GET /verify_protocol.json RC raw F x", // IAccountService.getAnchorProtocol
            "POST /official/m/admin/agreeMessage SR raw S message sp=adminagree", // IAdminService.agreeMessage
            "POST /official/m/team/leader/delete RD raw D teamLeader", // IAdminService.deleteLeader
            "POST /official/m/admin/leagueAdmin/deleteLeagueAdmin RD raw D leagueAdmin", // IAdminService.deleteLeagueAdmin
            "POST /official/m/team/admin/delete RD raw D teamAdmin", // IAdminService.deleteTeamAdmin
            "POST /official/m/team/player/delete JP raw D teamPlayer", // IAdminService.deleteTeamPlayerByAdmin
            "POST /official/m/admin/denyMessage RD raw S message sp=admindeny", // IAdminService.denyMessage
            "POST /official/m/team/admins JP raw S teamAdmin sp=teamadmins", // IAdminService.getTeamAdmin
            "POST /official/m/team/leader/create RD raw C teamLeader", // IAdminService.setLeader
            "POST /official/m/team/admin/create RD raw S teamAdmin sp=teamadmin", // IAdminService.setTeamAdmin
            "POST /appapi/league/transferCEO RC raw U league", // IAdminService.transferCEO
            "POST /official/m/admin/unbundlingData RD raw U x", // IAdminService.unbundlingData
            "POST /official/m/admin/leagueAdmin/update RD raw U leagueAdmin", // IAdminService.updaterLeagueAdmin
            "GET /user-service/user/identityStatus RC one Q user", // IAuthenticationService.getAuthenticationStatus
            "POST /webapi/family/cancel RR raw C family", // IAuthenticationService.applyCancelRelation
            "POST /user-service/user/cardNumVerify RC one S user sp=cardverify", // IAuthenticationService.applyAuthenticationRealName
            "POST /appapi/schedulelive/pullLive RC raw U scheduleLive", // IAuthenticationService.pullLive
            "POST /webapi/app/user/cardnum/appeal RR raw U user", // IAuthenticationService.appealAuthenticationRealName
            "POST /webapi/work/role/apply RR raw S workRole sp=roleapply", // IAuthenticationService.applyAuthJudgeAndCoach
            "GET /webapi/app/user/claim/list RR one S claim sp=boundchildren", // IAuthenticationService.queryBindSelfChild
            "GET /webapi/family/members RR one Q family", // IAuthenticationService.fetchFamilyMember
            "POST /webapi/app/user/apply/parent RR raw C user", // IAuthenticationService.applyToBeParent
            "POST /webapi/family/apply/child RR raw C family", // IAuthenticationService.applyToBeChild
            "POST /webapi/family/claim/child/verify RR raw Q family", // IAuthenticationService.claimChildVerify
            "GET /webapi/app/user/cardnum/status RR one Q user", // IAuthenticationService.checkAuthStatus
            "GET /webapi/app/user/idtype/list RR list Q idType", // IAuthenticationService.fetchIdentifyType
            "GET /webapi/work/role/referee/level/list RR list Q refereeLevel", // IAuthenticationService.fetchJudgeLevelList
            "GET /webapi/work/role/coach/level/list RR list Q coachLevel", // IAuthenticationService.fetchCoachLevelList
            "GET /webapi/work/role/referee/get RR one Q workRole", // IAuthenticationService.fetchJudgeInfo
            "GET /webapi/work/role/coach/get RR one Q workRole", // IAuthenticationService.fetchCoacheInfo
            "GET /webapi/app/user/findbyphone RR one S user sp=findbyphone", // IAuthenticationService.queryUserByPhone
            "GET /schedule-service/userRecorder/getByUserId RC one Q userRecorder", // IAuthenticationService.getUserRecorderInfo
            "GET /operation-service/androidVersionControl/checkVersion RC one Q x", // ICheckVersionService.compareVersion
            "POST /official/m/relation/addFriend RD raw S relation sp=follow", // IFocusService.focusOn
            "POST /official/m/relation/removeFriend RD raw S relation sp=unfollow", // IFocusService.cancleFocusOn
            "GET /webapi/special/gets.json RR list Q album", // ILeagueAlbumService.getTypeAlbumList
            "GET /webapi/app/league/user.json RR list Q league", // ILeagueService.getUserLeague
            "GET /webapi/app/league/get.json RR one Q league", // ILeagueService.leagueInfo
            "GET /webapi/app/league/gets.json RR list Q league", // ILeagueService.getLeagues
            "GET /webapi/app/league/get/seasonteam.json RR list Q seasonTeam", // ILeagueService.apiGetSeasonTeam
            "GET /webapi/worker/season/list.json RR list Q worker", // ILeagueService.seasonWorkers
            "POST /webapi/app/prize/add.json RR none S prize sp=prizeadd", // ILeagueService.setAwards
            "POST /webapi/app/prize/delete.json RR none D prize", // ILeagueService.deleteHonor
            "GET /webapi/special/list/category.json RR list Q album", // ILeagueService.getLeagueAlum
            "GET /webapi/app/league/get/sportcenter.json RR list Q sportsCenter", // ILeagueService.getLeagueSportCenter
            "POST /webapi/app/league/contents/list.json RR list S media sp=leaguenews", // ILeagueService.getLeagueNews
            "GET /webapi/app/league/get/stage.json RR list Q stage", // ILeagueService.getStage
            "POST /appapi/league/updateKeyword RC raw S keyword sp=keywordsave", // ILeagueService.addKeyword
            "GET /webapi/app/league/getsByLeagueName.json RR list S league sp=byname", // ILeagueService.getLeagueByName
            "GET /appapi/league/checkLeagueName RC raw S league sp=leaguename", // ILeagueService.checkLeagueName
            "GET /competition-service/league/getForAssistant RC one S league sp=leagueinfo", // ILeagueService.getLeagueInfo
            "POST /official/m/league SR raw Q league", // ILeagueService.getLeagueInfo
            "POST /competition-service/league/updateForAssistant RC raw U league", // ILeagueService.updateLeagueBasicInfo
            "GET /common-service/areaCode/getChileNode RC list Q area", // ILeagueService.queryPcd
            "POST /appapi/league/addForApp RC one C league", // ILeagueService.createLeague
            "POST /appapi/league/getUserManageLeagues RC one Q league", // ILeagueService.fetchUserManageLeague
            "GET /competition-service/leagueApplyTeam/leaguePendingTeamCount RC scalar Q team", // ILeagueService.getLeaguePendingTeamCount
            "POST /operation-service/woaoAdd/getAdvRes RC scalar S advService sp=advstatus", // ILeagueService.isLeagueOpenAdv
            "POST /appapi/league/listKeywords RC list S keyword sp=keywords", // ILeagueService.getKeyword
            "POST /competition-service/leagueCompLabelRelation/addForLeague RC raw U league", // ILeagueService.updateLeagueKeyword
            "GET /subject-service/subject/getInfoForAPP RC one Q subject", // ILeagueService.getSubjectInfo
            "POST /subject-service/subject/listAllSubjectsByUserId RC page Q subject", // ILeagueService.getListAllSubjects
            "POST /appapi/league/bindSubject RC scalar C subject", // ILeagueService.bindSubject
            "GET /appapi/league/getLeagueSubjectInfo RC page Q subject", // ILeagueService.getLeagueSubjectInfo
            "GET /appapi/league/getByLeagueId RC one Q league", // ILeagueService.getShareInvitationMemberInfo
            "GET /competition-service/userFeedbackContent/leagueUnReadMsgCount RC scalar Q league", // ILeagueService.getLeagueFeedbackCount
            "POST /appapi/common/code/leagueCreateSelect RC raw Q league", // ILeagueService.getSelectableData
            "GET /competition-service/compSeason/getCurrentOrRecentSeason RC one Q season", // ILeagueService.getCompInfo
            "POST /competition-service/competition/getForAssistant RC one Q competition", // ILeagueService.getCompDetail
            "GET /competition-service/competition/getCompetitionHomePageCompInfo RC one Q competition", // ILeagueService.getCompSeasonInfo
            "GET /statistics-service/liveStudio/getNonScheduleLivePlayback RC list S scheduleLive sp=replays", // ILeagueService.getNonCompPlayback
            "POST /competition-service/keyWord/listByQuery RC list Q keyword", // ILeagueService.getCompKeyword
            "GET /statistics-service/liveContent/getInfoByLiveId RC one S scheduleLive sp=liveinfo", // ILeagueService.getInfoByLiveId
            "POST /competition-service/keyWord/updateCompKeyword RC raw U keyword", // ILeagueService.updateCompKeyword
            "POST /operation-service/leagueApplyDispose/getCustomizationMessage RC one Q message", // ILeagueService.isShowAppLogo
            "POST /competition-service/compLeague/queryAssistantLeagueBasicInfo RC one Q league", // ILeagueService.getLeagueBasicInfo
            "GET /wa_scoreboard.json BARE raw F x", // ILeagueService.getDeviceHref
            "POST /appapi/assistantIcon/iconListForAndroid RC list Q worktable", // ILeagueService.getWorktable
            "GET /subject-service/subject/getRemainingTimes RC one Q subject", // ILeagueService.getDeviceTime
            "POST /official/m/league/info SR one S league sp=leagueinfo", // ILeagueService.leagueInfoModel
            "POST /official/m/league/season/end RD raw U season", // ILeagueService.endSeason
            "POST /official/m/league/schools JP raw Q school", // ILeagueService.searchSchool
            "POST /official/m/league/leagueEntry/createOrUpdate SR raw C leagueEntry", // ILeagueService.registeLeague
            "POST /official/m/user/manage SR one Q user", // ILeagueService.searchTeamOrLeague
            "POST /webapi/price/menu.json RR one Q price", // ILeagueService.getLeaguePrices
            "POST /official/m/league/schedule/loadLatest JP raw Q schedule", // ILeagueService.getLeagueSchedule
            "POST /official/m/league/schedule/loadBottom JP raw Q schedule", // ILeagueService.getMoreLeagueSchedule
            "POST /webapi/app/league/gets.json RR list Q league", // ILeagueService.getPopLeagues
            "GET /subject-service/equitySetting/bindLeagueCheck RC raw Q subject", // ILeagueService.subjectIsCreateLeague
            "GET /subject-service/equitySetting/canLeagueCreateSchedule RC raw Q subject", // ILeagueService.leagueIsCreateSchedule
            "GET /operation-service/appPageWidgetItem/assistant/newIconList RC list Q x", // ILeagueService.getWorktableOtherProject
            "POST /appapi/league/updateLeagueEntry RC scalar S leagueEntry sp=entryupdate", // ILeagueService.updateLeagueEntry
            "GET /appapi/league/getLeagueentry RC one S leagueEntry sp=leagueentry", // ILeagueService.leagueEntry
            "POST /webapi/app/league/update.json RR raw U league", // ILeagueService.updateLeagueInfo
            "POST /official/m/league/leagueEntry/close SR raw U leagueEntry", // ILeagueService.closeLeague
            "POST /webapi/app/playermessage/teamapplytojoinleague/apply.do.json RR raw S message sp=leagueapply", // ILeagueService.applyLeagueRecruit
            "GET /official/m/schedule/get/{scheduleId} JP raw Q schedule", // ILeagueService.getSchdeule
            "GET /appapi/schedule/live/status SR raw S schedule sp=livepart", // ILeagueService.liveStatus
            "POST /official/m/league/rank/stage/against/queryAll/allSeason SR raw U against", // ILeagueService.setAgainist
            "POST /official/m/league/honor/updatePrizeWinnerSort SR none U prize", // ILeagueService.updatePrizeSort
            "POST /official/m/league/media/delete RD raw D media", // ILeagueService.deleteMedia
            "POST /webapi/seasongroup/teamSort.json RS list Q groupTeam", // ILeagueService.getTopItem
            "POST /official/m/league/season/teams RD raw Q seasonTeam", // ILeagueService.getSeasonTeam
            "POST /webapi/app/prize/list.json RS list S prize sp=honors", // ILeagueService.getHonor
            "POST /schedule-service/schedule/createForAssistant RC raw S schedule sp=schedulecreate", // ILeagueService.createSchedule
            "POST /official/m/league/media/top RD raw U media", // ILeagueService.topMedia
            "POST /subject-service/subject/bindSubjectForAssistant RC scalar C subject", // ILeagueService.bindSubject
            "GET /user-service/sysUserRole/getUserOneSubjectRandom RC scalar Q subject", // ILeagueService.getUserSubject
            "GET /competition-service/season/currentSeason RC one S season sp=currentseason", // ILeagueService.currentSeason
            "POST /official/m/league/season/create SR one C season", // ILeagueService.addSeason
            "POST /webapi/season/update.json RR raw U season", // ILeagueService.updateSeasonInfo
            "POST /webapi/season/update/status.json RR none U season", // ILeagueService.activeSeason
            "POST /official/m/content LM list Q x", // ILeagueService.getExploreAds
            "POST /official/m/admin/leagueAdmin/deleteMyself SR raw D leagueAdmin", // ILeagueService.deleMyLeague
            "GET /appapi/woaoVip/getLeagueWoaoVipInfo RC one Q vip", // ILeagueService.getWAMemberInfo
            "POST /appapi/woaoVip/setLeagueWoaoVipInfo RC raw U vip", // ILeagueService.setWAMemberConfig
            "GET /competition-service/leagueStatisticsConfig/getLeagueStatisticsConfigByLeagueId RC one Q statistics", // ILeagueService.getStatisticsConfig
            "POST /competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig RC raw U statistics", // ILeagueService.updateStatisticsConfig
            "GET /appapi/compAndLeagueVip/getVipConfig RC one Q vip", // ILeagueService.getVipConfig
            "POST /appapi/compAndLeagueVip/configVip RC scalar U vip", // ILeagueService.configVip
            "GET /appapi/compAndLeagueVip/getVipPrices RC list Q vip", // ILeagueService.getVipPrices
            "GET /external-service/tencentcos/getUpToken RC one S x sp=cos", // ILeagueService.getTencentCosSecret
            "POST /appapi/schedule/getWorkersBySeasonId RC page Q season", // ILeagueService.seasonWorkersNew
            "POST /competition-service/compUserRole/getUserChargeComp RC page S competition sp=usercomps", // ILeagueService.getUserManagerComp
            "GET /subject-service/subject/getFreeSubjectCount RC scalar Q subject", // ILeagueService.getFreeSubjectCount
            "GET /statistics-service/compPrivilegedUser/getLastAddCount RC scalar S freePerson sp=freepersoncount", // ILeagueService.getFreePersonCount
            "POST /external-service/tencentcos/getObjectToken RC one S x sp=cos", // ILeagueService.getTencentCosSecretNoToken
            "GET /subject-service/equitySetting/canLeagueStartLive RC scalar Q subject", // ILeagueService.checkCanStartLive
            "POST /appapi/compPrivilegedUser/listAllByCondition RC list Q freePerson", // ILeagueService.getFreePersonList
            "POST /appapi/compPrivilegedUser/add RC one S freePerson sp=freepersonadd", // ILeagueService.addFreePerson
            "POST /appapi/compPrivilegedUser/remove RC raw D freePerson", // ILeagueService.removeFreePerson
            "GET /external-service/liveCamera/getHost RC scalar Q device", // ILeagueService.getDeviceHost
            "GET /competition-service/leagueLabelOption/listOptionTree RC list Q labelOption", // ILeagueService.getLabelTree
            "POST /operation-service/appModule/getPageDraw RC one Q x", // ILeagueService.getPageDraw
            "POST /appapi/appModule/getPageInfo RC page Q x", // ILeagueService.getPageInfo
            "GET /operation-service_appModule_getPageDraw_{environment}_{pageId}.json RC page F x", // ILeagueService.getPageDrawFile
            "GET /public_notice.json RC one F x", // ILeagueService.getPublicNotice
            "POST /operation-service/leagueApplyDispose/getAuditLeague RC one Q league", // ILeagueService.getLeagueApplyStatus
            "POST /statistics-service/schedule/downloadSchedules RC scalar Q schedule", // ILeagueService.getScheduleExcel
            "POST /appapi/virtualOrder/getWoaoVipIncomeDetail RC list Q order", // ILeagueService.getMemberIncomeDetail
            "POST /appapi/virtualOrder/getLeagueAccountIncomeDetail RC page Q order", // ILeagueService.getLeagueAccountIncomeDetail
            "POST /competition-service/leagueadmin/pageLeagueAdmin RC page Q leagueAdmin", // ILeagueService.getLeagueAdmin
            "POST /webapi/schedulelive/end.json RR raw U scheduleLive", // ILiveService.endLive
            "GET /webapi/schedulelive/get.json RR one Q scheduleLive", // ILiveService.getLiveInfo
            "GET /webapi/schedule/live/gets.json RR list Q schedule", // ILiveService.getFindLiveList
            "GET /webapi/schedulelive/huajiao/live/list RR one Q scheduleLive", // ILiveService.fetchHjPlaybackList
            "GET /webapi/schedule/get/info.json RR one Q schedule", // ILiveService.getLiveShareInfo
            "POST /webapi/upload/schedule/complete.json RR raw S schedule sp=schedulecomplete", // ILiveService.uploadScheduleComplete
            "POST /webapi/upload/liverecord/upload.json RR scalar C liveRecord", // ILiveService.uploadLiveRecord
            "POST /webapi/upload/livemessage/upload.json RR scalar C liveMessage", // ILiveService.uploadLiveMessage
            "POST /webapi/upload/liverecord/uploads.json RR raw S liveRecord sp=liverecordupload", // ILiveService.uploadLiveRecords
            "POST /webapi/upload/livemessage/uploads.json RR raw S liveMessage sp=liverecordupload", // ILiveService.uploadLiveMessages
            "POST /webapi/upload/livemessage/delete.json RR scalar D liveMessage", // ILiveService.deleteLiveMessage
            "POST /webapi/upload/liverecord/deleteByUni.json RR scalar D liveRecord", // ILiveService.deleteRecord
            "POST /webapi/upload/liverecord/delete.json RR scalar S liveRecord sp=liverecorddelete", // ILiveService.deleteRecord
            "POST /webapi/upload/liverecord/error/log.json RR scalar C liveRecord", // ILiveService.liveRecordError
            "POST /official/m/uploadSportsCenter RD raw U file", // ILiveService.uploadDirty
            "GET /webapi/app/playermessage/summary/get.json RR list Q message", // IMessageService.getMessageSummery
            "GET /message-service/playerMessage/listPageByScope RC list S message sp=msglist", // IMessageService.getMessage
            "POST /webapi/app/playermessage/deal.json RR none S message sp=msgdeal", // IMessageService.process
            "GET /webapi/app/playermessage/edit/teaminfo.json RR one Q message", // IMessageService.getFullTeamApplicationInfo
            "GET /webapi/app/playermessage/count/get.json RR scalar Q message", // IMessageService.getUnreadMsgCount
            "GET /webapi/app/playermessage/apply/teaminfo.json RR one Q message", // IMessageService.getTeamApplicationInfo
            "POST /webapi/app/playermessage/teamapplytojoinleague/edit.do.json RR raw C message", // IMessageService.commitApplicationInfoEdit
            "GET /webapi/app/user/existlatest/content.json RR scalar Q user", // IMessageService.hasNewAttention
            "POST /webapi/schedule/message/read.json RR raw U message", // IMessageService.hasReadMessage
            "GET /webapi/app/playermessage/unread/count RR one Q message", // IMessageService.fetchLeagueMessageCount
            "POST /official/m/admin/messages RD raw S adminMessage sp=adminmsgs", // IMessageService.downAdminMessAges
            "POST /official/m/admin/message RD raw Q adminMessage", // IMessageService.loadAdminMessDetail
            "POST /webapi/image/upload.json RR scalar S file sp=upload", // IPicUploadService.doUploadPhoto
            "POST /official/m/league/media/photo/uploadPhoto JP raw S media sp=upload wrap=photoPath", // IPicUploadService.doUploadAlbum
            "POST /official/m/league/media/photo/createAlbum RD raw C media", // IPicUploadService.doCreateAlbum
            "GET /webapi/teamplayer/get/edit.json RR one Q teamPlayer", // IPlayerService.getTeamPlayerInfo
            "POST /webapi/player/update.json RR raw U player", // IPlayerService.newUpdatePlayer
            "POST /official/m/league/engine/batchDelete RD raw D player", // IPlayerService.deleteEngine
            "POST /official/m/league/seasonTeamPlayer/update RD raw U seasonTeamPlayer", // IPlayerService.updateSeasonTeamPlayer
            "POST /webapi/app/league/player/data.json RR list Q player", // IPlayerService.getLeaguePlayerRank
            "GET /webapi/teamplayer/user/list.json RR list Q teamPlayer", // IPlayerService.getJerseyList
            "POST /webapi//teamplayer/update.json RR raw U teamPlayer", // IPlayerService.updateTeamPlayerInfo
            "POST /webapi/upload/player/seasonteam/append.json RR scalar C seasonTeamPlayer", // IPlayerService.addPlayer
            "POST /competition-service/seasonteamplayer/seasonTeamAppendPlayerEnter RC scalar S seasonTeamPlayer sp=seasonplayeradd", // IPlayerService.addPlayerNew
            "POST /webapi/upload/player/team/append.json RR scalar C teamPlayer", // IPlayerService.addTeamPlayer
            "POST /webapi/upload/player/update.json RR scalar U player", // IPlayerService.updatePlayer
            "POST /webapi/upload/schedule/player/enter.json RR scalar U schedulePlayer", // IPlayerService.updatePlayOrFirst
            "GET /webapi/upload/player/seasonteam/gets.json RR list Q seasonTeam", // IPlayerService.searchSeasonPlayer
            "GET /webapi/upload/player/team/gets.json RR list Q team", // IPlayerService.searchTeamPlayer
            "POST /webapi/upload/player/seasonteam/state/update.json RR scalar U seasonTeamPlayer", // IPlayerService.updateSeasonPlayerState
            "POST /webapi/upload/player/team/state/update.json RR scalar U teamPlayer", // IPlayerService.updateTeamPlayerState
            "POST /official/m/player LM raw S player sp=myplayer", // IPlayerService.getPlayerInfo
            "POST /official/m/player/others LM scalar Q player", // IPlayerService.getOtherPlayerInfo
            "GET /webapi/player/seasonteam/not/claimed.json RR list Q seasonTeam", // IPlayerService.getClaimedLeagueTeamPlayer
            "GET /webapi/player/team/not/claimed.json RR list S teamPlayer sp=notclaimed", // IPlayerService.getNotClaimedTeamPlayer
            "POST /webapi/teamplayer/add.json RR raw C teamPlayer", // IPlayerService.addTeamPlayer
            "GET /webapi/playerstatistics/user.json RR one Q statistics", // IPlayerService.getUserSchedulePlayerStatistics
            "POST /webapi/player/headpath/upload.json RR scalar S player sp=upload", // IPlayerService.uploadPlayerPortrait
            "POST /webapi/upload/player/team/delete.json RR scalar D teamPlayer", // IPlayerService.deleteTeamPlayer
            "POST /webapi/upload/player/seasonteam/delete.json RR scalar D seasonTeamPlayer", // IPlayerService.deleteSeasonPlayer
            "POST /competition-service/seasonteamplayer/retire RC scalar U seasonTeamPlayer", // IPlayerService.updateSeasonPlayerStateRetire
            "POST /official/m/team/player/update RD raw U team", // IPlayerService.updatePlayer
            "POST /official/m/team/players JP raw S teamPlayer wrap=teamPlayers sp=teamplayers", // IPlayerService.getTeamPlayers
            "POST /webapi/qiniu/fetchUpToken RD raw S x sp=qiniu", // IQiniuPicUploadService.fetchUploadToken
            "POST / BARE one S file sp=qiniuput", // QiniuPicUploadService.uploadImage: Qiniu form upload (debug2)
            "POST /external-service/qiniu/uploadStream RC raw C file", // IQiniuPicUploadService.uploadJsonLog
            "POST /webapi/playerstatistics/rank.json RR list Q statistics", // IRankService.getRank
            "GET /webapi/seasongroup/v1/statistics/{TYPE}.json RR list Q group", // IRankService.loadPlayerRank
            "POST /webapi/app/prize/set.json RR raw S prize sp=prizewinner", // IRankService.setAwards
            "POST /webapi/app/prize/update.json RR raw S prize sp=prizewinner", // IRankService.updateAwards
            "POST /webapi/schedulelive/get/liveId RR one Q scheduleLive", // IScheduleService.fetchScheduleLiveId
            "GET /webapi/schedule/list/day RR list Q schedule", // IScheduleService.fetchScheduleListByDay
            "POST /official/m/schedule/get/{scheduleId} RR one Q schedule", // IScheduleService.getSchedule
            "POST /official/m/uploadSchedule RD raw S schedule sp=scheduleupload", // IScheduleService.syncSchedule
            "GET /webapi/schedule/player/list.json RR list Q seasonTeamPlayer", // IScheduleService.teamPlayers
            "GET /webapi/schedule/workers.json RR list Q worker", // IScheduleService.scheduleWorkers
            "GET /webapi/schedule/get/live/list.json RR list Q schedule", // IScheduleService.getScheduleLive
            "POST /webapi/schedule/lives.json RR list S scheduleLive sp=gamelives", // IScheduleService.getSchduleLives
            "GET /webapi/schedule/teamstatistics/list.json RR list Q teamStatistics", // IScheduleService.teamsStat
            "GET /webapi/schedule/playerstatistics/list.json RR list Q playerStatistics", // IScheduleService.playerStats
            "GET /webapi/schedule/liverecord/list.json RR list Q liveRecord", // IScheduleService.liveRecords
            "GET /webapi/schedule/get/head.json RR one Q schedule", // IScheduleService.getScheduleHeadInfo
            "GET /webapi/schedule/intro.json RR one Q schedule", // IScheduleService.getScheduleIntro
            "GET /webapi/livemessage/list.json RR list Q liveMessage", // IScheduleService.getScheduleLiveMessage
            "POST /webapi/schedule/contents.json RR list Q schedule", // IScheduleService.getScheduleMedias
            "POST /webapi/schedule/get/list.json RR list Q schedule", // IScheduleService.getLeagueSchedule
            "POST /webapi/schedule/team/get/list.json RR list Q schedule", // IScheduleService.getTeamSchedule
            "GET /webapi/schedule/get.json RR one Q schedule", // IScheduleService.schedule
            "POST /webapi/schedule/list.json RR list Q schedule", // IScheduleService.getScheduleWithStatus
            "POST /schedule-service/schedule/pageSchedulesByLeague RC page S schedule sp=schedulelist", // IScheduleService.getScheduleList
            "POST /webapi/schedule/update/sportcenter.json RR scalar U schedule", // IScheduleService.updateSportsCenter
            "POST /webapi/schedule/app/support RR scalar U schedule", // IScheduleService.updateScheduleTeamThumbUpNumber
            "GET /webapi/common/weburl.json RR one Q x", // IScheduleService.getWebViewUrl
            "POST /webapi/schedule/update.json RR none S schedule sp=scheduleupdate", // IScheduleService.updateScheduleInfo
            "GET /webapi/schedule/user/search.json RR list S schedule sp=usergamesearch", // IScheduleService.getUserSchedule
            "POST /webapi/schedule/list/search RR list Q schedule", // IScheduleService.searchScheduleByTeamName
            "GET /webapi/schedule/getsByTeamName.json RR list S schedule sp=byname", // IScheduleService.getScheduleByTeamName
            "GET /webapi/schedule/history/list.json RR one Q schedule", // IScheduleService.getScheduleHistory
            "GET /appapi/schedule/getScheduleBasicInfo RC one Q schedule", // IScheduleService.fetchScheduleBasicInfo
            "GET /schedule-service/schedulelive/getScheduleLiveStatus RC scalar Q scheduleLive", // IScheduleService.getScheduleLiveStatus
            "GET /appapi/schedule/internation/stats/export RC one Q schedule", // IScheduleService.fetchScheduleInternationStatsExport
            "GET /appapi/schedule/getScheduleListOrderByStatus RC page Q schedule", // IScheduleService.fetchScheduleOrderByStatus
            "GET /schedule-service/abnormalSchedule/getAbnormalSchedule RC one S schedule sp=abnormalinfo", // IScheduleService.getWrongScheduleInfo
            "GET /appapi/liveSpeedLimit/getLimitArea RC list Q live", // IScheduleService.getLimitArea
            "GET /appapi/schedule/checkoutSchedule RC one Q schedule", // IScheduleService.checkoutLiveStatistics
            "GET /subject-service/subjectUploadLiveWhiteList/checkoutShow RC scalar Q subject", // IScheduleService.isShowLiveStatistics
            "POST /schedule-service/abnormalSchedule/pageAbnormalSchedulesByQuery RC page S schedule sp=abnormallist", // IScheduleService.getWrongScheduleList
            "GET /schedule-service/schedule/getScheduleCount RC one S schedule sp=schedulecount", // IScheduleService.fetchScheduleCount
            "POST /appapi/scheduleVideoRecord/videoCutOff RC raw C schedule", // IScheduleService.uploadScheduleTime
            "POST /appapi/onlineUserCount/count RC one U user", // IScheduleService.updateOnlineUserCount
            "POST /appapi/scheduleUploadOperator/allow/upload RC raw S schedule sp=uploadoperator", // IScheduleService.verifyUploadOperator
            "GET /subject-service/equitySetting/restoreSubjectSchedule RC raw U subject", // IScheduleService.restoreSubjectSchedule
            "POST /appapi/scheduleConfig/setSchedulePrice RC scalar U price", // IScheduleService.setScheduleConfigPrice
            "GET /appapi/scheduleConfig/getScheduleLivePrice RC raw Q price", // IScheduleService.getScheduleLivePrice
            "GET /appapi/scheduleConfig/getLivePriceList RC list Q price", // IScheduleService.getLivePriceList
            "POST /appapi/scheduleUploadOperator/remove/other RC raw S schedule sp=uploadoperatorremove", // IScheduleService.forceUserLogout
            "POST /schedule-service/scheduleLocation/addLocation RC raw C schedule", // IScheduleService.addLocation
            "POST /appapi/userAutograph/worker/role/list RC raw S worker sp=autographs", // IScheduleService.userAutograph
            "POST /appapi/schedule/uploadAutograph RC raw S autograph sp=autographupload", // IScheduleService.uploadAutograph
            "POST /statistics-service/excelTask/exportFromAssistant RC raw S statistics sp=scorecardtask", // IScheduleService.getScoreCardTask
            "GET /statistics-service/excelTask/getByTaskId RC raw S statistics sp=scorecardlink", // IScheduleService.getScoreCardLink
            "GET /appapi/scorecard/{file} BARE raw F x", // the score sheet PDF that getScoreCardLink names
            "GET /schedule/matchresult/downloadPdf BARE raw F schedule sp=resultsheet", // PrintActivity's download of a game's result sheet
            "GET /appapi/virtualOrder/getIncomeDetail RC page Q order", // IScheduleService.fetchIncomeDetailRecord
            "POST /appapi/virtualOrder/month/getIncomeRecords RC page Q order", // IScheduleService.fetchIncomeStaticsRecord
            "POST /appapi/virtualOrder/month/getLeagueMonthIncomeRecords RC page S order sp=incomemonth", // IScheduleService.fetchIncomeStaticsRecordNew
            "POST /official/m/team/schedule/delete LM scalar D schedule", // IScheduleService.deleteBattleSchedule
            "POST /official/m/deleteRedundantSchedule LM scalar D schedule", // IScheduleService.deleteSchedule
            "GET /base-service/schedule/forfeit RC scalar Q schedule", // IScheduleService.forfeitSchedule
            "POST /schedule-service/scheduleLivePart/part RC raw U scheduleLive", // IScheduleService.changePart
            "POST /match-service/match/getCountForStatus RC one Q match", // IScheduleService.getMatchCount
            "POST /match-service/match/pageMatchForAssistant RC page Q match", // IScheduleService.getMatchList
            "POST /competition-service/compSeasonEntryProjectConfig/listSelect RC list Q season", // IScheduleService.getListSelect
            "POST /match-service/match/removeById RC raw D match", // IScheduleService.deleteMatch
            "GET /official/m/schedule/live/status BARE raw Q schedule", // IScheduleService.getLiveStatus
            "POST /statistics-service/liveStudio/endLiveByScheduleId RC raw S liveContent sp=liveend", // IScheduleService.endLiveByScheduleId
            "GET /webapi/season/league.json RR list S season sp=seasonitems", // IStageService.getSeasonS
            "GET /webapi/app/league/select.json RR one Q league", // IStageService.getFilterList
            "POST /official/m/league/seasons RD raw Q season", // IStageService.getSeasons
            "POST /official/m/league/season/stages RD raw S stage sp=stagelist", // IStageService.getStageList
            "POST /official/m/league/season/stage/create RD raw S stage sp=stagecreate", // IStageService.addStage
            "GET /webapi/player/season/gets.json RR list Q seasonTeamPlayer", // IStageService.getSeasonPlayList
            "GET /webapi/team/season/gets.json RR list S seasonTeam sp=seasonteams", // IStageService.getSeasonTeamList
            "GET /webapi/app/league/on_season/get.json RR one Q season", // IStageService.getCurrentSeason
            "POST /official/m/league/season/stage/destory RD raw D stage", // IStageService.deleteStage
            "POST /official/m/league/season/stage/update RD raw U stage", // IStageService.updateStage
            "POST /official/m/league/season/stage RD raw Q stage", // IStageService.getStage
            "POST /official/m/league/seasonGroup RD raw Q group ids=seasonGroupId", // IStageService.getSeasonGroup
            "POST /official/m/league/seasonGroup/create RD raw S group sp=groupcreate", // IStageService.createGroup
            "POST /official/m/league/groupTeams RD raw S groupTeam sp=groupteams", // IStageService.getGroupTeams
            "POST /official/m/league/season/stage/group/destory RD raw D group", // IStageService.deleteGroup
            "POST /official/m/league/stageGroupTeam/batchDeal RD raw S groupTeam sp=groupteamsave", // IStageService.batchCreateStageGroupTeam
            "POST /official/m/league/init RD raw U league", // IStageService.initLeague
            "POST /official/m/league/season/stage/group/against/schedules JP raw Q schedule", // IStageService.getStageSchedule
            "GET /webapi/app/league/current_stage/exist.json RR scalar Q stage", // IStageService.hasCopySeason
            "POST /webapi/season/copy_add.json RR one S season sp=seasoncopy", // IStageService.uploadCopyTeamIds
            "POST /webapi/seasongroup/setSort.json RR raw U group", // IStageService.sortSeasonStageGroup
            "POST /official/m/league/season/stage/group/against/bindSchedules RD raw C group", // IStageService.bindOutSchedule
            "POST /official/m/league/seasonGroup/update RD raw U group", // IStageService.updateGroup
            "GET /competition-service/seasongroup/v1/list RC list Q group", // IStageService.getSeasonStageGroupNew
            "POST /webapi/seasongroup/v1/list.json RR list Q group", // IStageService.getSeasonStageGroup
            "POST /official/m/league/seasonGroup/addExistLeagueGroup RD raw C group", // IStageService.addExistLeagueGroup
            "POST /official/m/player/applyInTeam RD raw S teamPlayer sp=teamjoin", // ITeamService.joinTeam
            "POST /official/m/team/enterLeague SR raw S team sp=leagueapply", // ITeamService.joinLeague
            "POST /official/m/team/create JP raw C team", // ITeamService.createTeam
            "POST /official/m/team/manage JP raw S team sp=myteams", // ITeamService.getTeamLists
            "POST /official/m/team/info SR one S team sp=teaminfo", // ITeamService.getHeadTeamInfo
            "GET /webapi/team/user.json RR list Q team", // ITeamService.getUserTeams
            "POST /official/m/team/update SR raw U team", // ITeamService.refrshIntroduction
            "POST /official/m/team/data SR one Q team", // ITeamService.getTeamData
            "POST /official/m/team/members SR one Q team", // ITeamService.getTeamPlayerData
            "GET /webapi/team/get.json RR one Q team", // ITeamService.getTeamInfo
            "GET /webapi/team/getsByName.json RR list S team sp=byname", // ITeamService.getTeamByName
            "POST /official/m/team/setting SR one S team sp=teamsetup", // ITeamService.setTeamInfo
            "POST /official/m/player/applyInLeagueTeam/doSelectTeam RD raw U team", // ITeamService.sureToJoin
            "POST /official/m/league/applyIn/selectTeam SR one Q team", // ITeamService.loadTeam
            "POST /official/m/team/manage/search JP raw Q team", // ITeamService.searchTeam
            "POST /official/m/league/season/team/players RD raw S seasonTeam sp=seasonteaminfo", // ITeamService.getSeasonTeamInfo
            "POST /official/m/league/seasonTeam/destory RD raw D seasonTeam", // ITeamService.deleteTeam
            "POST /official/m/team/admin/deleteMyself SR raw D team", // ITeamService.deleMyTeam
            "POST /official/m/team/delete RD raw S team sp=teamdelete", // ITeamService.deleteTeam
            "POST /official/m/league/seasonTeamPlayer/destory RD raw D seasonTeamPlayer", // ITeamService.deleteSeasonTeamPlayer
            "POST /official/m/league/season/stage/group/against/query JP raw Q against wrap=againstGroups", // ITeamService.getAgainistPlans
            "POST /official/m/league/season/stage/group/against/delete SR raw D against", // ITeamService.resetAgainist
            "POST /official/m/team/media/delete RD raw D media", // ITeamService.deleteMedia
            "POST /official/m/team/media/top RD raw U media", // ITeamService.topMedia
            "POST /official/m/team/schedule/loadBottom JP raw Q schedule", // ITeamService.getMoreTeamSchedule
            "POST /official/m/team/schedule/loadLatest JP raw Q schedule", // ITeamService.getTeamSchedule
            "POST /official/m/team/schedulePrices JP raw Q price wrap=leagueSchedulePrices", // ITeamService.getTeamPrices
            "POST /webapi/app/league/statisticslist.json RR one Q statistics", // ITeamService.getLeagueDataMenuList
            "POST /webapi/app/league/team/data.json RR list Q team", // ITeamService.getLeagueTeamRank
            "POST /webapi/team/contents.json RR list S scheduleLive sp=teamfeed", // ITeamService.getMoreFeed
            "GET /webapi/team/season/schedule_prize/gets.json RR list S seasonTeam sp=copyteams", // ITeamService.getCopyTeams
            "POST /webapi/team/season/add.json RR one S seasonTeam sp=seasonteamadd", // ITeamService.addTeamName
            "GET /webapi/teamplayer/v2/listwithclaim RR list Q teamPlayer", // ITeamService.fetchPlayerWithTokenClaim
            "POST /webapi/teamplayer/edit/update.json RR raw U teamPlayer", // ITeamService.updateTeamPlayer
            "POST /webapi/team/update.json RR raw U team", // ITeamService.updateTeamInfo
            "POST /webapi/app/userconnect/v2/unbind RR raw C claim", // ITeamService.applyUnBindData
            "POST /webapi/app/user/contents.json RR list Q user", // ITrendingNewsService.getTrendingNews
            "POST /webapi/content/recommends.json RR list Q x", // ITrendingNewsService.getRecomenedTrendingNews
            "POST /official/m/settips RD raw S user sp=settips", // IUserService.updateIntroduction
            "POST /official/m/setbirthday RD raw S user sp=setbirthday", // IUserService.setBirthday
            "POST /official/m/getProfileHead RD raw Q x", // IUserService.getUserOrPlayerInfo
            "POST /official/m/isUserHaveCareer RD raw Q user", // IUserService.hasCareer
            "POST /official/m/user/gender/update RD raw U user", // IUserService.setGender
            "POST /official/m/player/update RD raw U player", // IUserService.updatePosition
            "POST /official/m/user/update JP raw U user", // IUserService.updaterClaimUserInfo
            "POST /official/m/user/batchUpdate RD raw U user", // IUserService.updateUserBatch
            "POST /official/m/user/data SR raw Q user", // IUserService.getPersonData
            "GET /appapi/user/info RC one Q user", // IUserService.getUserInfo
            "GET /appapi/user/app/get RC one Q user", // IUserService.getUserInfo
            "GET /operation-service/appService/list RC list Q serverInfo", // IUserService.getServerInfo
            "POST /webapi/app/user/player/update.json RR raw U player", // IUserService.updateUserInfo
            "POST /webapi/app/user/merge RR raw S user sp=usermerge", // IUserService.applyMergeRenleriaData
            "POST /user-service/user/updateForPersonal RC raw U user", // IUserService.updaterUserInfo
            "POST /appapi/user/update RC raw U user", // IUserService.updaterUserInfo
            "GET /webapi/app/user/list/getByName.json RR list S user sp=byname", // IUserService.getUserByName
            "GET /webapi/schedule/user.json RR list S schedule sp=usergames", // IUserService.getUserScheduleWithScheduleStatus
            "GET /webapi/app/user/get/edit.json RR one S user sp=useredit", // IUserService.getUserEditInfo
            "GET /webapi/app/user/get/info.json RR one S user sp=userhome", // IUserService.getHomePageUserInfo
            "GET /webapi/app/user/fans.json RR list S user sp=fans", // IUserService.getUserFans
            "GET /webapi/app/user/friends.json RR list S user sp=friends", // IUserService.getUserFollowers
            "GET /webapi/app/user/schedulecount.json RR one S schedule sp=usergamecount", // IUserService.getUserScheduleCount
            "GET /webapi/app/userconnect/claimed RR list Q claim", // IUserService.queryUserClaimedList
            "GET /webapi/app/userconnect/chose/claim/user RR one Q claim", // IUserService.queryChooseClaimedList
            "POST /webapi/app/userconnect/v2/apply RR raw S claim sp=claimapply", // IUserService.applyOrClaimData
            "GET /webapi/schedule/teamstatistics/live.json RR one Q schedule", // IWaterMarkService.getTeamPlayersData
            "GET /webapi/playerstatistics/live.json RR one Q statistics", // IWaterMarkService.getEfficiencyPlayers
            "GET /webapi/playerstatistics/live/first.json RR one Q statistics", // IWaterMarkService.getFirstPlayersInfo
            "POST /appapi/withdraw/transaction/smsCode RC raw S withdraw sp=sms", // IWithdrawService.sendWithdrawSmsCode
            "POST /appapi/withdraw/set/transaction/password RC raw S withdraw sp=tradeset", // IWithdrawService.setWithdrawPassword
            "POST /appapi/withdraw/reset/transaction/password RC raw S withdraw sp=tradereset", // IWithdrawService.changeWithdrawPassword
            "POST /appapi/withdraw/amount RC one S withdraw sp=withdrawamount", // IWithdrawService.fetchWithdrawAmountInfo
            "POST /appapi/withdraw/create RC one S withdraw sp=withdrawcreate", // IWithdrawService.executeWithdrawOperatorCheck
            "POST /appapi/withdraw/verifyBatchWithdrawTransactionPassword RC raw S withdraw sp=tradepay", // IWithdrawService.verifyPasswordFromSubject
            "POST /appapi/withdraw/createSubjectBatchWithdrawOrder RC one C withdraw", // IWithdrawService.executeWithdrawOperatorCheckFromSubject
            "POST /appapi/withdraw/verify/transaction/password RC raw S withdraw sp=withdrawpay", // IWithdrawService.verifyWithdrawPasswordAndExecuteWithdraw
            "POST /appapi/withdraw/detail RC one Q withdraw", // IWithdrawService.fetchWithdrawRecordDetail
            "POST /appapi/withdraw/transaction/password/status RC one S withdraw sp=tradestatus", // IWithdrawService.fetchWithdrawPasswordStatus
            "POST /appapi/withdraw/transaction/password RC scalar S withdraw sp=tradecheck", // IWithdrawService.verifyWithdrawPasswordStatus
            "POST /appapi/withdraw/pageIncomeRecords RC page Q withdraw", // IWithdrawService.fetchWithdrawRecordList
            "GET /acapi/user/hasWechat RC scalar S user sp=wxbound", // IWithdrawService.hasWechat
            "POST /webapi/worker/add.do.json RR none C worker", // IWorkerService.addScheduleWorker
            "POST /webapi/worker/schedule/delete.json RR none D worker", // IWorkerService.deleteScheduleWorker
            "POST /webapi/worker/schedulerole/update.json RR none U worker", // IWorkerService.updateScheduleWorkerRole
            "POST /webapi/worker/icon/upload.json RR scalar S worker sp=upload", // IWorkerService.uploadScheduleWorkerPortrait
            "GET /webapi/worker/statistics.json RR list S worker sp=workerstats", // IWorkerService.getEngineModels
            "POST /appapi/matchWorker/updateByUserId RR none U worker", // IWorkerService.updateWorkerHead
            "GET /appapi/liveStudio/replaceOtherLive RC raw U liveStudio", // lm.ILiveService.replaceOtherLive
            "POST /appapi/liveStudio/save RC one S liveStudio sp=roomsave", // lm.ILiveService.createLiveRoom
            "POST /appapi/liveStudio/listByCondition RC page Q liveStudio", // lm.ILiveService.getLiveRoom
            "GET /external-service/woaoLive/getLiveStreamInfo4LiveStudio RC one S liveStudio sp=stream", // lm.ILiveService.getLiveStudioStreamInfo
            "GET /external-service/woaoLive/getPushStream4LiveStudio RC one S liveStudio sp=stream", // lm.ILiveService.getLiveRoomStreamInfo
            "GET /appapi/liveStudio/getDetail RC one Q liveStudio", // lm.ILiveService.getRoomDetail
            "POST /appapi/liveStudio/addMonitor RC raw S liveMonitor sp=monitoradd", // lm.ILiveService.addMonitor
            "POST /statistics-service/liveStudio/pageByLeagueId RC page Q liveStudio", // lm.ILiveService.getLiveRoomList
            "POST /statistics-service/liveStudio/getLiveStudioCountByLeague RC one S liveStudio sp=roomcount", // lm.ILiveService.getLiveRoomCount
            "POST /appapi/liveStudio/getLivePlans RC page Q liveStudio", // lm.ILiveService.getLiveHistory
            "GET /appapi/liveStudio/getLivePlanDetail RC raw S liveStudio sp=livereview", // lm.ILiveService.getLivePlanDetail
            "POST /competition-service/dataSetting/getSetting RC one Q competition", // lm.ILiveService.getLiveSetting
            "POST /appapi/liveStudio/removeMonitor RC raw S liveMonitor sp=monitorremove", // lm.ILiveService.removeLiveMonitor
            "POST /appapi/liveStudio/zhibotv/getRoomInfo RC one Q liveStudio", // lm.ILiveService.getRoomInfo
            "POST /appapi/liveStudio/remove RC raw D liveStudio", // lm.ILiveService.removeRoom
            "GET /appapi/scheduleSupport/getSupportGifts RC list Q schedule", // lm.ILiveService.getGiftListInfo
            "POST /appapi/liveStudio/startLive RC one S liveContent sp=livestart", // lm.ILiveService.startLive
            "GET /appapi/liveStudio/switchContent RC one U liveStudio", // lm.ILiveService.exchangeMatch
            "GET /appapi/liveStudio/getAllRestrictUsers RC list S liveRestrict sp=restricts", // lm.ILiveService.getDisableList
            "GET /appapi/liveStudio/zhibotv/getServerType RC scalar Q liveStudio", // lm.ILiveService.getServerType
            "GET /appapi/schedulelive/updateModifyTime RC one U scheduleLive", // lm.ILiveService.sendHeartBeat
            "GET /appapi/liveStudio/liveLater RC raw Q liveStudio", // lm.ILiveService.liveLater
            "GET /appapi/liveStudio/getUserStatus RC one Q liveStudio", // lm.ILiveService.getUserStatus
            "POST /appapi/liveStudio/userRestrict RC raw S liveRestrict sp=restrict", // lm.ILiveService.disableUser
            "POST /appapi/liveStudio/creatorTransfer RC raw U liveStudio", // lm.ILiveService.creatorTransfer
            "POST /appapi/liveStudio/releaseUserRestrict RC raw S liveRestrict sp=unrestrict", // lm.ILiveService.ableUser
            "POST /appapi/liveStudio/endLive RC raw S liveContent sp=liveend", // lm.ILiveService.endLive
            "POST /statistics-service/liveStudio/endContent RC raw S liveContent sp=liveend", // lm.ILiveService.endLiveContent
            "POST /appapi/liveStudio/getAllMonitor RC list S liveMonitor sp=monitors", // lm.ILiveService.getLiveMonitor
            "POST /appapi/league/getAllHavePhoneAdmins RC page Q league", // lm.ILiveService.getAdminList
            "POST /appapi/liveStudio/saveLivePlan RC list S liveContent sp=plansave", // lm.ILiveService.saveLivePlan
            "POST /appapi/advertisement/getAdvs RC list Q advert", // lm.ILiveService.getAdvert
            "POST /appapi/advertisement/addClick RC raw C advert", // lm.ILiveService.clickAdvert
            "GET /appapi/liveStudio/getLiveData RC one Q liveStudio", // lm.ILiveService.getLiveData
            "GET /statistics-service/liveStudio/heartbeat RC one Q liveStudio", // lm.ILiveService.liveHeartbeat
            "POST /appapi/liveStudio/getSchedules2AddLiveContent RC page Q liveStudio", // lm.ILiveService.getMatchList
            "GET /appapi/liveStudio/getLiveHotNews RC one S liveStudio sp=hotnews", // lm.ILiveService.getLiveHotNews
            "POST /match-service/match/listAllSubMatch RC list Q match", // lm.ILiveService.getTeamMatch
            "POST /schedule-service/liveReportBarrage/addLiveReportBarrage RC raw C schedule", // lm.ILiveService.reportBarrage
            "POST /appapi/liveStudio/submitFeedback RC raw C liveStudio", // lm.ILiveService.feedbackRoom
            "GET /appapi/liveStudio/checkAuthority2CreateStudio RC raw Q liveStudio", // lm.ILiveService.checkAuth
            "POST /match-service/match/updateData RC raw U match", // lm.ILiveService.updateData
            "POST /schedule-service/liveStudioRecord/deleteLastRecord RC raw D liveRecord", // lm.ILiveService.markDelete
            "POST /schedule-service/liveStudioRecord/upload RC raw C liveRecord", // lm.ILiveService.markUpload
            "POST /statistics-service/liveStudio/startLive4NoBasket RC raw U liveStudio", // lm.ILiveService.startLiveUnBasket
            "POST /statistics-service/liveStudio/stopLive4NoBasket RC raw U liveStudio", // lm.ILiveService.stopLiveUnBasket
            "POST /competition-service/dataSetting/edit RC raw U competition", // lm.ILiveService.updateLiveSetting
            "GET /appapi/liveStudio/getScheduleStudioInfo RC one S liveStudio sp=scdstudio", // lm.ILiveService.getScdStudioInfo
            "POST /appapi/liveStudio/updateLiveStudioMessageSwitch RC raw U liveStudio", // lm.ILiveService.allSwitchSpeak
            "POST /schedule-service/liveCamera/stopLastLive RC raw U device", // lm.ILiveService.stopLastLive
            "GET /schedule-service/schedulelive/getMaxLiveBitrate RC scalar Q scheduleLive", // lm.ILiveService.getMaxBitrate
            "POST /schedule-service/liveCamera/save RC raw C device", // lm.ILiveService.addDevice
            "GET /schedule-service/liveCamera/v2/listByQuery RC list Q device", // lm.ILiveService.getCameraDeviceList
            "POST /subject-service/aiCamera/pageByQuery RC page Q device", // lm.ILiveService.getDeviceHasNewVersion
            "GET /schedule-service/liveCamera/getDeviceInfo RC one Q device", // lm.ILiveService.getRYDeviceInfo
            "GET /external-service/woaoLive/getPreLiveStreamInfo RC one S live sp=stream", // lm.ILiveService.getRYStreamInfo
            "POST /schedule-service/liveCamera/checkDeviceInUse RC raw Q device", // lm.ILiveService.checkDeviceUse
            "POST /schedule-service/liveCamera/cmd RC one S device sp=devicecmd", // lm.ILiveService.ryDeviceCmd
            "POST /schedule-service/liveCamera/startPushForRy RC raw U device", // lm.ILiveService.startDevicePushRY
            "POST /schedule-service/liveCamera/v2/startPreLive RC raw U device", // lm.ILiveService.startPreLive
            "GET /schedule-service/liveCamera/ota RC one U device", // lm.ILiveService.ryOTA
            "GET /schedule-service/liveCameraRecord/livingDevice RC one Q device", // lm.ILiveService.getLivingCameraDevice
            "GET /schedule-service/liveCameraRecord/getScheduleGameSide RC one Q device", // lm.ILiveService.getScheduleGameSide
            "POST /schedule-service/liveCamera/stopPushForRy RC raw U device", // lm.ILiveService.stopDevicePushRY
            "GET /statistics-service/liveStudio/getLiveStudioCount RC one S liveStudio sp=roomcount", // lm.ILiveService.getStudioCount
            "POST /schedule-service/liveCamera/v2/getPreLiveAddress RC one S device sp=stream", // lm.ILiveService.getPreUrl
            "GET /external-service/woaoLive/getLiveStreamInfo RC one S live sp=stream", // lm.ILiveService.getStreamInfo
            "POST /schedule-service/liveCamera/v2/startPush RC scalar U device", // lm.ILiveService.startDevicePush
            "POST /schedule-service/liveCamera/stopPush RC raw U device", // lm.ILiveService.stopDevicePush
            "POST /schedule-service/liveCamera/v2/stopPreLive RC scalar U device", // lm.ILiveService.stopPreLive
            "GET /external-service/tencentlive/getLiveSDKLicense RC one S live sp=license", // lm.ILiveService.getTXLicense
            "POST /schedule-service/liveCameraTimePatch/getOneByQuery RC one Q deviceTimePatch", // lm.ILiveService.getDeviceTimePatchInfo
            "POST /schedule-service/liveCameraTimePatch/save RC raw U deviceTimePatch", // lm.ILiveService.updateDeviceTimePatchInfo
            "POST /competition-service/compSeasonWatermark/listScheduleWatermark RC list Q season", // lm.ILiveService.getCustomWatermark
            "POST /external-service/liveCamera/getDevicePicture RC one Q device", // lm.ILiveService.getDevicePreparePicture
        };
    }
}
