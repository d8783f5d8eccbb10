/*
 * Declares no members, so implementing it only tags a type.
 */
package lsw.basic.core.marker;

@SuppressWarnings("all")
public interface MarkLazyLoading {
    //该接口用于标记需要进行懒加载的界面
}
