package jp.co.weltalin.gyao.foundation;

/**
 * Takes one value; its call declares no checked exceptions.
 */
public interface RxUtil$Action1Checked {
    void call(Object t);
}
