/*
 * Subclass of JPush's JCommonService that declares no members, so all its behaviour comes from the
 * library base class.
 */
package lansabex.com.bigteaapp.receiver;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
