/*
 * Stand-in for the BPM platform's workflow client: a process definition from the stand-in's database.
 */
package net.symevan.bpm.client;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;

public class ProcessDef {
	// 名称
	private String name;

	public static ProcessDef load(String processDefId) throws BPMException {
		ProcessDef def = new ProcessDef();
		def.name = (String) BPMDatabase.one("SELECT DEFNAME FROM BPM_PROCESSDEF WHERE PROCESSDEF_ID=?",
				processDefId).get("DEFNAME");
		return def;
	}

	public String getName() {
		return name;
	}
}
