/*
 * Stand-in for the BPM platform's org model: a person read from the stand-in's database.
 */
package net.symevan.common.org.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;

public class Person {
	// 姓名
	private String name;
	// 所在部门
	private List<Org> orgList = new ArrayList<Org>();

	/**
	 * The person of that id, with the orgs it belongs to in their order; null when there is none.
	 */
	public static Person load(String personId) throws BPMException {
		Map<String, Object> row = BPMDatabase.one("SELECT * FROM BPM_PERSON WHERE PERSON_ID=?", personId);
		if (row == null) {
			return null;
		}
		Person person = new Person();
		person.name = (String) row.get("NAME");
		for (Map<String, Object> org : BPMDatabase.query(
				"SELECT ORG_ID FROM BPM_PERSON_ORG WHERE PERSON_ID=? ORDER BY ORD", List.of(personId))) {
			person.orgList.add(Org.load((String) org.get("ORG_ID")));
		}
		return person;
	}

	public String getName() {
		return name;
	}

	public List<Org> getOrgList() {
		return orgList;
	}
}
