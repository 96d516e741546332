package jp.co.weltalin.android.ads.sharedlib.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflectionで指定されたクラス・メソッド・フィールドを利用するためのUtilクラスです。
 */
public final class Reflector {

    /**
     * 指定した引数なしのメソッドを実行します。
     *
     * @param source      メソッドを実行する元のクラスのインスタンス
     * @param targetClass メソッドを実行するクラス
     * @param method      メソッド名
     * @throws NoSuchMethodException     例外
     * @throws IllegalAccessException    例外
     * @throws InvocationTargetException 例外
     */
    public static void execMethod(Object source, Class<?> targetClass, String method)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        execMethod(source, targetClass, method, null);
    }

    /**
     * 指定したメソッドを実行します。
     *
     * @param source         メソッドを実行する元のクラスのインスタンス
     * @param targetClass    メソッドを実行するクラス
     * @param method         メソッド名
     * @param paramTypeClass パラメータ
     * @param paramValues    パラメータ
     * @throws NoSuchMethodException     例外
     * @throws IllegalAccessException    例外
     * @throws InvocationTargetException 例外
     */
    public static void execMethod(Object source,
                                  Class<?> targetClass,
                                  String method,
                                  Class<?> paramTypeClass,
                                  Object paramValues
    ) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        execMethod(source, targetClass, method, null, paramTypeClass, paramValues);
    }

    /**
     * 指定したメソッドを実行します。
     *
     * @param source         メソッドを実行する元のクラスのインスタンス
     * @param targetClass    メソッドを実行するクラス
     * @param method         メソッド名
     * @param paramTypeClass パラメータ
     * @param paramValues    パラメータ
     * @throws NoSuchMethodException     例外
     * @throws IllegalAccessException    例外
     * @throws InvocationTargetException 例外
     */
    public static void execMethod(
            Object source, Class<?> targetClass, String method, Class<?>[] paramTypeClass, Object... paramValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        execMethod(source, targetClass, method, null, paramTypeClass, paramValues);
    }

    /**
     * 指定したフィールドを取得します。
     *
     * @param source        フィールドを取得する元のクラスのインスタンス
     * @param targetClass   フィールドを取得するクラス
     * @param field         フィールド名
     * @param resourceClass 取得するフィールドのクラス
     * @return 指定した resourceClass のインスタンス
     * @throws ClassCastException     取得したフィールドのクラスを resourceClass でキャストできない場合発生
     * @throws IllegalAccessException 例外
     * @throws NoSuchFieldException   例外
     */
    public static <E> E getField(Object source, Class<?> targetClass, String field, Class<E> resourceClass)
            throws IllegalAccessException, NoSuchFieldException {

        // getDeclaredField finds only fields declared on targetClass itself, never inherited ones.
        // source may be null for a static field.
        Field f = targetClass.getDeclaredField(field);
        f.setAccessible(true);
        // f.get boxes primitives, so an int field needs Integer.class, and int.class would throw
        // ClassCastException. A null field value passes through as null.
        return resourceClass.cast(f.get(source));
    }

    /**
     * 指定した引数なしのメソッドを実行します。
     *
     * @param source        メソッドを実行する元のクラスのインスタンス
     * @param targetClass   メソッドを実行するクラス
     * @param method        メソッド名
     * @param resourceClass 実行するメソッドの戻り値のクラス。戻り値を不要とした場合は null を指定
     * @return 指定した resourceClass のインスタンス
     * @throws NoSuchMethodException     例外
     * @throws IllegalAccessException    例外
     * @throws InvocationTargetException 例外
     */
    public static <E> E execMethod(Object source, Class<?> targetClass, String method, Class<E> resourceClass)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Finds only a no-argument method declared on targetClass itself. Inherited methods raise
        // NoSuchMethodException.
        Method f = targetClass.getDeclaredMethod(method);
        f.setAccessible(true);
        Object result = f.invoke(source);
        if (resourceClass == null) {
            return null;
        }
        // A primitive return arrives boxed, so resourceClass must be a wrapper such as
        // Boolean.class. Exceptions thrown by the target arrive wrapped in
        // InvocationTargetException.
        return resourceClass.cast(result);
    }

    public static <E> E execMethod(Object source,
                                   Class<?> targetClass,
                                   String method,
                                   Class<E> resourceClass,
                                   Class<?> paramTypeClass,
                                   Object paramValues
    ) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // paramValues is statically Object, so Java wraps it into a one-element varargs array.
        // Even an array value is passed as one argument.
        return execMethod(source, targetClass, method, resourceClass, new Class<?>[]{paramTypeClass}, paramValues);
    }

    public static <E> E execMethod(
            Object source, Class<?> targetClass, String method, Class<E> resourceClass,
            Class<?>[] paramTypeClass, Object... paramValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // paramTypeClass must match the declared parameter types exactly, with primitives as
        // int.class and so on. invoke unboxes the values to fit.
        Method f = targetClass.getDeclaredMethod(method, paramTypeClass);
        f.setAccessible(true);
        Object result = f.invoke(source, paramValues);
        if (resourceClass == null) {
            return null;
        }
        return resourceClass.cast(result);
    }
}
