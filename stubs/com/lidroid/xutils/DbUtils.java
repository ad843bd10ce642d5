// Stand-in for xUtils 2's DbUtils: stores plain objects in one SQLite database ("xUtils.db") per application.
// Table = class name with '.' -> '_'; columns = non-static, non-transient fields of type String, int/Integer,
// long/Long, boolean/Boolean (stored 1/0), double/Double, float/Float (other types are not stored).
// Id = the @Id field, else a field named "id"; an int/long id is auto-increment (0 = new: omitted on insert,
// the new rowid is written back). Tables are created on first write; a query on a missing table returns an
// empty ArrayList (findFirst: null). Where values are bound as text; SQLite's column affinity makes "5"
// match an INTEGER column holding 5.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

	private static final String DB_NAME = "xUtils.db";
	private static Context sContext;
	private static DbUtils sInstance;

	private final SQLiteDatabase database;
	private final Set<String> knownTables = new HashSet<String>();

	private DbUtils(Context context) {
		database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	/** One shared database for any Context of the same application. */
	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		if (sInstance == null || sContext != app) {
			sInstance = new DbUtils(app);
			sContext = app;
		}
		return sInstance;
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, null);
	}

	public <T> List<T> findAll(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
		return query(entityType, whereBuilder, null);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), null);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<?> list = query(selector.getEntityType(), selector.getWhereBuilder(), "1");
		return list.isEmpty() ? null : (T) list.get(0);
	}

	/**
	 * xUtils 2's save() leaves the entity's id field as it was, and its saveBindingId is the call
	 * that writes the new id back. This stub's save writes the new rowid into an auto-increment id
	 * that was 0.
	 */
	public synchronized void save(Object entity) throws DbException {
		try {
			Table t = Table.of(entity.getClass());
			createTableIfNeeded(t);
			insert(t, entity, false);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void saveOrUpdate(Object entity) throws DbException {
		try {
			Table t = Table.of(entity.getClass());
			createTableIfNeeded(t);
			insert(t, entity, true);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		database.beginTransaction();
		try {
			for (Object entity : entities) {
				saveOrUpdate(entity);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** Updates the row with the entity's id; with no column names, every column. */
	public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
		try {
			Table t = Table.of(entity.getClass());
			if (t.id == null) {
				throw new IllegalArgumentException("no id column in " + t.name);
			}
			createTableIfNeeded(t);
			ContentValues values = new ContentValues();
			if (updateColumnNames == null || updateColumnNames.length == 0) {
				for (Field f : t.columns) {
					if (f != t.id) {
						put(values, f, entity);
					}
				}
			} else {
				for (String name : updateColumnNames) {
					put(values, t.column(name), entity);
				}
			}
			database.update(quote(t.name), values, quote(t.id.getName()) + " = ?",
					new String[] { idArg(t, entity) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void delete(Object entity) throws DbException {
		try {
			Table t = Table.of(entity.getClass());
			if (t.id == null) {
				throw new IllegalArgumentException("no id column in " + t.name);
			}
			if (!tableExists(t.name)) {
				return;
			}
			database.delete(quote(t.name), quote(t.id.getName()) + " = ?", new String[] { idArg(t, entity) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			Table t = Table.of(entityType);
			if (!tableExists(t.name)) {
				return;
			}
			if (whereBuilder == null) {
				database.delete(quote(t.name), null, null);
			} else {
				database.delete(quote(t.name), whereBuilder.getSql(), whereBuilder.getArgs());
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private synchronized <T> List<T> query(Class<T> entityType, WhereBuilder where, String limit)
			throws DbException {
		ArrayList<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			Table t = Table.of(entityType);
			// xUtils 2's findAll returns null when the entity's table does not exist yet. This
			// stub returns an empty list instead, so a caller's null test on findAll's result is
			// never true here.
			if (!tableExists(t.name)) {
				return result;
			}
			StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(t.name));
			String[] args = null;
			if (where != null) {
				sql.append(" WHERE ").append(where.getSql());
				args = where.getArgs();
			}
			if (limit != null) {
				sql.append(" LIMIT ").append(limit);
			}
			cursor = database.rawQuery(sql.toString(), args);
			Constructor<T> ctor = entityType.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = ctor.newInstance();
				for (Field f : t.columns) {
					int index = cursor.getColumnIndex(f.getName());
					if (index >= 0) {
						read(cursor, index, f, entity);
					}
				}
				result.add(entity);
			}
			return result;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void insert(Table t, Object entity, boolean replace) throws Exception {
		ContentValues values = new ContentValues();
		boolean omitId = t.autoId && isZero(t.id.get(entity));
		for (Field f : t.columns) {
			if (f == t.id && omitId) {
				continue;
			}
			put(values, f, entity);
		}
		long rowId = replace
				? database.insertWithOnConflict(quote(t.name), null, values, SQLiteDatabase.CONFLICT_REPLACE)
				: database.insertOrThrow(quote(t.name), null, values);
		if (omitId && rowId != -1) {
			Class<?> type = t.id.getType();
			if (type == int.class || type == Integer.class) {
				t.id.set(entity, Integer.valueOf((int) rowId));
			} else {
				t.id.set(entity, Long.valueOf(rowId));
			}
		}
	}

	private void createTableIfNeeded(Table t) {
		if (knownTables.contains(t.name)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(t.name)).append(" (");
		boolean first = true;
		for (Field f : t.columns) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			// xUtils 2 takes a column's name from its @Column annotation when one is given; here
			// the column name is always the field name.
			sql.append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
			if (f == t.id) {
				sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		sql.append(")");
		database.execSQL(sql.toString());
		knownTables.add(t.name);
	}

	private boolean tableExists(String name) {
		if (knownTables.contains(name)) {
			return true;
		}
		Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { name });
		try {
			if (c.moveToFirst()) {
				knownTables.add(name);
				return true;
			}
			return false;
		} finally {
			c.close();
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static String idArg(Table t, Object entity) throws IllegalAccessException {
		Object value = t.id.get(entity);
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "1" : "0";
		}
		return String.valueOf(value);
	}

	private static boolean isZero(Object value) {
		return value == null || (value instanceof Number && ((Number) value).longValue() == 0L);
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	/**
	 * xUtils 2 also turns byte, short, char, byte[], java.util.Date and java.sql.Date fields into
	 * columns. Here such fields are left out of the table and are never written or read.
	 */
	private static boolean isColumnType(Class<?> type) {
		return type == String.class || type == int.class || type == Integer.class || type == long.class
				|| type == Long.class || type == boolean.class || type == Boolean.class || type == double.class
				|| type == Double.class || type == float.class || type == Float.class;
	}

	private static void put(ContentValues values, Field f, Object entity) throws IllegalAccessException {
		String name = f.getName();
		Object value = f.get(entity);
		if (value == null) {
			values.putNull(name);
		} else if (value instanceof String) {
			values.put(name, (String) value);
		} else if (value instanceof Integer) {
			values.put(name, (Integer) value);
		} else if (value instanceof Long) {
			values.put(name, (Long) value);
		} else if (value instanceof Boolean) {
			values.put(name, Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0));
		} else if (value instanceof Double) {
			values.put(name, (Double) value);
		} else if (value instanceof Float) {
			values.put(name, (Float) value);
		}
	}

	private static void read(Cursor c, int index, Field f, Object entity) throws IllegalAccessException {
		Class<?> type = f.getType();
		if (c.isNull(index)) {
			if (!type.isPrimitive()) {
				f.set(entity, null);
			}
			return;
		}
		if (type == String.class) {
			f.set(entity, c.getString(index));
		} else if (type == int.class || type == Integer.class) {
			f.set(entity, Integer.valueOf(c.getInt(index)));
		} else if (type == long.class || type == Long.class) {
			f.set(entity, Long.valueOf(c.getLong(index)));
		} else if (type == boolean.class || type == Boolean.class) {
			f.set(entity, Boolean.valueOf(c.getInt(index) != 0));
		} else if (type == double.class || type == Double.class) {
			f.set(entity, Double.valueOf(c.getDouble(index)));
		} else if (type == float.class || type == Float.class) {
			f.set(entity, Float.valueOf(c.getFloat(index)));
		}
	}

	/** How one entity class maps onto a table. */
	private static final class Table {
		final String name;
		final List<Field> columns = new ArrayList<Field>();
		final Field id;
		final boolean autoId;

		private Table(Class<?> type) {
			// xUtils 2 uses the name in a @Table annotation when the class has one; this stub
			// always derives the table name from the class name.
			name = type.getName().replace('.', '_');
			Field annotated = null;
			Field named = null;
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
							|| !isColumnType(f.getType())) {
						continue;
					}
					f.setAccessible(true);
					columns.add(f);
					if (annotated == null && f.isAnnotationPresent(Id.class)) {
						annotated = f;
					}
					if (named == null && "id".equals(f.getName())) {
						named = f;
					}
				}
			}
			id = annotated != null ? annotated : named;
			Class<?> idType = id == null ? null : id.getType();
			autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
		}

		static Table of(Class<?> type) {
			return new Table(type);
		}

		Field column(String name) {
			for (Field f : columns) {
				if (f.getName().equals(name)) {
					return f;
				}
			}
			throw new IllegalArgumentException("no column " + name + " in " + this.name);
		}
	}
}
