package lsw.basic.core.marker;

/**
 * 标记需要登录权限的Activity界面
 */
public interface MarkLoginPermission {
}
