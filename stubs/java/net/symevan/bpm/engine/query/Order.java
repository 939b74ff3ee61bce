/*
 * Stand-in for the BPM platform's query order.
 */
package net.symevan.bpm.engine.query;

public class Order {
	// 排序列
	private ConditionKey key;
	// 是否升序
	private Boolean ascending;

	public Order(ConditionKey key, boolean ascending) {
		this.key = key;
		this.ascending = ascending;
	}

	public String toSql() {
		return key.getColumn() + (ascending ? " ASC" : " DESC");
	}
}
