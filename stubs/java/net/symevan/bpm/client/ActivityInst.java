/*
 * Stand-in for the BPM platform's workflow client: a work item, a row of the stand-in's
 * bpm_activityinstance.
 */
package net.symevan.bpm.client;

import java.util.Date;
import java.util.Map;

import net.symevan.bpm.engine.BPMException;

public class ActivityInst {
	private Map<String, Object> row;

	public ActivityInst(Map<String, Object> row) {
		this.row = row;
	}

	public String getActivityInstId() {
		return (String) row.get("ACTIVITYINST_ID");
	}

	public ProcessInst getProcessInst() throws BPMException {
		return ProcessInst.load((String) row.get("PROCESSINST_ID"));
	}

	public ActivityDef getActivityDef() throws BPMException {
		return ActivityDef.load((String) row.get("ACTIVITYDEF_ID"));
	}

	public String getState() {
		return (String) row.get("ACTIVITYINST_STATE");
	}

	public Date getArrivedTime() {
		return (Date) row.get("ARRIVEDTIME");
	}

	public Date getStartTime() {
		return (Date) row.get("STARTTIME");
	}

	public Date getLimitTime() {
		return (Date) row.get("LIMITTIME");
	}

	/**
	 * A work item can be signed for until it is started.
	 */
	public boolean isCanSignReceive() throws BPMException {
		return "notStarted".equals(getState());
	}
}
