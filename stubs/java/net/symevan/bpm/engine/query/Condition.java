/*
 * Stand-in for the BPM platform's query condition: it writes itself as the WHERE clause of the
 * stand-in engine's SQL.
 */
package net.symevan.bpm.engine.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Condition {
	// 查询列，组合条件为空
	private ConditionKey key;
	// 运算符：1 等于，2 不等于，10 in，11 not in，12 between
	private Integer operator;
	// 值
	private Object value;
	// 以 AND 连接的子条件
	private List<Condition> conditions = new ArrayList<Condition>();
	// 排序
	private List<Order> orders = new ArrayList<Order>();

	public Condition() {
	}

	public Condition(ConditionKey key, int operator, Object value) {
		this.key = key;
		this.operator = operator;
		this.value = value;
	}

	/**
	 * 100 joins the condition with AND, the only join that the callers use.
	 */
	public void addCondition(Condition condition, int join) {
		conditions.add(condition);
	}

	public void addOrderBy(Order order) {
		orders.add(order);
	}

	/**
	 * The condition as SQL; the values it binds are added to params in their order. For in and not
	 * in, a String is a subquery that goes in as written, a Collection a list of values.
	 */
	public String toSql(List<Object> params) {
		List<String> parts = new ArrayList<String>();
		if (key != null) {
			String column = key.getColumn();
			switch (operator) {
			case 1:
				parts.add(column + " = ?");
				params.add(value);
				break;
			case 2:
				parts.add(column + " <> ?");
				params.add(value);
				break;
			case 10:
			case 11:
				String not = operator == 11 ? " NOT" : "";
				if (value instanceof String) {
					String sql = ((String) value).trim();
					parts.add(column + not + " IN " + (sql.startsWith("(") ? sql : "(" + sql + ")"));
				} else if (((Collection<?>) value).isEmpty()) {
					parts.add(operator == 11 ? "1=1" : "1=0");
				} else {
					StringBuffer marks = new StringBuffer();
					for (Object v : (Collection<?>) value) {
						marks.append(marks.length() == 0 ? "?" : ",?");
						params.add(v);
					}
					parts.add(column + not + " IN (" + marks + ")");
				}
				break;
			case 12:
				parts.add(column + " BETWEEN ? AND ?");
				params.addAll((Collection<?>) value);
				break;
			default:
				throw new IllegalArgumentException("operator " + operator);
			}
		}
		for (Condition c : conditions) {
			parts.add(c.toSql(params));
		}
		return parts.isEmpty() ? "1=1" : "(" + String.join(" AND ", parts) + ")";
	}

	public String orderBySql() {
		List<String> parts = new ArrayList<String>();
		for (Order o : orders) {
			parts.add(o.toSql());
		}
		return parts.isEmpty() ? "" : " ORDER BY " + String.join(", ", parts);
	}
}
