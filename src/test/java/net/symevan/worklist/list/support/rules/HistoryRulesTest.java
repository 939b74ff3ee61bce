/*
 * Calls the column rules directly on the seed's history items H1 and H2. The items are fetched
 * through BPMUserClientUtil's client inside a Struts test action context. Each assert fixes the
 * cell a rule writes for a history item. Links point at activityHistoryDisplay.action with the
 * history id, times are checked by shape only, and CurrPersonRule and StatusRule give null.
 */
package net.symevan.worklist.list.support.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.symevan.bpm.client.ActivityInstHistory;
import net.symevan.userclient.common.BPMUserClientUtil;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * The rules' history variants on the seed's history item H1 (收文办理 拟办, performed by lisi of
 * 财务部), inside an action context as the platform's history list calls them.
 */
public class HistoryRulesTest extends StrutsJUnit4TestCase<Object> {
	@Test
	public void historyCellsComeFromTheHistoryItem() throws Exception {
		// A client is taken from BPMUserClientUtil and asked for H1 by id.
		ActivityInstHistory h1 = new BPMUserClientUtil().getClient().getActivityInstHistory("H1");
		assertEquals("总公司-财务部", new CurrParentOrg().invoke(h1));
		// History links use activityHistoryDisplay.action with activityHistoryId, unlike the
		// activityInstDisplay links of live rows.
		assertEquals("<a href='activityHistoryDisplay.action?activityHistoryId=H1' target='_blank'>关于2027年度预算编制的通知</a>",
				new FileTitleRule().invoke(h1));
		assertEquals("<a href='activityHistoryDisplay.action?activityHistoryId=H1' target='_blank'>查看</a>",
				new ViewRule().invoke(h1));
		assertEquals("已阅", new StateDoc().invoke(h1));
		assertEquals("<span style='color:red'>未阅</span>", new StateNotice().invoke(h1));
		assertEquals("3", new AllSendCount().invoke(h1));
		assertEquals("收文办理", new ProcessNameRule().invoke(h1));
		assertEquals("拟办", new StepRule().invoke(h1));
		assertEquals("张三", new StartPersonRule().invoke(h1));
		assertEquals("办公室", new StartPersonOrgRule().invoke(h1));
		assertEquals("总公司-办公室", new StartParentOrg().invoke(h1));
		assertEquals("正常", new TimeLimitRule().invoke(h1));
		// Arrival time stops at minutes, while start time below includes seconds.
		assertTrue(((String) new ArriveDate().invoke(h1)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(((String) new StartTimeRule().invoke(h1)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertNull(new CurrPersonRule().invoke(h1));
		assertNull(new StatusRule().invoke(h1));
	}

	@Test
	public void afternoonItemOfAStarterWithoutAnOrg() throws Exception {
		// H2 arrived at 15:30; its starter sunqi has no org
		ActivityInstHistory h2 = new BPMUserClientUtil().getClient().getActivityInstHistory("H2");
		// 15:30 rather than 03:30 shows the 24-hour clock.
		assertTrue(((String) new ArriveDate().invoke(h2)).endsWith(" 15:30"));
		// A starter without an org yields an empty string, not null.
		assertEquals("", new StartParentOrg().invoke(h2));
	}
}
