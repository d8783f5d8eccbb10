/*
 * Holds one picker entry's file path, Uri text and selection state.
 */
package lsw.lib.gallery;

final class Photo{
    /**
     * 文件地址
     */
    String path;
    /**
     * 资源Uri
     */
    String uri;
    /**
     * 是否被选中
     */
    boolean isChecked;
}
