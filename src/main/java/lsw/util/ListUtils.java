/*
 * Bounds-checked list lookup that returns null instead of throwing. A null result also appears
 * when the stored element itself is null.
 */
package lsw.util;

import java.util.List;

public final class ListUtils {

  private ListUtils() {
  }

  /**
   * 从list对象中得到目标index上的元素，越界或list为空时返回null
   */
  public static <T> T get(List<T> list, int index) {
    T item = null;
    if (list != null && !list.isEmpty() && index >= 0) {
      int size = list.size();
      if (size > index) {
        item = list.get(index);
      }
    }
    return item;
  }
}
