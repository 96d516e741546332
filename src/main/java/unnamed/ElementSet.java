package unnamed;

/**
 * 型パラメータのみを持つマーカーインターフェース
 *
 * @param <E> 要素の型
 */
public interface ElementSet<E> {
}
