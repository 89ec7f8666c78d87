/*
 * Declares a JPush common service subclass that adds nothing to JCommonService.
 */
package net.renleria.service;

import cn.jpush.android.service.JCommonService;

public class JPushHelperService extends JCommonService{
}
