/*
 * Stand-in for the BPM platform's user-client helper. Sign-in is not rebuilt: the signed-in user
 * is the system property bpm.userid, by default zhangsan of the seed data.
 */
package net.symevan.userclient.common;

import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.symevan.bpm.engine.BPMDatabase;
import net.symevan.bpm.engine.BPMException;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.bpm.engine.query.Condition;
import net.symevan.bpm.engine.query.ConditionKey;

public class BPMUserClientUtil {

	/**
	 * The signed-in user's client; inside an action it is also set on the value stack as "$BPMC".
	 */
	public WorkflowClientService getClient() {
		WorkflowClientService client = new WorkflowClientService(System.getProperty("bpm.userid", "zhangsan"));
		ActionContext ctx = ActionContext.getContext();
		if (ctx != null && ctx.getValueStack() != null) {
			ctx.getValueStack().set("$BPMC", client);
		}
		return client;
	}

	/**
	 * For each entry with a value, the row's process has a property of that name whose value
	 * contains it; null when no entry has a value. Level 0 keys the work-item list, 1 the process list.
	 */
	@SuppressWarnings("rawtypes")
	public Condition getFormCondition(Map map, int level) throws BPMException {
		Condition condition = null;
		for (Object o : map.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (entry.getValue() == null || entry.getValue().toString().length() == 0) {
				continue;
			}
			List<Object> ids = column(BPMDatabase.query("SELECT PROCESSINST_ID FROM BPM_PROCESSINST_PROPERTY"
					+ " WHERE PROPNAME=? AND PROPVALUE LIKE ?",
					List.of(entry.getKey(), "%" + entry.getValue() + "%")));
			if (condition == null) {
				condition = new Condition();
			}
			condition.addCondition(new Condition(level == 0 ? ConditionKey.ACTIVITYINST_PROCESSINST_ID
					: ConditionKey.PROCESSINST_ID, 10, ids), 100);
		}
		return condition;
	}

	/**
	 * The row's process definition has the classification ctype. Level 5 keys the work-item list,
	 * 4 the process list.
	 */
	public static Condition getClassificationCondition(int level, String ctype) throws BPMException {
		List<Object> ids = column(BPMDatabase.query(
				"SELECT PROCESSDEF_ID FROM BPM_PROCESSDEF WHERE CLASSIFICATION=?", List.of(ctype)));
		return new Condition(level == 5 ? ConditionKey.ACTIVITYINST_PROCESSDEF_ID
				: ConditionKey.PROCESSINST_PROCESSDEF_ID, 10, ids);
	}

	private static List<Object> column(List<Map<String, Object>> rows) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.values().iterator().next());
		}
		return values;
	}
}
