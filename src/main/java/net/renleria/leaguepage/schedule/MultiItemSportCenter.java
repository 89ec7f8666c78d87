/*
 * List entry for a sports center picker that holds a center, its address, distance text,
 * coordinates and an item type. getItemType returns the type so a BaseQuickAdapter-style
 * multi-item adapter can choose a layout, with types 0 and 1 for center rows and 2 and 3 for
 * section titles.
 */
package net.renleria.leaguepage.schedule;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;

import net.renleria.live.db.SportsCenter;

public class MultiItemSportCenter implements Serializable, MultiItemEntity {

  /**
   * Type values for getItemType; the two title types mark headers, not selectable centers.
   */
  public static final int TYPE_LEAGUE_SPORT_CENTER = 0;
  public static final int TYPE_NEARBY_SPORT_CENTER = 1;
  public static final int TYPE_EXIST_TITLE = 2;
  public static final int TYPE_NEAR_TITLE = 3;

  private String mAddress;
  private String mDistance;
  private SportsCenter mSportsCenter;
  private LatLng mLatLng;
  private int type;

  public String getAddress() {
    return mAddress;
  }

  public String getDistance() {
    return mDistance;
  }

  /**
   * Returns the same value as getType; setType sets both.
   */
  @Override public int getItemType() {
    return type;
  }

  public LatLng getLatLng() {
    return mLatLng;
  }

  public SportsCenter getSportsCenter() {
    return mSportsCenter;
  }

  public int getType() {
    return type;
  }

  public void setAddress(String address) {
    mAddress = address;
  }

  public void setDistance(String distance) {
    mDistance = distance;
  }

  public void setLatLng(LatLng latLng) {
    mLatLng = latLng;
  }

  public void setSportsCenter(SportsCenter sportsCenter) {
    mSportsCenter = sportsCenter;
  }

  public void setType(int type) {
    this.type = type;
  }
}
