// Stand-in for xUtils 2's Selector: the entity class of a query plus its WHERE clause.
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		whereBuilder = WhereBuilder.b(columnName, op, value);
		return this;
	}

	/** Used by the DbUtils stand-in. */
	public Class<?> getEntityType() {
		return entityType;
	}

	/** Used by the DbUtils stand-in; null when no where() was given. */
	public WhereBuilder getWhereBuilder() {
		return whereBuilder;
	}
}
