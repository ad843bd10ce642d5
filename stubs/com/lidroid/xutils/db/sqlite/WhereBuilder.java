// Stand-in for xUtils 2's WhereBuilder: a WHERE clause of "col op ?" terms joined by AND.
// Ops "=" (null value: IS NULL) and "in" (value: array or Collection); values are bound as
// parameters, booleans as 1/0 (the stored form).
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private WhereBuilder() {
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		WhereBuilder w = new WhereBuilder();
		w.append(columnName, op, value);
		return w;
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		sql.append(" AND ");
		append(columnName, op, value);
		return this;
	}

	/** Used by the DbUtils stand-in: the clause with ? placeholders. */
	public String getSql() {
		return sql.toString();
	}

	/** Used by the DbUtils stand-in: the values bound to the placeholders, in order. */
	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	private void append(String column, String op, Object value) {
		String col = "\"" + column + "\"";
		if ("in".equalsIgnoreCase(op.trim())) {
			List<Object> values = new ArrayList<Object>();
			if (value instanceof Collection) {
				values.addAll((Collection<?>) value);
			} else if (value != null && value.getClass().isArray()) {
				for (int i = 0, n = Array.getLength(value); i < n; i++) {
					values.add(Array.get(value, i));
				}
			} else {
				values.add(value);
			}
			sql.append(col).append(" IN (");
			for (int i = 0; i < values.size(); i++) {
				sql.append(i == 0 ? "?" : ",?");
				args.add(toArg(values.get(i)));
			}
			sql.append(")");
		} else if (value == null && "=".equals(op.trim())) {
			sql.append(col).append(" IS NULL");
		} else {
			// xUtils 2 writes each value into the SQL text itself, with strings quoted. This stub
			// binds every value as a text parameter instead, numbers included.
			sql.append(col).append(' ').append(op.trim()).append(" ?");
			args.add(toArg(value));
		}
	}

	static String toArg(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "1" : "0";
		}
		return String.valueOf(value);
	}
}
