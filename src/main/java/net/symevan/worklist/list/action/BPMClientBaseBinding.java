/*
 * Builds the grid's row JSON from work items and processes, and carries the list's search
 * parameters as plain properties. InjectActivityInstData writes one object per ActivityInst and
 * asks each rule in the fixed RULES array for its cell. InjectUsmInstData writes one object per
 * ProcessInst under four fixed keys. Both build {"datas":[...]} by hand in a StringBuffer. Their
 * root key matches the store root "datas" that the tests expect.
 */
package net.symevan.worklist.list.action;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.symevan.bpm.client.ActivityInst;
import net.symevan.bpm.client.ProcessInst;
import net.symevan.bpm.engine.BPMException;
import net.symevan.common.util.DateUtility;
import net.symevan.worklist.list.support.GridUtils;
import net.symevan.worklist.list.support.annotation.RuleDefine;
import net.symevan.worklist.list.support.rules.AllSendCount;
import net.symevan.worklist.list.support.rules.ArriveDate;
import net.symevan.worklist.list.support.rules.CurrOrgRule;
import net.symevan.worklist.list.support.rules.CurrParentOrg;
import net.symevan.worklist.list.support.rules.CurrPersonRule;
import net.symevan.worklist.list.support.rules.DocNumRule;
import net.symevan.worklist.list.support.rules.EndTimeRule;
import net.symevan.worklist.list.support.rules.FileTitleRule;
import net.symevan.worklist.list.support.rules.HitsLogRule;
import net.symevan.worklist.list.support.rules.HitsRule;
import net.symevan.worklist.list.support.rules.MarkRule;
import net.symevan.worklist.list.support.rules.ProcessNameRule;
import net.symevan.worklist.list.support.rules.Rule;
import net.symevan.worklist.list.support.rules.SignedRule;
import net.symevan.worklist.list.support.rules.StartParentOrg;
import net.symevan.worklist.list.support.rules.StartPersonOrgRule;
import net.symevan.worklist.list.support.rules.StartPersonRule;
import net.symevan.worklist.list.support.rules.StartTimeActivity;
import net.symevan.worklist.list.support.rules.StartTimeRule;
import net.symevan.worklist.list.support.rules.StateDoc;
import net.symevan.worklist.list.support.rules.StateNotice;
import net.symevan.worklist.list.support.rules.StatusRule;
import net.symevan.worklist.list.support.rules.StepRule;
import net.symevan.worklist.list.support.rules.TimeLimitRule;
import net.symevan.worklist.list.support.rules.ViewRule;

/**
 * 列表数据绑定基类：请求参数与 JSON 输出
 */
public class BPMClientBaseBinding {
	// 列规则，每条规则一列
	private static final Rule[] RULES = { new AllSendCount(), new ArriveDate(), new CurrOrgRule(),
			new CurrParentOrg(), new CurrPersonRule(), new DocNumRule(), new EndTimeRule(), new FileTitleRule(),
			new HitsLogRule(), new HitsRule(), new MarkRule(), new ProcessNameRule(), new SignedRule(),
			new StartParentOrg(), new StartPersonOrgRule(), new StartPersonRule(), new StartTimeActivity(),
			new StartTimeRule(), new StateDoc(), new StateNotice(), new StatusRule(), new StepRule(),
			new TimeLimitRule(), new ViewRule() };
	// 代办大类
	protected String ctype;
	// 子状态
	protected String state;
	// 公文标题
	protected String fileTitle;
	// 开始时间
	protected Date startTime;
	// 结束时间
	protected Date endTime;
	// 表单属性搜索项：属性名 -> 值
	private Map<String, String> mapdaoMap = new HashMap<String, String>();

	/**
	 * {"datas":[...]}: one object per work item, its activityInstId and each rule's value under the
	 * rule's key.
	 */
	public StringBuffer InjectActivityInstData(List<ActivityInst> list) {
		// The JSON is written by hand, so an empty list yields {"datas":[]}.
		StringBuffer json = new StringBuffer("{\"datas\":[");
		for (int i = 0; i < list.size(); i++) {
			ActivityInst ai = list.get(i);
			// A comma goes before every row but the first, so the array never ends in a trailing
			// comma.
			if (i > 0) {
				json.append(",");
			}
			json.append("{\"activityInstId\":\"").append(ai.getActivityInstId()).append("\"");
			// Cells follow RULES order. Each rule's class must carry RuleDefine, otherwise
			// getAnnotation returns null and the key() call throws NullPointerException.
			for (Rule rule : RULES) {
				// Each rule is called once per row; with 24 rules and 3 items, that is 72 calls.
				Object val = rule.invoke(ai);
				json.append(",\"").append(rule.getClass().getAnnotation(RuleDefine.class).key()).append("\":\"");
				// A null cell becomes an empty string. Other values go in through toString, so
				// rule output such as GridUtils' single-quoted links fits inside the double-quoted
				// value.
				json.append(val == null ? "" : val).append("\"");
			}
			json.append("}");
		}
		return json.append("]}");
	}

	/**
	 * {"datas":[...]}: one object per process, its id, title, process name and start time.
	 */
	public StringBuffer InjectUsmInstData(List<ProcessInst> list) throws BPMException {
		StringBuffer json = new StringBuffer("{\"datas\":[");
		for (int i = 0; i < list.size(); i++) {
			ProcessInst pi = list.get(i);
			// processName is needed twice: as the title fallback and under its own key.
			String processName = pi.getProcessDef().getName();
			String title = pi.getAttribute("fileTitle");
			// A missing or empty fileTitle attribute falls back to the process definition's name.
			if (title == null || title.equals("")) {
				title = processName;
			}
			if (i > 0) {
				json.append(",");
			}
			json.append("{\"processInstId\":\"").append(pi.getProcessInstId());
			// Line breaks are removed and double quotes escaped, so the title stays one JSON
			// string; a title a"b is written as a\"b.
			json.append("\",\"fileTitle\":\"").append(GridUtils.filterJsEnter(title).replace("\"", "\\\""));
			json.append("\",\"processName\":\"").append(processName);
			// Formatted as yyyy-MM-dd HH:mm:ss, the shape the tests match with a regular
			// expression.
			json.append("\",\"startTime\":\"").append(DateUtility.formatDate(pi.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
			json.append("\"}");
		}
		return json.append("]}");
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFileTitle() {
		return fileTitle;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the held map itself, so entries put into it, such as the URGENCY key the tests send
	 * as mapdaoMap.URGENCY, are the ones this binding holds.
	 */
	public Map<String, String> getMapdaoMap() {
		return mapdaoMap;
	}

	/**
	 * Replaces the map wholesale; entries of the old map are not carried over.
	 */
	public void setMapdaoMap(Map<String, String> mapdaoMap) {
		this.mapdaoMap = mapdaoMap;
	}
}
