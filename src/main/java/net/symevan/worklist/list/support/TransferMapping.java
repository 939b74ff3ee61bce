/*
 * Reads the FrameDefine annotation on a given object's class and the ColumnDefine annotations on
 * its declared fields, turns them into column, data, search, frame, action and store beans, and
 * renders the column, data and frame beans as comma-joined text fragments. The create factory sets
 * the object and then runs init. Every mapping method depends on that order, because they read the
 * lists and frameBean that init builds. Each bean's properties are enumerated through a cglib
 * BeanMap and formatted one by one by JsonUtils.itemSplit.
 */
package net.symevan.worklist.list.support;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.symevan.worklist.list.support.annotation.ColumnDefine;
import net.symevan.worklist.list.support.annotation.FrameDefine;
import net.symevan.worklist.list.support.annotation.SearchItemDefine;
import net.symevan.worklist.list.support.annotation.mapping.ColumnBean;
import net.symevan.worklist.list.support.annotation.mapping.DataBean;
import net.symevan.worklist.list.support.annotation.mapping.FrameActionBean;
import net.symevan.worklist.list.support.annotation.mapping.FrameBean;
import net.symevan.worklist.list.support.annotation.mapping.SearchItemBean;
import net.symevan.worklist.list.support.annotation.mapping.StoreBean;
import net.sf.cglib.beans.BeanMap;

/**
 * 映射实例
 * 
 */
public class TransferMapping implements Transfer {
	private Object object;
	private FrameDefine defineFrame;
	/**
	 * Holds one entry per ColumnDefine field, in the same order as columnBeans, dataBeans,
	 * searchColums and searchBeans, so index i of each list describes the same field.
	 */
	private List<ColumnDefine> defineColumns;
	private List<SearchItemDefine> searchColums;
	private FrameBean frameBean;
	private List<ColumnBean> columnBeans;
	private List<DataBean> dataBeans;
	private List<SearchItemBean> searchBeans;
	private StoreBean storeBean;
	/**
	 * Rebuilt on each init call as "work" followed by four characters of a random UUID, and copied
	 * into frameBean as its id.
	 */
	private StringBuffer id;
	private FrameActionBean actionBean;

	public StringBuffer getId() {
		return id;
	}

	public StoreBean getStoreBean() {
		return storeBean;
	}

	public void setStoreBean(StoreBean storeBean) {
		this.storeBean = storeBean;
	}

	/**
	 * setObject must come before init, since init reads the class of the stored object.
	 */
	public static TransferMapping create(Object obj) {
		TransferMapping tm = new TransferMapping();
		tm.setObject(obj);
		tm.init();
		return tm;
	}

	public FrameDefine getDefineFrame() {
		return defineFrame;
	}

	public void setDefineFrame(FrameDefine defineFrame) {
		this.defineFrame = defineFrame;
	}

	public List<ColumnDefine> getDefineColumns() {
		return defineColumns;
	}

	public void setDefineColumns(List<ColumnDefine> defineColumns) {
		this.defineColumns = defineColumns;
	}

	public FrameBean getFrameBean() {
		return frameBean;
	}

	public void setFrameBean(FrameBean frameBean) {
		this.frameBean = frameBean;
	}

	public List<ColumnBean> getColumnBeans() {
		return columnBeans;
	}

	public void setColumnBeans(List<ColumnBean> columnBeans) {
		this.columnBeans = columnBeans;
	}

	/**
	 * Replaces all lists and beans on each call. The object's class must carry FrameDefine;
	 * otherwise defineFrame is null and the first read of it below throws a NullPointerException.
	 */
	public void init() {
		// 获取对象上的注解
		defineFrame = object.getClass().getAnnotation(FrameDefine.class);
		// Only fields declared directly on the class are seen, not inherited ones, and the
		// platform does not guarantee their order, so column order follows whatever reflection
		// returns.
		Field[] fields = object.getClass().getDeclaredFields();
		defineColumns = new ArrayList<ColumnDefine>();
		searchColums = new ArrayList<SearchItemDefine>();
		dataBeans = new ArrayList<DataBean>();
		columnBeans = new ArrayList<ColumnBean>();
		searchBeans = new ArrayList<SearchItemBean>();
		for (int i = 0; i < fields.length; i++) {
			ColumnDefine cd = fields[i].getAnnotation(ColumnDefine.class);
			if (null != cd) {
				defineColumns.add(cd);
				ColumnBean cb = new ColumnBean();
				cb.setAlign(cd.align().toString());
				cb.setHeader(cd.header());
				cb.setHidden(cd.hidden());
				cb.setRenderer(cd.renderer());
				cb.setSortable(cd.sortable());
				cb.setTooltip(cd.tooltip());
				cb.setWidth(cd.width());
				// Using the field name as both dataIndex and data name ties each column to its
				// data entry.
				cb.setDataIndex(fields[i].getName());
				columnBeans.add(cb);

				DataBean db = new DataBean();
				db.setMapping(fields[i].getName());
				db.setName(fields[i].getName());
				db.setType(cd.type().toString());
				dataBeans.add(db);

				// 装载搜索
				SearchItemDefine sd = cd.search();
				searchColums.add(sd);
				SearchItemBean sb = new SearchItemBean();
				// An empty expression falls back to the column's mapping value.
				if (sd.expression().equals("")) {
					sb.setExpression(cd.mapping());
				} else {
					sb.setExpression(sd.expression());
				}
				sb.setFieldType(sd.fieldType().getType());
				sb.setInitField(sd.initField());
				sb.setWidth(sd.width());
				sb.setPriority(sd.priority());
				// An empty search name falls back to the column header; for example, header
				// "Title" with no name gives a search item named "Title".
				if (sd.name().equals("")) {
					sb.setName(cd.header());
				} else {
					sb.setName(sd.name());
				}
				sb.setFiled(fields[i].getName());
				searchBeans.add(sb);
			}
		}
		id = new StringBuffer();
		id.append("work");
		id.append(UUID.randomUUID().toString().substring(0, 4));
		frameBean = new FrameBean();
		frameBean.setId(id.toString());
		// This is the first dereference of defineFrame, so a class without FrameDefine fails here
		// after the column lists are already built.
		frameBean.setButtons(defineFrame.buttons());
		frameBean.setButtonAlign(defineFrame.buttonAlign().getType());
		frameBean.setHasCheckBox(defineFrame.hasCheckBox());
		frameBean.setHasRowNumber(defineFrame.hasRowNumber());
		frameBean.setHeight(defineFrame.height());
		frameBean.setTitle(defineFrame.title());
		frameBean.setWidth(defineFrame.width());
		frameBean.setTbar(new StringBuffer(defineFrame.tbar().getType()));

		actionBean = new FrameActionBean();
		actionBean.setRefreshType(defineFrame.refreshType().getType());

		storeBean = new StoreBean();
		storeBean.setPageSize(defineFrame.pageSize());
		storeBean.setRoot(defineFrame.root());
		storeBean.setUrl(defineFrame.url());
	}

	/**
	 * Builds the column list text. With both rownumber and checkbox enabled and two columns, it
	 * yields rn,sm,{...},{...}. With neither flag set, there is no prefix. With no columns, the
	 * prefix keeps its trailing comma.
	 */
	public StringBuffer mappingColumn() {
		StringBuffer sb = new StringBuffer();
		boolean flag = false;
		if (frameBean.getHasRowNumber()) {
			sb.append("rn");
			flag = true;
		}
		if (frameBean.getHasCheckBox()) {
			if (frameBean.getHasRowNumber()) {
				sb.append(",");
				sb.append("sm");
			} else {
				sb.append("sm");
			}
			flag = true;
		}
		if (flag) {
			sb.append(",");
		}
		// The flag is reset so that it now only records whether any column object was written,
		// which decides whether the trailing "}," comma is trimmed.
		flag = false;
		for (int i = 0; i < columnBeans.size(); i++) {
			ColumnBean cb = columnBeans.get(i);
			flag = true;
			sb.append("{");
			BeanMap proxy = BeanMap.create(cb);
			Iterator it = proxy.keySet().iterator();
			boolean inner = false;
			while (it.hasNext()) {
				inner = true;
				String key = (String) it.next();
				Object val = proxy.get(key);
				sb.append(JsonUtils.itemSplit(key, val));
			}
			// Removes the final character of the last property's formatted text before the object
			// is closed; a bean with no properties keeps "{}".
			if (inner) {
				sb.deleteCharAt(sb.length() - 1);
			}
			sb.append("},");
		}
		if (flag) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb;
	}

	/**
	 * Works like the column loop without the rn/sm prefix, producing {...},{...} for each
	 * DataBean, or an empty buffer when there are none.
	 */
	public StringBuffer mappingData() {
		StringBuffer sb = new StringBuffer();
		boolean flag = false;
		for (int i = 0; i < dataBeans.size(); i++) {
			DataBean db = dataBeans.get(i);
			flag = true;
			sb.append("{");
			BeanMap proxy = BeanMap.create(db);
			Iterator it = proxy.keySet().iterator();
			boolean inner = false;
			while (it.hasNext()) {
				inner = true;
				String key = (String) it.next();
				Object val = proxy.get(key);
				sb.append(JsonUtils.itemSplit(key, val));
			}
			if (inner) {
				sb.deleteCharAt(sb.length() - 1);
			}
			sb.append("},");
		}
		if (flag) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb;
	}

	/**
	 * Writes the frame's properties back to back without braces, and without trimming anything
	 * after the last one.
	 */
	public StringBuffer mappingFrame() {
		StringBuffer sb = new StringBuffer();
		BeanMap proxy = BeanMap.create(frameBean);
		Iterator it = proxy.keySet().iterator();

		while (it.hasNext()) {
			String key = (String) it.next();
			Object val = proxy.get(key);
			sb.append(JsonUtils.itemSplit(key, val));
		}
		return sb;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public List<DataBean> getDataBeans() {
		return dataBeans;
	}

	public void setDataBeans(List<DataBean> dataBeans) {
		this.dataBeans = dataBeans;
	}

	public List<SearchItemDefine> getSearchColums() {
		return searchColums;
	}

	public void setSearchColums(List<SearchItemDefine> searchColums) {
		this.searchColums = searchColums;
	}

	/**
	 * Sorts the shared list in place on every call, by ascending priority. For example, priorities
	 * 2, 0, 1 come back as 0, 1, 2. Collections.sort is stable, so equal priorities keep field
	 * order.
	 */
	public List<SearchItemBean> getSearchBeans() {
		Comparator<SearchItemBean> comparator = new Comparator<SearchItemBean>() {
			public int compare(SearchItemBean o1, SearchItemBean o2) {
				if (o1.getPriority() > o2.getPriority()) {
					return 1;
				}
				if (o1.getPriority() < o2.getPriority()) {
					return -1;
				}
				return 0;
			}
		};
		// The list is null only before init has run, or after a null was set through the setter.
		if (null != searchBeans) {
			Collections.sort(searchBeans, comparator);
		}
		return searchBeans;
	}

	public void setSearchBeans(List<SearchItemBean> searchBeans) {
		this.searchBeans = searchBeans;
	}

	public FrameActionBean getActionBean() {
		return actionBean;
	}

	public void setActionBean(FrameActionBean actionBean) {
		this.actionBean = actionBean;
	}
}
