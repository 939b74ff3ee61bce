/*
 * Stand-in for the BPM platform's workflow client: an activity definition from the stand-in's database.
 */
package net.symevan.bpm.client;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;

public class ActivityDef {
	// 活动定义 id
	private String activityDefId;
	// 名称
	private String name;

	public static ActivityDef load(String activityDefId) throws BPMException {
		ActivityDef def = new ActivityDef();
		def.activityDefId = activityDefId;
		def.name = (String) BPMDatabase.one("SELECT DEFNAME FROM BPM_ACTIVITYDEF WHERE ACTIVITYDEF_ID=?",
				activityDefId).get("DEFNAME");
		return def;
	}

	public String getActivityDefId() {
		return activityDefId;
	}

	public String getName() {
		return name;
	}
}
