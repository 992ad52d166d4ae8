/*
 * Stores and reads typed values in Android SharedPreferences, picking the typed putter or getter
 * from the runtime class of the value or default. The methods that take a Context use a private
 * file named "user_session", while the Context-free put, get, getInt and getBoolean use the
 * default preferences of UNIApp's application context, so a value written through one family can't
 * be read through the other. Every write goes through the nested SharedPreferencesCompat, which
 * calls Editor.apply by reflection and falls back to commit. getString, getBoolean and getInt
 * route through the Object-returning get and turn a null result or a failed cast into the caller's
 * default.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPreferencesHelper {
    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key     字段
     * @param object  内容值
     */
    public static void put(Context context, String key, Object object) {
        // "user_session" is the same file that remove, clear, contains and getAll open, and that
        // TomarFotoActivity reads its image settings from.
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // String, Integer, Boolean, Float and Long are stored natively; any other type is stored
        // as its toString, so a Double 1.5 is saved as "1.5" and must be read back with a String
        // default; a null object reaches toString in the last branch and throws
        // NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // When apply is found the write is queued asynchronously, so a read right after still sees
        // the new value in memory but the file may not be written yet.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 保存数据
     *
     * @param key    字段
     * @param object 内容值
     */
    public static void put(String key, Object object) {
        // Writes to the default preferences, a different store from "user_session", so
        // get(context, ...) won't see this key.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     *
     * @param context       上下文
     * @param key           字段
     * @param defaultObject 默认值
     * @return 对应值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);

        // The default's class picks both the getter and the result type; a null default or an
        // unsupported type such as Double returns null without reading. If the stored value has
        // another type, the SharedPreferences getter throws ClassCastException, which only the
        // typed wrappers catch.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * Both a null result and a ClassCastException from a key stored with another type give back
     * defaultObject.
     */
    public static String getString(Context context, String key, String defaultObject) {
        try {
            Object valObject = get(context, key, defaultObject);
            if (valObject != null) return (String) valObject;
            return defaultObject;
        }catch (Exception av){
            return defaultObject;
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultObject) {
        try {
            Object valObject = get(context, key, defaultObject);
            // The boxed Boolean is unboxed here; a mismatched stored type has already thrown
            // inside get and lands in the catch.
            if (valObject != null) return (boolean) valObject;
            return defaultObject;
        }catch (Exception av){
            return defaultObject;
        }
    }

    /**
     * Reads the default preferences, not "user_session"; when the app context is null, get returns
     * null and the default is used.
     */
    public static int getInt(String key, int defaultObject) {
        try {
            Object valObject = get(key, defaultObject);
            if (valObject != null) return (int) valObject;
            return defaultObject;
        }catch (Exception av){
            return defaultObject;
        }
    }

    /**
     * 获取保存的数据
     *
     * @param key           字段
     * @param defaultObject 默认值
     * @return 对应值
     */
    public static Object get(String key, Object defaultObject) {
        Context cntx = UNIApp.getAppContext();
        // Returns null instead of throwing when the application context isn't available yet.
        if(cntx == null) return null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cntx);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * Unlike the Context overload this has no try, so a key stored with a non-boolean type throws
     * ClassCastException to the caller.
     */
    public static boolean getBoolean(String key, boolean defaultObject) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        return sp.getBoolean(key, defaultObject);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only "user_session"; the default preferences are untouched.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, and shared by every later apply
         * call.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod only finds a public method; when Editor has no apply, the exception is
                // printed and null is returned.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // A null method or any of the caught invoke failures falls through to commit,
                // which writes synchronously on the calling thread.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
