/*
 * Stand-in for the BPM platform's org model: an org read from the stand-in's database.
 */
package net.symevan.common.org.base;

import java.util.Map;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;

public class Org {
	// 名称
	private String name;
	// 上级部门，顶层为空
	private Org parent;

	public static Org load(String orgId) throws BPMException {
		Map<String, Object> row = BPMDatabase.one("SELECT * FROM BPM_ORG WHERE ORG_ID=?", orgId);
		Org org = new Org();
		org.name = (String) row.get("NAME");
		if (row.get("PARENT_ID") != null) {
			org.parent = load((String) row.get("PARENT_ID"));
		}
		return org;
	}

	public String getName() {
		return name;
	}

	public Org getParent() {
		return parent;
	}
}
