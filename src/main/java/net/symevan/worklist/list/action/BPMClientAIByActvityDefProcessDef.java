/*
 * Struts action that lists activity instances (work items) filtered by comma-separated process
 * definition ids and activity definition ids, optional form conditions, document title and an
 * arrival time range, then writes the result to the HTTP response. execute builds one Condition
 * tree and asks the workflow client for matching ActivityInst objects ordered by arrival time. The
 * inherited InjectActivityInstData turns them into the response text. fileTitle, startTime,
 * endTime and getMapdaoMap come from the base binding.
 */
package net.symevan.worklist.list.action;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.engine.WorkflowClientService;
import net.symevan.bpm.engine.query.Condition;
import net.symevan.bpm.engine.query.ConditionKey;
import net.symevan.bpm.engine.query.Order;
import net.symevan.userclient.common.BPMUserClientUtil;

import org.apache.struts2.ServletActionContext;

public class BPMClientAIByActvityDefProcessDef extends BPMClientBaseBinding {
	private String processDefId;
	private String activityDefId;

	public BPMClientAIByActvityDefProcessDef() {

	}

	public String execute() throws Exception {
		BPMUserClientUtil bpmUserClientUtil = new BPMUserClientUtil();
		WorkflowClientService client = bpmUserClientUtil.getClient();
		Condition mainCondition = new Condition();
		Map ctx = new HashMap();
		// 查询全部工作项
		ctx.put("OARightConstants.INSTANCE_CONDITION", "CONDITION_ALLWORK");
		if (this.processDefId != null) {
			// Each id is wrapped in single quotes with inner quotes doubled, and only the last id
			// gets no trailing comma, so "a,b'c" becomes 'a','b''c' in the IN list.
			String[] ids = processDefId.split(",");
			StringBuffer in = new StringBuffer();
			for (int i = 0; i < ids.length; i++) {
				if (i == ids.length - 1) {
					in.append("'" + ids[i].replace("'", "''") + "'");
				} else {
					in.append("'" + ids[i].replace("'", "''") + "',");
				}
			}
			// The quoted ids are wrapped in a select against bpm_processdef, so the condition is
			// given a subquery rather than a bare value list.
			String sql = "select t.processdef_id from bpm_processdef t where t.processdef_id in ("
					+ in.toString() + ")";
			Condition con = new Condition(
					ConditionKey.ACTIVITYINST_PROCESSDEF_ID, 10,
					sql);
			mainCondition.addCondition(con, 100);
		}
		// Same quoting as above, here checked against bpm_activitydef; both filters can be active
		// together.
		if (this.activityDefId != null) {
			String[] ids = activityDefId.split(",");
			StringBuffer in = new StringBuffer();
			for (int i = 0; i < ids.length; i++) {
				if (i == ids.length - 1) {
					in.append("'" + ids[i].replace("'", "''") + "'");
				} else {
					in.append("'" + ids[i].replace("'", "''") + "',");
				}
			}
			String sql = "select ad.activitydef_id from bpm_activitydef ad where ad.activitydef_id in ("
					+ in + ")";
			Condition con = new Condition(
					ConditionKey.ACTIVITYINST_ACTIVITYDEF_ID, 10,
					sql);
			mainCondition.addCondition(con, 100);
		}

		// 表单属性名的搜索项
		Condition formCon = bpmUserClientUtil.getFormCondition(getMapdaoMap(), 0);
		if (formCon != null) {
			mainCondition.addCondition(formCon, 100);
		}
		// ----------------拼控件搜索数据---------------//
		//公文标题
		if (fileTitle != null && fileTitle.trim().length() > 0) {
			String whereSql =" WHERE PROPTYPE='CUSTOMIZE' AND PROPNAME='FILETILE' " +
											"AND PROPVALUE like '%"+fileTitle.replace("'", "''")+"%' ) ";
			String inSql=" ( SELECT PROCESSINST_ID FROM BPM_PROCESSINST_PROPERTY ";
			Condition processC = new Condition(
					ConditionKey.ACTIVITYINST_PROCESSINST_ID, 10,
					inSql+whereSql);
			mainCondition.addCondition(processC, 100);
			
		}
		//时间控件
		if (this.startTime != null) {
			// A missing end time defaults to the moment of the request, so a start-only search
			// covers start to now; the field itself is assigned, not a local copy.
			if (this.endTime == null) {
				this.endTime = new Date();
			}
			Collection timeList = new ArrayList();
			timeList.add(startTime);
			timeList.add(endTime);
			Condition timec = new Condition(ConditionKey.ACTIVITYINST_ARRIVEDTIME, 12,
					timeList);
			mainCondition.addCondition(timec, 100);
		}
		mainCondition.addOrderBy(new Order(
				ConditionKey.ACTIVITYINST_ARRIVEDTIME, false));
		// The second argument is passed as null; ctx carries only the instance-condition key set
		// at the start.
		List<ActivityInst> list = client.getActivityInstList(mainCondition,
				null, ctx);
		StringBuffer json = this.InjectActivityInstData(list);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=gbk");
		PrintWriter pw = response.getWriter();
		pw.append(json.toString());
		pw.flush();
		// Returning null after writing and flushing the response tells Struts not to dispatch to
		// any result view.
		return null;
	}

	public String getProcessDefId() {
		return processDefId;
	}

	public void setProcessDefId(String processDefId) {
		this.processDefId = processDefId;
	}

	public String getActivityDefId() {
		return activityDefId;
	}

	public void setActivityDefId(String activityDefId) {
		this.activityDefId = activityDefId;
	}
}
