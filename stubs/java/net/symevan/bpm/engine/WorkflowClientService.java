/*
 * Stand-in for the BPM platform's workflow client. It answers the lists and rights that this
 * module asks for from the stand-in's H2 database (BPMDatabase), for the signed-in user.
 */
package net.symevan.bpm.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.bpm.client.ProcessInst;
import net.symevan.bpm.engine.query.Condition;
import net.symevan.common.org.base.Person;

public class WorkflowClientService {
	private ConnectInfo connectInfo;

	public WorkflowClientService(String userId) {
		this.connectInfo = new ConnectInfo(userId);
	}

	public ConnectInfo getConnectInfo() {
		return connectInfo;
	}

	/**
	 * The work items that meet the condition and on which one of ctx's users holds the right that
	 * ctx's "OARightConstants.INSTANCE_CONDITION" names, in the condition's order.
	 */
	@SuppressWarnings("rawtypes")
	public List<ActivityInst> getActivityInstList(Condition condition, Object filter, Map ctx)
			throws BPMException {
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer("SELECT * FROM BPM_ACTIVITYINSTANCE WHERE ");
		sql.append(condition.toSql(params));
		String right = null;
		String kind = ctx == null ? null : (String) ctx.get("OARightConstants.INSTANCE_CONDITION");
		if ("CONDITION_CURRENTWORK".equals(kind)) {
			right = "PERFORMER";
		} else if ("CONDITION_READ".equals(kind) || "READERSELECTEDID".equals(kind)) {
			right = "READER";
		} else if ("CONDITION_WAITEDWORK".equals(kind)) {
			right = "PERFORMER";
			sql.append(" AND ACTIVITYINST_STATE = 'completed'");
		} else if ("CONDITION_COMPLETEDWORK".equals(kind)) {
			sql.append(" AND PROCESSINST_ID IN (SELECT PROCESSINST_ID FROM BPM_PROCESSINSTANCE"
					+ " WHERE PROCESSINST_STATE = 'completed')");
		}
		sql.append(" AND ACTIVITYINST_ID IN (SELECT ACTIVITYINST_ID FROM BPM_ACTIVITYINST_RIGHT WHERE ");
		sql.append(usersIn("PERSON_ID", ctx, params));
		if (right != null) {
			sql.append(" AND RIGHTGRP = ?");
			params.add(right);
		}
		sql.append(")").append(condition.orderBySql());
		List<ActivityInst> list = new ArrayList<ActivityInst>();
		for (Map<String, Object> row : BPMDatabase.query(sql.toString(), params)) {
			list.add(new ActivityInst(row));
		}
		return list;
	}

	/**
	 * The processes that meet the condition and that one of ctx's users started or holds a right
	 * on one of its work items, in the condition's order.
	 */
	@SuppressWarnings("rawtypes")
	public List<ProcessInst> getProcessInstList(Condition condition, Object filter, Map ctx)
			throws BPMException {
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer("SELECT * FROM BPM_PROCESSINSTANCE WHERE ");
		sql.append(condition.toSql(params));
		sql.append(" AND (").append(usersIn("STARTER", ctx, params));
		sql.append(" OR PROCESSINST_ID IN (SELECT a.PROCESSINST_ID FROM BPM_ACTIVITYINSTANCE a"
				+ " JOIN BPM_ACTIVITYINST_RIGHT r ON r.ACTIVITYINST_ID = a.ACTIVITYINST_ID WHERE ");
		sql.append(usersIn("r.PERSON_ID", ctx, params)).append("))").append(condition.orderBySql());
		List<ProcessInst> list = new ArrayList<ProcessInst>();
		for (Map<String, Object> row : BPMDatabase.query(sql.toString(), params)) {
			list.add(new ProcessInst(row));
		}
		return list;
	}

	/**
	 * ctx's "USERIDS" where given, else the signed-in user, as column IN (...).
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String usersIn(String column, Map ctx, List<Object> params) {
		List<String> users = ctx != null && ctx.get("USERIDS") != null ? (List<String>) ctx.get("USERIDS")
				: Collections.singletonList(connectInfo.getUserID());
		StringBuffer sql = new StringBuffer(column).append(" IN (");
		for (int i = 0; i < users.size(); i++) {
			sql.append(i == 0 ? "?" : ",?");
			params.add(users.get(i));
		}
		return sql.append(")").toString();
	}

	/**
	 * The persons who hold that right (PERFORMER or READER) on the work item.
	 */
	@SuppressWarnings("rawtypes")
	public List<Person> getActivityInstRightAttribute(String activityInstId, String right, Map ctx)
			throws BPMException {
		return persons("SELECT PERSON_ID FROM BPM_ACTIVITYINST_RIGHT WHERE ACTIVITYINST_ID=? AND RIGHTGRP=?"
				+ " ORDER BY ORD", activityInstId, right);
	}

	/**
	 * The persons who held that right (PERFORMER or READER) on the history item.
	 */
	@SuppressWarnings("rawtypes")
	public List<Person> getActivityInstHistoryRightAttribute(String activityHistoryId, String right, Map ctx)
			throws BPMException {
		return persons("SELECT PERSON_ID FROM BPM_ACTIVITYHISTORY_RIGHT WHERE ACTIVITYHISTORY_ID=?"
				+ " AND RIGHTGRP=? ORDER BY ORD", activityHistoryId, right);
	}

	private List<Person> persons(String sql, String id, String right) throws BPMException {
		List<Person> list = new ArrayList<Person>();
		for (Map<String, Object> row : BPMDatabase.query(sql, List.of(id, right))) {
			list.add(Person.load((String) row.get("PERSON_ID")));
		}
		return list;
	}

	/**
	 * The history item of that id, as the platform's history list hands it to the column rules.
	 */
	public ActivityInstHistory getActivityInstHistory(String activityHistoryId) throws BPMException {
		return new ActivityInstHistory(BPMDatabase.one(
				"SELECT * FROM BPM_ACTIVITYHISTORY WHERE ACTIVITYHISTORY_ID=?", activityHistoryId));
	}
}
