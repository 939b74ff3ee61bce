/*
 * Runs the three worklist actions through Struts' JUnit support and checks the rows they return
 * from seed data, as seen by the default user zhangsan. rows binds the saved context, resets the
 * mock servlet objects, sets request parameters from name/value pairs, runs the action and returns
 * the datas array. ids and row then pick ids or single rows out of it. The tests cover sub-state
 * selection, narrowing by search parameters, selection by definition, process rows by USM type,
 * each rule's cell, time limits, starter orgs and the clock format. The bpm.userid property
 * switches the user and must be cleared after use.
 */
package net.symevan.worklist.list.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Before;
import org.junit.Test;

import com.opensymphony.xwork2.ActionContext;

/**
 * The three actions as struts.xml maps them, answering from the stand-in's seed data for its
 * default user zhangsan.
 */
public class WorklistActionsTest extends StrutsJUnit4TestCase<Object> {
	/**
	 * One key per rule in the binding's RULES array, in the same order; a rule added there needs
	 * its key here before rowsHoldEveryRuleCell checks it.
	 */
	private static final String[] RULE_KEYS = { "allSendCount", "arriveDate", "currOrg", "currParentOrg",
			"currPerson", "docNum", "endTime", "fileTitle", "hitsLog", "hits", "mark", "processName", "signed",
			"startParentOrg", "startPersonOrg", "startPerson", "startTimeActivity", "startTime", "stateDoc",
			"stateNotice", "status", "step", "timeLimit", "view" };

	// the context that setUp leaves, before any request; executeAction leaves the action's context bound
	private ActionContext fresh;

	/**
	 * Runs after setUp and before each test, so fresh is the context that no action has replaced
	 * yet.
	 */
	@Before
	public void keepFreshContext() {
		fresh = ActionContext.getContext();
	}

	private JSONArray rows(String uri, String... params) throws Exception {
		// Rebinding undoes the context a previous executeAction left bound, so several requests in
		// one test each start alike.
		fresh.bind();
		// New mock request and response objects, so parameters from an earlier call do not carry
		// over.
		initServletMockObjects();
		// params alternate name and value; an odd count makes params[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		// executeAction returns the response text, which is parsed as JSON; its datas array holds
		// the rows.
		return JSONObject.fromObject(executeAction(uri)).getJSONArray("datas");
	}

	private List<String> ids(String uri, String... params) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Object row : rows(uri, params)) {
			JSONObject o = (JSONObject) row;
			// Work item rows carry activityInstId and process rows carry processInstId, so one
			// helper serves all three actions. Row order is kept, so the asserts check ordering
			// too.
			ids.add(o.has("activityInstId") ? o.getString("activityInstId") : o.getString("processInstId"));
		}
		return ids;
	}

	private JSONObject row(JSONArray rows, String activityInstId) {
		for (Object row : rows) {
			if (((JSONObject) row).getString("activityInstId").equals(activityInstId)) {
				return (JSONObject) row;
			}
		}
		// A missing id fails the test with the full row list in the message.
		throw new AssertionError(activityInstId + " not in " + rows);
	}

	@Test
	public void dataBindListsEachSubStateNewestFirst() throws Exception {
		// 待办 leaves out A9 (ISREADED) and A10 (its process has a USMTYPE)
		assertEquals(Arrays.asList("A2", "A1", "A3"), ids("/bpmDataBind.action", "state", "2"));
		// Each state value must return exactly these ids in this order; for states 4 and 5, only
		// the counts of 10 and 9 rows are fixed.
		assertEquals(Arrays.asList("A4"), ids("/bpmDataBind.action", "state", "0"));
		assertEquals(Arrays.asList("A7", "A8", "A14"), ids("/bpmDataBind.action", "state", "1"));
		assertEquals(Arrays.asList("A8", "A14"), ids("/bpmDataBind.action", "state", "3"));
		assertEquals(Arrays.asList("A5"), ids("/bpmDataBind.action", "state", "6"));
		assertEquals(Arrays.asList("A6"), ids("/bpmDataBind.action", "state", "7"));
		assertEquals(10, ids("/bpmDataBind.action", "state", "4").size());
		assertEquals(9, ids("/bpmDataBind.action", "state", "5").size());
	}

	@Test
	public void dataBindSearchParametersNarrowTheRows() throws Exception {
		// ctype and fileTitle each narrow state 4 down to the same two items.
		assertEquals(Arrays.asList("A2", "A6"), ids("/bpmDataBind.action", "state", "4", "ctype", "notice"));
		assertEquals(Arrays.asList("A2", "A6"), ids("/bpmDataBind.action", "state", "4", "fileTitle", "周例会"));
		// A parameter named mapdaoMap.URGENCY sets the URGENCY entry of the binding's mapdaoMap.
		assertEquals(Arrays.asList("A5", "A11", "A1", "A3", "A7"),
				ids("/bpmDataBind.action", "state", "4", "mapdaoMap.URGENCY", "特"));
		// processes with an item of a listed activity are left out: P3 and P6 by LEAVE_Act1, P2 by E9.._Act3
		assertEquals(Arrays.asList("A4", "A5", "A11", "A1", "A3", "A7"), ids("/bpmDataBind.action", "state", "4",
				"activityDefId", "LEAVE_Act1,E9F03A00-B867-11DD-BA00-8D4EE0B948E8_Act3"));
		// The window is relative to the current time: dayMillis is 86,400,000, from lies seven
		// days back and to lies three days back, each cut to yyyy-MM-dd.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long dayMillis = 24L * 60 * 60 * 1000;
		String from = day.format(new Date(System.currentTimeMillis() - 7 * dayMillis));
		String to = day.format(new Date(System.currentTimeMillis() - 3 * dayMillis));
		assertEquals(Arrays.asList("A3", "A7", "A6"),
				ids("/bpmDataBind.action", "state", "4", "startTime", from, "endTime", to));
	}

	@Test
	public void aiByDefinitionSelectsByProcessAndActivityDefinition() throws Exception {
		// With no parameters, the action returns 13 items.
		assertEquals(13, ids("/bpmAIByActvityDefProcessDef.action").size());
		assertEquals(Arrays.asList("A12", "A8", "A14"),
				ids("/bpmAIByActvityDefProcessDef.action", "processDefId", "LEAVE"));
		assertEquals(Arrays.asList("A12", "A14"),
				ids("/bpmAIByActvityDefProcessDef.action", "activityDefId", "LEAVE_Act1"));
		assertEquals(Arrays.asList("A9", "A2", "A6"),
				ids("/bpmAIByActvityDefProcessDef.action", "mapdaoMap.URGENCY", "普通"));
	}

	@Test
	public void usmTypeBindingListsStartedProcessesOfTheType() throws Exception {
		// P5 is started by the fixed user; P8 of the same type has not started
		assertEquals(Arrays.asList("P5"), ids("/bpmDataProcessUSMTypeBinding.action", "usmType", "contract"));
		assertEquals(Arrays.asList("P6"), ids("/bpmDataProcessUSMTypeBinding.action", "usmType", "report"));
		// Adding personid widens report to P7 as well; ctype notice then keeps only P7.
		assertEquals(Arrays.asList("P7", "P6"),
				ids("/bpmDataProcessUSMTypeBinding.action", "usmType", "report", "personid", "zhaoliu"));
		assertEquals(Arrays.asList("P7"), ids("/bpmDataProcessUSMTypeBinding.action", "usmType", "report",
				"personid", "zhaoliu", "ctype", "notice"));
		JSONObject p5 = rows("/bpmDataProcessUSMTypeBinding.action", "usmType", "contract").getJSONObject(0);
		assertEquals("采购合同审批", p5.getString("fileTitle"));
		assertEquals("收文办理", p5.getString("processName"));
		// Only the yyyy-MM-dd HH:mm:ss shape is checked, not the time itself.
		assertTrue(p5.getString("startTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void rowsHoldEveryRuleCell() throws Exception {
		JSONArray rows = rows("/bpmDataBind.action", "state", "4");
		JSONObject a1 = row(rows, "A1");
		for (String key : RULE_KEYS) {
			// The key is the assert message, so a failure names the missing cell.
			assertTrue(key, a1.has(key));
		}
		assertEquals("3", a1.getString("allSendCount"));
		assertEquals("办公室", a1.getString("currOrg"));
		assertEquals("总公司-办公室", a1.getString("currParentOrg"));
		assertEquals("张三", a1.getString("currPerson"));
		assertEquals("财[2026]12号", a1.getString("docNum"));
		// The title cell is a link in the format GridUtils.HTML_OpenWinDisplay produces, with
		// single quotes inside.
		assertEquals("<a href='activityInstDisplay.action?activityInstId=A1' target='_blank'>关于2027年度预算编制的通知</a>",
				a1.getString("fileTitle"));
		assertEquals("收文办理", a1.getString("processName"));
		assertEquals("已阅", a1.getString("signed"));
		assertEquals("总公司-办公室", a1.getString("startParentOrg"));
		assertEquals("办公室", a1.getString("startPersonOrg"));
		assertEquals("张三", a1.getString("startPerson"));
		assertEquals("已阅", a1.getString("stateDoc"));
		assertEquals("<span style='color:red'>未阅</span>", a1.getString("stateNotice"));
		assertEquals("正在办理", a1.getString("status"));
		assertEquals("拟办", a1.getString("step"));
		// A11's performer is lisi, zhangsan only reads it
		JSONObject a11 = row(rows, "A11");
		assertEquals("李四", a11.getString("currPerson"));
		assertEquals("总公司-财务部", a11.getString("currParentOrg"));
		// A8's process has no fileTitle: its definition's name stands in; A4 is not started, so unread
		assertEquals("<a href='activityInstDisplay.action?activityInstId=A8' target='_blank'>请假申请</a>",
				row(rows, "A8").getString("fileTitle"));
		assertEquals("<span style='color:red'>未阅</span>", row(rows, "A4").getString("signed"));
	}

	@Test
	public void timeLimitCountsTheDaysLeftBeforeTheLimit() throws Exception {
		JSONArray rows = rows("/bpmDataBind.action", "state", "2");
		// Rows of state 2: A1 within its limit, A2 near it, A3 over it in red markup; A4 of state
		// 0 also reads 正常.
		assertEquals("正常", row(rows, "A1").getString("timeLimit"));
		assertEquals("即将到期", row(rows, "A2").getString("timeLimit"));
		assertEquals("<span style='color:red'>超时</span>", row(rows, "A3").getString("timeLimit"));
		assertEquals("正常", row(rows("/bpmDataBind.action", "state", "0"), "A4").getString("timeLimit"));
	}

	@Test
	public void starterOrgCellsStayEmptyWithoutAParentOrAnOrg() throws Exception {
		// A13's starter zhaoliu is in 总公司, which has no parent; A15's starter sunqi has no org
		try {
			// bpm.userid switches the user the actions query for; the finally block clears it, so
			// later tests run as zhangsan again.
			System.setProperty("bpm.userid", "zhaoliu");
			JSONObject a13 = row(rows("/bpmAIByActvityDefProcessDef.action"), "A13");
			// An empty string is expected, not a missing key.
			assertEquals("", a13.getString("startParentOrg"));
			assertEquals("总公司", a13.getString("startPersonOrg"));
			System.setProperty("bpm.userid", "sunqi");
			JSONObject a15 = row(rows("/bpmAIByActvityDefProcessDef.action"), "A15");
			assertEquals("", a15.getString("startParentOrg"));
			assertEquals("", a15.getString("startPersonOrg"));
		} finally {
			System.clearProperty("bpm.userid");
		}
	}

	@Test
	public void arriveDateShowsTheTwentyFourHourClock() throws Exception {
		// 14:30 rather than 02:30 shows the hours run from 0 to 23.
		assertTrue(row(rows("/bpmDataBind.action", "state", "1"), "A7").getString("arriveDate").endsWith(" 14:30"));
	}
}
