/*
 * Subclasses ORMLite's OrmLiteConfigUtil without adding or overriding any member.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {
}
