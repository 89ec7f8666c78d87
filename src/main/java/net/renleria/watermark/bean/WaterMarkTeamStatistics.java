package net.renleria.watermark.bean;

import java.io.Serializable;

import net.renleria.schedulelive.db.SquadStatistics;

/**
 * 水印上的球队数据：即球队的比赛数据（SquadStatistics）
 */
public class WaterMarkTeamStatistics extends SquadStatistics implements Serializable {
}
