/*
 * Stand-in for the BPM platform's workflow client: a history item, a row of the stand-in's
 * BPM_ACTIVITYHISTORY.
 */
package net.symevan.bpm.client;

import java.util.Date;
import java.util.Map;

import net.symevan.bpm.engine.BPMException;

public class ActivityInstHistory {
	private Map<String, Object> row;

	public ActivityInstHistory(Map<String, Object> row) {
		this.row = row;
	}

	public String getActivityHistoryId() {
		return (String) row.get("ACTIVITYHISTORY_ID");
	}

	public ProcessInst getProcessInst() throws BPMException {
		return ProcessInst.load((String) row.get("PROCESSINST_ID"));
	}

	public ActivityDef getActivityDef() throws BPMException {
		return ActivityDef.load((String) row.get("ACTIVITYDEF_ID"));
	}

	public Date getArrivedTime() {
		return (Date) row.get("ARRIVEDTIME");
	}

	public Date getStartTime() {
		return (Date) row.get("STARTTIME");
	}
}
