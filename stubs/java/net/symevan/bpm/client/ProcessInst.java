/*
 * Stand-in for the BPM platform's workflow client: a process instance, a row of the stand-in's
 * BPM_PROCESSINSTANCE.
 */
package net.symevan.bpm.client;

import java.util.Date;
import java.util.Map;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.org.base.Person;

public class ProcessInst {
	private Map<String, Object> row;

	public ProcessInst(Map<String, Object> row) {
		this.row = row;
	}

	public static ProcessInst load(String processInstId) throws BPMException {
		return new ProcessInst(BPMDatabase.one("SELECT * FROM BPM_PROCESSINSTANCE WHERE PROCESSINST_ID=?",
				processInstId));
	}

	public String getProcessInstId() {
		return (String) row.get("PROCESSINST_ID");
	}

	public ProcessDef getProcessDef() throws BPMException {
		return ProcessDef.load((String) row.get("PROCESSDEF_ID"));
	}

	/**
	 * The value of the process's property of that name, null when it has none.
	 */
	public String getAttribute(String name) throws BPMException {
		Map<String, Object> prop = BPMDatabase.one(
				"SELECT PROPVALUE FROM BPM_PROCESSINST_PROPERTY WHERE PROCESSINST_ID=? AND PROPNAME=?",
				getProcessInstId(), name);
		return prop == null ? null : (String) prop.get("PROPVALUE");
	}

	public Integer getCopyNumber() {
		return (Integer) row.get("COPYNUMBER");
	}

	public Date getStartTime() {
		return (Date) row.get("STARTTIME");
	}

	public Date getEndTime() {
		return (Date) row.get("ENDTIME");
	}

	/**
	 * PROCESS_INSTANCE_STARTER gives the starter as a Person; the stand-in holds no other process right.
	 */
	public Object getRightAttribute(String name) throws BPMException {
		if (!"PROCESS_INSTANCE_STARTER".equals(name)) {
			return null;
		}
		return Person.load((String) row.get("STARTER"));
	}
}
