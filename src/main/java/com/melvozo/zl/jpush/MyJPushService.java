/*
 * Extends JCommonService without adding or overriding any behavior.
 */
package com.melvozo.zl.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
